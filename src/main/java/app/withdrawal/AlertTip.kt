/*
 * Shows the kind-1 tip: a dialog built around a custom view, whose message and info texts both get
 * the game title and whose OK button dismisses it.
 */
package app.withdrawal

import app.currency.CurrencyUtils
import android.widget.TextView
import app.support.ResourceUtils
import app.ui.widgets.buildDialog
import app.ui.widgets.setDismissOnClick

object AlertTip : TipKind(1) {
    override fun show(fragment: WithdrawalFragment) {
        fragment.buildDialog {
            val customView = ResourceUtils.inflateView(R.layout.warface_tip_dialog, fragment.requireContext())
            setCustomView(customView)
            // The texts are set once the dialog is showing, by looking the views up on the dialog,
            // and the safe calls skip any view that is not found.
            setOnShowListener { dialog ->
                dialog.findViewById<TextView>(R.id.tv_message)?.text = ResourceUtils.getStringWithArgs(R.string.among_us_alert_message, CurrencyUtils.getGameTitle())
                dialog.findViewById<TextView>(R.id.tv_steam)?.text = ResourceUtils.getStringWithArgs(R.string.among_us_steam_info, CurrencyUtils.getGameTitle())
                dialog.findViewById<android.view.View>(R.id.btn_ok)?.setDismissOnClick(dialog)
            }
        }.show()
    }
}
