/*
 * Shows the consent screen. Tapping the row toggles a checkbox, and the checkbox enables the
 * accept button. Accept sends the agreement to the server off the main thread and finishes with
 * RESULT_OK on success. Decline only logs an event and finishes. Opening the screen clears the
 * stored consent flag first, so the flag is true only after the server has recorded an acceptance.
 * The policy text is rendered from HTML with clickable links.
 */
package com.ixritec.common.gui.activities

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import app.api.Network
import app.bottombar.ScreenRegistry
import app.dialogs.ErrorDialogs
import app.support.Analytics
import app.ui.binding.CheckboxRowBinding
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseBindingActivity
import com.ixritec.common.network.models.base.BaseResponse
import app.text.fromHtml
import logging.Logger
import prefs.PrefKeys
import app.api.ApiResult
import app.api.error
import app.api.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope

class AgreementActivity : BaseBindingActivity<CheckboxRowBinding>() {

    override val bindingInflater: (LayoutInflater) -> CheckboxRowBinding
        get() = CheckboxRowBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configs += ScreenRegistry.instance.decorators

        setupEdgeToEdge(binding.panel, savedInstanceState)

        // If the screen is declined or left, consent stays false.
        PrefKeys.gdprConsent.setBoolean(false)

        binding.contentFrame.setOnClickListener { toggleAgreement(it) }

        // add links to text
        binding.titleText.run {
            // LinkMovementMethod is what makes the HTML links respond to taps.
            text = fromHtml(WithdrawalTexts.policyLinks)
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Blocks repeated taps while a request is in flight. It is set and cleared on the main
        // thread, so the click check sees the current value.
        var isWorking = false

        binding.firstButton.setOnClickListener {
            if (!isWorking) {
                isWorking = true
                // The network call runs on the IO dispatcher, and the UI work below switches back
                // to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    val result: ApiResult<BaseResponse>? = Network.acceptAgreement()
                    // Consent is stored only when the server recorded the acceptance.
                    PrefKeys.gdprConsent.setBoolean(result != null && result.isSuccess)
                    withContext(Dispatchers.Main) {
                        isWorking = false
                        // A failed result shows an error dialog. A null result is only logged and
                        // shows nothing, and the user may tap again.
                        if (result != null && result.isSuccess) {
                            Analytics.logEvent("agreement_accept")
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            Logger.log("Agreement accept error: " + result?.error.toString())
                            Analytics.logResult("Agreement Error", result)
                            if (result != null) ErrorDialogs.showResultError(this@AgreementActivity, result)
                        }
                    }
                }
            }
        }

        // No result is set, so the caller receives Android's default RESULT_CANCELED.
        binding.secondButton.setOnClickListener {
            Analytics.logEvent("Agreement Decline")
            finish()
        }

        supportActionBar?.run {
            title = getString(R.string.placement)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Re-syncs the button with the restored checkbox state, so accept is enabled only when the
        // box is checked.
        binding.firstButton.isEnabled = binding.checkBox.isChecked
    }

    private fun toggleAgreement(v: View) {
        // Toggles the checkbox and the button together, so the enabled state always matches the
        // checkbox.
        binding.checkBox.isChecked = !binding.checkBox.isChecked
        binding.firstButton.isEnabled = binding.checkBox.isChecked
    }
}
