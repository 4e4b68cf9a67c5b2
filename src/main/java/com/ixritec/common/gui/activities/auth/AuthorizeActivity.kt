package com.ixritec.common.gui.activities.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.api.Network
import com.ixritec.common.R
import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.gui.base.BaseActivity
import kotlinx.coroutines.launch
import prefs.PrefKeys
import signin.SignInClient

/**
 * Sign-in after the session has expired: the sign-in service's id token goes to the server, and the
 * session it returns becomes the active one. The result is RESULT_OK on success; back gives RESULT_CANCELED.
 */
class AuthorizeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorize)
        val button = findViewById<Button>(R.id.authorize_button)
        val error = findViewById<TextView>(R.id.authorize_error_text)
        button.setOnClickListener {
            button.isEnabled = false
            error.isVisible = false
            lifecycleScope.launch {
                val response = Network.authorize("", SignInClient.getIdToken(this@AuthorizeActivity))
                val session = response?.takeIf { it.isSuccessful }?.body()
                if (session != null && session.sessionId.isNotEmpty()) {
                    PrefKeys.activeSessionId.setString(session.sessionId)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    button.isEnabled = true
                    error.isVisible = true
                }
            }
        }
    }

    companion object {
        fun newIntent(): Intent = Intent(IxriTecApplication.appContext, AuthorizeActivity::class.java)
    }
}
