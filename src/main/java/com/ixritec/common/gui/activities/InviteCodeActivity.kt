/*
 * Collects a code typed into a form and hands it back to the calling activity as its result.
 * onCreate fills the message text and wires the submit and cancel buttons. Submit refuses blank
 * input with a dialog; otherwise returnResult finishes with RESULT_OK and the text under
 * "refCode". Cancel finishes with RESULT_CANCELED and an empty intent, and the lifecycle overrides
 * only log.
 */
package com.ixritec.common.gui.activities

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.bottombar.ScreenRegistry
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseBindingActivity
import com.ixritec.common.gui.base.attachView
import app.ui.binding.InputFormBinding as ActivityInviteCodeBinding
import app.dialogs.ErrorDialogs
import logging.Logger
import app.support.ResourceUtils
import app.withdrawal.text.WithdrawalTexts

class InviteCodeActivity: BaseBindingActivity<ActivityInviteCodeBinding>(), View.OnKeyListener {
    companion object {
        private val TAG = InviteCodeActivity::class.java.name
    }

    override val bindingInflater: (LayoutInflater) -> ActivityInviteCodeBinding
        get() = ActivityInviteCodeBinding::inflate

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the registry's loaded configs to the inherited configs list before the views are
        // set up.
        configs.addAll(ScreenRegistry.instance.loadConfigs)
        Logger.d(TAG, "onCreate")
        binding.errorText.text = WithdrawalTexts.coinsText
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        // The bottom bar is only attached when the layout contains one
        findViewById<View>(R.id.bottom_bar)?.let { attachView(this, it, savedInstanceState) }
    }

    override fun onDestroy() {
        Logger.d(TAG, "onDestroy")
        super.onDestroy()
    }

    /**
     * Returns false, so the key is not consumed and goes on to default handling.
     */
    override fun onKey(arg0: View, keyCode: Int, arg2: KeyEvent): Boolean {
        Logger.i(TAG, "onKey? keyCode=$keyCode")
        return false
    }

    override fun onStart() {
        Logger.d(TAG, "onStart")
        super.onStart()
    }

    override fun onStop() {
        Logger.d(TAG, "onStop")
        super.onStop()
    }

    private fun onSubmitClick(v: View) {
        // Whitespace-only input such as "   " counts as blank, so the dialog shows and the screen
        // stays open.
        if (binding.inputField.text.toString()
                .isBlank()) {
            ErrorDialogs.showMessageDialog(this, ResourceUtils.getString(R.string.empty_promo_code))
            return
        }
        returnResult()
    }

    private fun onCancelClick(v: View) {
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    private fun returnResult() {
        val intent = Intent()
        // The text is passed as typed, without trimming: " AB1 " comes back with its spaces.
        intent.putExtra("refCode", binding.inputField.editableText.toString())
        setResult(RESULT_OK, intent)
        finish()
    }
}
