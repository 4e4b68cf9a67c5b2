/*
 * Builds the support screen: a message form, optional terms and privacy links, a footer text and
 * an optional extra button, each opening a dialog, a mail send or the terms page. Preferences are
 * opened in onAttach before any click handler can read them. showTerms swaps this screen for
 * TermsFragment in the same container and puts the swap on the back stack.
 */
package app.cashback

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.bottombar.ScreenRegistry
import app.currency.CurrencyUtils
import app.support.ResourceUtils
import app.ui.binding.ScrollFormBinding
import app.ui.widgets.setVisible
import app.withdrawal.text.TwitchPlayerManager
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.gui.base.setupActionBar
import prefs.PrefKeys

class SupportFragment : BaseBindingFragment<ScrollFormBinding>(
    R.layout.screen_scroll_form,
    ResourceUtils.getString(R.string.screen_name_support)
) {
    companion object {
        fun create() = SupportFragment()
    }

    /**
     * Assigned in onAttach, so it is ready before the view exists and before any click can reach
     * onDeleteClicked.
     */
    private lateinit var settings: SharedPreferences

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ScrollFormBinding get() =
        { inflater, parent, attach -> ScrollFormBinding.inflate(inflater, parent, attach) }

    private fun onDeleteClicked(binding: ScrollFormBinding, view: View) {
        // Both a missing key and a stored null give an empty id, so the mail is still sent.
        val id = settings.getString("id", "") ?: ""
        // The message goes out only when online; offline runWhenOnline shows a toast instead.
        CurrencyUtils.runWhenOnline { CurrencyUtils.sendSupportEmail(requireContext(), id, binding.inputField.text.toString(), "support@appservice.example") }
    }

    private fun onDetailsClicked(view: View) {
        showMessage(ResourceUtils.getString(R.string.dialog_confirmed))
    }

    /**
     * Its parameters match DialogInterface.OnClickListener, so showMessage can pass it as a method
     * reference; the button index i is not used.
     */
    private fun dismissDialog(di: DialogInterface, i: Int) = di.dismiss()

    private fun onPrivacyClicked(view: View) {
        showTerms(true)
    }

    private fun onAgreementClicked(view: View) {
        showTerms(false)
    }

    private fun onContactClicked(view: View) {
        showMessage(WithdrawalTexts.balanceText)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        settings = context.getSharedPreferences("conf", Context.MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Appends the registry's hooks to this fragment's plugins before the view is created.
        plugins().addAll(ScreenRegistry.instance.hooks)
        (activity as AppCompatActivity).supportActionBar?.let { setupActionBar(it) }
    }

    override fun onBindingCreated(binding: ScrollFormBinding, view: View, savedInstanceState: Bundle?) {
        binding.deleteButton.setOnClickListener { onDeleteClicked(binding, it) }
        // Comparing with true also covers a nullable flag: null or false leaves both links in
        // their layout state and without listeners.
        if (PrefKeys.agreementAvailable.boolean == true) {
            binding.hintText.setVisible()
            binding.hintText.setOnClickListener { onAgreementClicked(it) }
            binding.labelText.setVisible()
            binding.labelText.setOnClickListener { onPrivacyClicked(it) }
        }
        // The footer always gets its text and a click that shows WithdrawalTexts.balanceText in a
        // dialog.
        binding.footerText.run {
            setText(WithdrawalTexts.emptyText)
            setOnClickListener {  onContactClicked(it) }
        }
        TwitchPlayerManager.run {
            // The save button is set up only when this check passes; otherwise it keeps its layout
            // state and has no listener.
            if (shouldEnableWithdrawalStreams()) {
                binding.saveButton.run {
                    setText(WithdrawalTexts.continueText)
                    setVisible()
                    setOnClickListener { onDetailsClicked(it) }
                }
            }
        }
    }

    private fun showMessage(message: String) {
        AlertDialog.Builder(context).run {
            setTitle("")
            setMessage(message)
            // The OK button only closes the dialog.
            setPositiveButton(android.R.string.ok, this@SupportFragment::dismissDialog)
            show()
        }
    }

    /**
     * true opens the privacy policy and false the agreement. Nothing happens when offline, since
     * the transaction runs inside runWhenOnline.
     */
    fun showTerms(privacyPolicy: Boolean) {
        CurrencyUtils.runWhenOnline {
            parentFragmentManager.beginTransaction().run {
                // id is the container this screen sits in (SupportActivity's or the settings list's)
                replace(this@SupportFragment.id, TermsFragment.create(privacyPolicy))
                // With the back-stack entry, Back pops TermsFragment and brings this screen back.
                addToBackStack("USER_TERMS")
                commit()
            }
        }
    }
}
