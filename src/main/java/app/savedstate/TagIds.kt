package app.savedstate

import app.R

/** View-tag ids under which owners are stored on a view. */
object TagIds {
    /**
     * Comes from the generated R class, so the value is fixed for each build.
     */
    val SAVED_STATE_OWNER: Int = R.id.saved_state_owner
}
