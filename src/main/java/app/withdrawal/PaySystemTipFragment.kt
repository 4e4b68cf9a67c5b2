/*
 * Extends WithdrawalFragment with two values read from PaySystemTipTheme: a flag and a tip kind
 * code. When the flag is set, selecting a pay system copies its formatted identifier template to
 * the clipboard only once, guarded by a user preference. Under the same flag, showing tips sets
 * the title tip's url to that template, but only when the system language is Russian. The XML
 * pay-system hook shows whichever tip matches the kind code.
 */
package app.withdrawal

import app.support.ContextUtils
import app.tip.TipTitleItem
import app.support.ClipboardHelper
import app.withdrawal.text.WithdrawalTexts
import prefs.UserPrefKeys

class PaySystemTipFragment : WithdrawalFragment() {

    // Theme flag (index 0): the pay system's identifier template is copied and shown as a link
    private val isCustomTheme by lazy {
        requireContext().theme.obtainStyledAttributes(R.style.PaySystemTipTheme, ThemeAttributes.tipAttrIds)
            .getBoolean(0, false)
    }
    // Theme value (index 1): which tip is shown for the pay system
    private val tipKind by lazy {
        val tipType = requireContext().theme.obtainStyledAttributes(R.style.PaySystemTipTheme, ThemeAttributes.tipAttrIds)
            .getInt(1, NoOpTip.kind)
        // An unknown code gives null, so onXmlPaySystem then shows nothing.
        TipTypes.tips.find { it.kind == tipType }
    }

    override fun onPaySystemSelected(psId: Long) {
        super.onPaySystemSelected(psId)
        if (isCustomTheme) {
            val selectedPaySystem = viewModel.selectedPaySystem
            selectedPaySystem?.identifierTemplate?.let { template ->
                if (UserPrefKeys.isUserWatchSteamBlitzWithdrawInfo.boolean != true) {
                    ClipboardHelper.copy(requireContext(), WithdrawalTexts.formatIdentifier(template))
                    UserPrefKeys.isUserWatchSteamBlitzWithdrawInfo.setBoolean(true)
                }
            }
        }
    }

    override fun showTips() {
        if (isCustomTheme) {
            val selectedPaySystem = viewModel.selectedPaySystem
            val template = selectedPaySystem
                ?.identifierTemplate
                ?.takeIf { ContextUtils.getSystemLanguage().equals("ru", ignoreCase = true) && it.isNotBlank() }
            val url = template?.let { WithdrawalTexts.formatIdentifier(it) }

            tips.find { it is TipTitleItem }?.let { (it as TipTitleItem).url = url }
        }
        super.showTips()
    }

    override fun onXmlPaySystem() {
        tipKind?.show(this)
    }
}
