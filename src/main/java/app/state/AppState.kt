/*
 * Sealed root of the app states, so its subclasses live in this package and module.
 */
package app.state

sealed class AppState
