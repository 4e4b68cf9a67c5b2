/*
 * State carrying an optional uri; as a data class, two instances with equal uris are equal.
 */
package app.state

data class SessionRequiredAppUpdateState(val uri: String?) : AppState()
