/*
 * Declares DefaultState as one shared singleton instance of TipDialogConfigException.
 */
package app.withdrawal.text

object DefaultState : TipDialogConfigException()
