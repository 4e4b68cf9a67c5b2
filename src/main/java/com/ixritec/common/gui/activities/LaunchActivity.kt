package com.ixritec.common.gui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixritec.common.gui.base.BaseActivity
import app.dialogs.ErrorDialogs
import app.profile.ProfileManager
import app.profile.SignupResult
import com.ixritec.common.R
import prefs.PrefKeys

/**
 * The screen after the splash and onboarding, and the one the widget's links open: a new device
 * is signed up first, then the main screen opens with the "to_screen" it was asked for.
 */
class LaunchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)

        if (!PrefKeys.activeSessionId.string.isNullOrBlank()) {
            openMain()
            return
        }
        // A result from an earlier sign-up in this process must not count for this one.
        ProfileManager.clearResults()
        ProfileManager.getSignupResult().observe(this) { result -> if (result != null) onSignedUp(result) }
        ProfileManager.signup(emptyMap())
    }

    private fun onSignedUp(result: SignupResult) {
        val sessionId = result.response?.sessionId
        if (result.success == true && !sessionId.isNullOrBlank()) {
            PrefKeys.activeSessionId.setString(sessionId)
            openMain()
        } else {
            ErrorDialogs.showNoConnectionDialog(this, { ProfileManager.signup(emptyMap()) }, { finish() })
        }
    }

    private fun openMain() {
        startActivity(MainActivity.createIntent(this, intent.getStringExtra("to_screen")))
        finish()
    }

    companion object {
        fun getMainIntent(context: Context): Intent =
            Intent(context, LaunchActivity::class.java).putExtra("to_screen", "MAIN_MENU")
    }
}
