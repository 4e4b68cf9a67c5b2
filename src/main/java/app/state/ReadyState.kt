/*
 * Data-free singleton member of the sealed AppState hierarchy.
 */
package app.state

object ReadyState : AppState()
