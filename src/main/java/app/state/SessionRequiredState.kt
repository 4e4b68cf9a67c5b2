package app.state

/**
 * The server reported an expired session (SESSION_EXPIRED): the user has to sign in again.
 */
object SessionRequiredState : AppState()
