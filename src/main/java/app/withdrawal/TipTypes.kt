/*
 * Lists every tip kind, so a theme integer can be matched by its code.
 */
package app.withdrawal

object TipTypes {
    val tips = listOf(NoOpTip, AlertTip, TutorialTip)
}
