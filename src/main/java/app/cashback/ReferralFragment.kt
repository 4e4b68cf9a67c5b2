package app.cashback

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottombar.ScreenRegistry
import app.support.ClipboardHelper
import app.support.copyToClipboard
import app.ui.binding.ProfileScrollBinding
import app.util.toMarkdown
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.BaseFragment

internal class ReferralFragment :
    BaseFragment<ProfileScrollBinding>(R.layout.fragment_component_profile, WithdrawalTexts.instance.getReferralLink()) {
    private lateinit var settings: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach so the preferences exist before onViewCreated and the click handlers
        // read them.
        settings = context.getSharedPreferences("conf", Context.MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items.addAll(ScreenRegistry.instance.getInviteConfigs())
    }

    override fun ProfileScrollBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        WithdrawalTexts.instance.getReferralLink()?.run(::applyReferralCode)
        // Empty string when no id is stored, so the subtitle shows blank rather than null.
        val ref = settings.getString("user_id", "")
        subtitleText.text = ref
        listLayout.setOnClickListener { shareReferralLink() }
        bonusButton.setOnClickListener { showInviteBonus(ref) }

        // Falls back to 20 when the argument is absent; requireArguments throws if the fragment
        // was created without a bundle.
        val percent = requireArguments().getLong("BUNDLE_REFERRER_PERCENT", 20)
        val finalText = WithdrawalTexts.instance
            .formatPercentText(" **${percent}%** ")
        footerText.setText(finalText.toMarkdown())
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileScrollBinding
        get() = ReferralBindingInflater

    private fun shareReferralLink() {
        requireContext().copyToClipboard(
            settings.getString("user_id", ""),
            messageRes = R.string.help_referral_copied_to_clipboard)
    }

    private fun showInviteBonus(ref : String?) {
        // With the empty-string default ref is seldom null, so an empty code can still reach the
        // share message.
        if (ref == null) {
            return
        }

        val bonus = requireArguments()
            .getLong("BUNDLE_REFERRAL_INVITE_BONUS", 1000)

        val message = WithdrawalTexts.instance
            .buildRefCodeMessage(ref, bonus)
        ClipboardHelper.shareText(this@ReferralFragment, message)
    }

    companion object
}
