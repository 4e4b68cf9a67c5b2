/*
 * State the holder starts with before any setState call.
 */
package app.state

object InitialState : AppState()
