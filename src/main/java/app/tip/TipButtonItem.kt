package app.tip

import app.common.Action
import app.model.ActionResult

/**
 * action may be null, and the button still takes part in equality through it.
 */
data class TipButtonItem(
    val text: String,
    val action: Action<ActionResult>?
) : Continuation()
