/*
 * Sealed result base, so when-expressions over its subclasses can be exhaustive.
 */
package app.result

sealed class Outcome<out T> {

}
