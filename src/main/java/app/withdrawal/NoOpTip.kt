/*
 * The kind-0 tip does nothing and is the default for unset theme values.
 */
package app.withdrawal

object NoOpTip : TipKind(0) {
    override fun show(fragment: WithdrawalFragment) {}
}
