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
import app.dialogs.showMessage
import app.result.ApiResult
import app.support.string
import app.text.isEmpty
import app.ui.binding.InputFormBinding
import app.ui.widgets.setGone
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.BaseFragment
import com.ixritec.common.network.models.others.BonusCodeUseResponse

class EnterCodeFragment :
    BaseFragment<InputFormBinding>(R.layout.input_form, R.string.promo_title.string()),
    OnKeyListener, KeyboardView.OnKeyboardActionListener {

    companion object

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        configs.addAll(ScreenRegistry.instance.promoConfigs)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> InputFormBinding =
        InputFormBinding::inflate

    override fun InputFormBinding.initUI(view: View, savedState: Bundle?) {
        refCode.onFocusChangeListener = OnFocusChangeListener { _, _ -> refCode.gravity = Gravity.CENTER }
        // An empty or blank-checked field never reaches the network; the user only gets the
        // invalid-code message.
        submitButton.setOnClickListener { _ ->
            if (isEmpty(refCode.text.toString())) {
                showMessage(R.string.promo_invalid_code.string())
            } else {
                // The request runs off the main thread and the result is handed back to the main
                // thread, because handleResult touches views and shows dialogs.
                launchBackground {
                    val code = refCode.editableText.toString()
                    val response = Network.useBonusCode(code)
                    launchMain {
                        handleResult(response)
                    }
                }
            }
        }
        cancelButton.setOnClickListener { _ ->
            activity?.finish()
        }

        hintText.setGone()
        errorText.text = WithdrawalTexts.titleText
    }

    private fun handleResult(result: ApiResult<BonusCodeUseResponse>?) {
        // Assigned exactly once in each branch, so it can stay a val without an initializer.
        @StringRes val messageId: Int
        if (result?.isSuccess == true) {
            // Only the type "REF_CODE" selects the referral text; any other or missing type counts
            // as a gift code.
            messageId = if (result.data?.type == "REF_CODE") R.string.promo_success_ref_code else R.string.promo_success_gift_code
            // The dialog is made non-cancelable, so the user can leave only through the confirm
            // action.
            DialogUtils.showConfirmDialog(requireContext(), messageId.string()) {
                parentFragmentManager.GQZ1()
            }.setCancelable(false)
        } else {
            // The error message body is parsed for exception flags; a missing error or message
            // leaves exception null and falls through to the generic text.
            val exception = result?.error?.message?.let { CurrencyUtils.parseBaseResponse(it) }?.exception
            // Order matters: a null result means no response at all, and the flags are checked by
            // priority, so the first true flag decides the text.
            messageId = when {
                result == null -> R.string.network_error
                exception?.refCodeAlreadySet == true -> R.string.promo_already_set_referral_code
                exception?.bonusCodeInvalid == true -> R.string.promo_invalid_code
                exception?.bonusCodeNotNewUser == true -> R.string.promo_not_new_user
                else -> R.string.promo_error
            }
            showMessage(messageId.string())
        }
    }

    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Appends or deletes one character per key and returns true, so the key is always consumed
        // here.
        val binding = binding
        val viewEdit = binding.refCode
        var value = viewEdit.editableText.toString()
        val valueLength = value.length
        // -5 is the delete key of the on-screen keyboard
        if (keyCode == -5 ){
            // Deleting from an empty field does nothing, which keeps substring from getting a
            // negative end index.
            if (!isEmpty(value)) {
                value = value.substring(0, valueLength - 1)
                viewEdit.setText(value)
                }
        } else {
            // Any other code is turned straight into its character, for example 65 becomes "A".
            value += keyCode.toChar()
            viewEdit.setText(value)
        }
        return true
    }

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
