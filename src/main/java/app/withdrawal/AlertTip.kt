package app.withdrawal

import app.currency.CurrencyUtils
import app.support.ResourceUtils.getFormattedString
import app.support.ResourceUtils.inflateLayout
import app.ui.widgets.alert
import app.ui.widgets.setDismissOnClick
import kotlinx.android.synthetic.main.warface_tip_dialog.*

object AlertTip : TipKind(1) {
    // Kind 1 shows a custom alert whose texts are filled in only once the dialog is shown.
    override fun show(fragment: WithdrawalFragment) {
        fragment.alert {
            val customView = R.layout.warface_tip_dialog.inflateLayout()
            customView(customView)
            // The view fields are looked up on the shown dialog, so they are null-safe here.
            onShow { dialog ->
                dialog.tv_message?.text = R.string.among_us_alert_message.getFormattedString(CurrencyUtils.gameTitle)
                dialog.tv_steam?.text = R.string.among_us_steam_info.getFormattedString(CurrencyUtils.gameTitle)
                dialog.btn_ok?.setDismissOnClick(dialog)
            }
        }.show()
    }
}
