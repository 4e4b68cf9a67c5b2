/*
 * A sealed tip type that pairs an integer kind code with a show action.
 */
package app.withdrawal

sealed class TipKind(val kind: Int) {
    abstract fun show(fragment: WithdrawalFragment)
}
