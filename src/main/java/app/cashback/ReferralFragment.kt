/*
 * Shows the user's referral details and runs the invite flow. The invite link and the stored user
 * id fill the title and subtitle. Taps copy the id, share an invite message or open
 * InviteCodeActivity, and a code returned from that activity is sent to the server as a bonus
 * code, with the outcome shown as a message. A top-level extension builds the invite link from the
 * stored referral code and the store URL.
 */
package app.cashback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.Network
import app.bottombar.ScreenRegistry
import app.currency.CurrencyUtils
import app.dialogs.ErrorDialogs.showMessageFragment
import app.support.ClipboardHelper
import app.support.ContextUtils.copyToClipboard
import app.support.shareText
import app.ui.binding.ProfileScrollBinding
import app.currency.CurrencyUtils.toMarkdownSpanned
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.activities.InviteCodeActivity
import com.ixritec.common.gui.base.BaseBindingFragment
import prefs.UserPrefKeys
import app.config.AppConfigStore

internal class ReferralFragment :
    BaseBindingFragment<ProfileScrollBinding>(R.layout.fragment_component_profile, WithdrawalTexts.getReferralLink()) {
    private lateinit var settings: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loading the preferences on attach makes them ready before onBindingCreated and the click
        // handlers read them.
        settings = context.getSharedPreferences("conf", Context.MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        plugins().addAll(ScreenRegistry.instance.hooks)
    }

    override fun onBindingCreated(binding: ProfileScrollBinding, view: View, savedInstanceState: Bundle?) = with(binding) {
        // The title text is set only when a non-empty referral code exists; otherwise the layout's
        // own text stays.
        WithdrawalTexts.getReferralLink()?.run(::applyReferralCode)
        val ref = settings.getString("user_id", "")
        subtitleText.text = ref
        listLayout.setOnClickListener { shareReferralLink() }
        // The share handler uses the ref captured at bind time, while the copy handler re-reads
        // user_id on each tap.
        actionLayout.setOnClickListener { showInviteBonus(ref) }
        headerText.setOnClickListener { startActivityForResult(Intent(requireContext(), InviteCodeActivity::class.java), REQUEST_INVITE_CODE) }

        // The percent falls back to 20 when the argument is absent, giving " **20%** ", which the
        // markdown rendering shows in bold inside the referral text.
        val percent = requireArguments().getLong("BUNDLE_REFERRER_PERCENT", 20)
        val finalText = WithdrawalTexts
            .formatReferralText(" **${percent}%** ")
        footerText.setText(finalText.toMarkdownSpanned())
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileScrollBinding
        get() = ReferralBindingInflater

    private fun shareReferralLink() {
        copyToClipboard(requireContext(),
            settings.getString("user_id", ""),
            messageId = R.string.help_referral_copied_to_clipboard)
    }

    private fun showInviteBonus(ref : String?) {
        // No stored code (the empty-string default) shares nothing.
        if (ref.isNullOrEmpty()) {
            return
        }

        // The bonus falls back to 1000 when the arguments omit it.
        val bonus = requireArguments()
            .getLong("BUNDLE_REFERRAL_INVITE_BONUS", 1000)

        val message = WithdrawalTexts
            .formatReferralShare(ref, bonus)
        ClipboardHelper.shareText(this@ReferralFragment, message)
    }

    /** Shows the invite link that the user shares. */
    private fun applyReferralCode(link: String) {
        binding.titleText.text = link
    }

    /**
     * The invite code a friend gave, entered in InviteCodeActivity ("refCode"), is used as a bonus
     * code: the server sets the referrer and credits the invite bonus.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val refCode = data?.getStringExtra("refCode")?.trim()
        // Results for other requests, cancelled picks and codes that are blank after trimming are
        // ignored.
        if (requestCode != REQUEST_INVITE_CODE || resultCode != Activity.RESULT_OK || refCode.isNullOrEmpty()) return
        loadData({ Network.useBonusCode(refCode) }) { result ->
            val exception = result?.errorBody()?.string()?.let { CurrencyUtils.parseBaseResponse(it) }?.exception
            // A null result means no response arrived; otherwise the error flags are tested in
            // order, the first true one picks the message, and the generic promo error is the
            // fallback.
            val messageId = when {
                result?.isSuccessful == true -> R.string.promo_success_ref_code
                result == null -> R.string.network_error
                exception?.isRefCodeAlreadySet == true -> R.string.promo_already_set_referral_code
                exception?.isBonusCodeInvalid == true -> R.string.promo_invalid_code
                exception?.isBonusCodeNotNewUser == true -> R.string.promo_not_new_user
                else -> R.string.promo_error
            }
            showMessageFragment(getString(messageId))
        }
    }

    companion object {
        /**
         * This request code ties onActivityResult back to the InviteCodeActivity launch.
         */
        private const val REQUEST_INVITE_CODE = 11
    }
}

/** The link that invites a friend with the user's referral code; null before the code is known. */
internal fun WithdrawalTexts.getReferralLink(): String? =
    UserPrefKeys.userRefCode.string?.takeIf { it.isNotEmpty() }?.let { "${AppConfigStore.playStoreUrl}&referrer=$it" }

