/*
 * Screen where the user enters a promo code and submits it. Submitting an empty field shows the
 * invalid-code message right away. Otherwise the text goes to Network.useBonusCode inside
 * launchInBackground, and the response is passed through launchInScope to handleResult. On success
 * a confirm dialog appears and its action pops this fragment off the back stack; on failure an
 * error message is shown. The fragment also listens for raw key events and edits the field itself.
 */
package app.cashback

import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.View.OnKeyListener
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.api.Network
import app.bottombar.ScreenRegistry
import app.currency.CurrencyUtils
import app.dialogs.DialogUtils
import app.dialogs.ErrorDialogs.showMessageFragment
import app.api.ApiResult
import app.api.data
import app.api.isSuccess
import app.support.ResourceUtils
import android.text.TextUtils.isEmpty
import app.ui.binding.InputFormBinding
import app.ui.widgets.setGone
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.network.models.others.BonusCodeUseResponse

class EnterCodeFragment :
    BaseBindingFragment<InputFormBinding>(R.layout.input_form, ResourceUtils.getString(R.string.promo_title)),
    OnKeyListener, KeyboardView.OnKeyboardActionListener {

    companion object {}

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Adds the shared ScreenRegistry hooks to this fragment's plugins before any view is
        // bound.
        plugins().addAll(ScreenRegistry.instance.hooks)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> InputFormBinding get() =
        InputFormBinding::inflate

    override fun onBindingCreated(binding: InputFormBinding, view: View, savedState: Bundle?) = with(binding) {
        // Centers the text on every focus change, both when focus is gained and when it is lost.
        inputField.onFocusChangeListener = OnFocusChangeListener { _, _ -> inputField.gravity = Gravity.CENTER }
        submitButton.setOnClickListener { _ ->
            if (isEmpty(inputField.text.toString())) {
                showMessageFragment(ResourceUtils.getString(R.string.promo_invalid_code))
            } else {
                launchInBackground {
                    val code = inputField.editableText.toString()
                    val response = Network.useBonusCode(code)
                    launchInScope {
                        handleResult(response)
                    }
                }
            }
        }
        cancelButton.setOnClickListener { _ ->
            // Back to the screen that opened it (finishing would close the whole main shell)
            activity?.onBackPressed()
        }

        hintText.setGone()
        // The error line is reused to show the withdrawal title text, while the hint is hidden.
        errorText.text = WithdrawalTexts.titleText
    }

    private fun handleResult(result: ApiResult<BonusCodeUseResponse>?) {
        @StringRes val messageId: Int
        // A null result means no response at all and always takes the error branch.
        if (result?.isSuccess == true) {
            // Only the type "REF_CODE" gets the referral message; any other type, or missing data,
            // gets the gift message.
            messageId = if (result.data?.type == "REF_CODE") R.string.promo_success_ref_code else R.string.promo_success_gift_code
            // The dialog cannot be cancelled, so the user can only leave through its action, which
            // pops this screen.
            DialogUtils.showConfirmDialog(requireContext(), ResourceUtils.getString(messageId)) {
                parentFragmentManager.popBackStack()
            }.setCancelable(false)
        } else {
            // Reads the error body as a string and parses it into a base response to find which
            // exception the server reported.
            val exception = result?.errorBody()?.string()?.let { CurrencyUtils.parseBaseResponse(it) }?.exception
            // The checks run in order and the first match wins; any other failure falls back to
            // the generic promo error.
            messageId = when {
                result == null -> R.string.network_error
                exception?.isRefCodeAlreadySet == true -> R.string.promo_already_set_referral_code
                exception?.isBonusCodeInvalid == true -> R.string.promo_invalid_code
                exception?.isBonusCodeNotNewUser == true -> R.string.promo_not_new_user
                else -> R.string.promo_error
            }
            showMessageFragment(ResourceUtils.getString(messageId))
        }
    }

    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        val viewEdit = binding.inputField
        // The whole field is rebuilt and written back on every key instead of editing at the
        // cursor.
        var value = viewEdit.editableText.toString()
        val valueLength = value.length
        // -5 is the delete key of the on-screen keyboard
        if (keyCode == -5 ){
            if (!isEmpty(value)) {
                // Drops the last character, for example "AB" becomes "A"; an empty field stays
                // unchanged.
                value = value.substring(0, valueLength - 1)
                viewEdit.setText(value)
                }
        } else {
            // Any other code is appended as the character with that value, for example 65 adds
            // "A".
            value += keyCode.toChar()
            viewEdit.setText(value)
        }
        // Returns true, so every key event counts as handled.
        return true
    }

    /**
     * These keyboard callbacks do nothing; input is handled only by the View.OnKeyListener onKey
     * above.
     */
    override fun onKey(primaryCode: Int, keyCodes: IntArray) {
    }

    override fun onPress(primaryCode: Int) {

    }

    override fun onRelease(primaryCode: Int) {
    }

    override fun onText(text: CharSequence?) {
    }

    override fun swipeLeft() {
    }

    override fun swipeRight() {
    }

    override fun swipeDown() {
    }

    override fun swipeUp()  {
    }




}
