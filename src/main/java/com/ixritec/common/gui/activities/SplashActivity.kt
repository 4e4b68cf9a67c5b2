/*
 * Chooses the first screen, onboarding when OnboardingConfig requires it and LaunchActivity
 * otherwise, and passes that intent to ClipboardHelper.start, then finishes so the splash does not
 * remain in the task.
 */
package com.ixritec.common.gui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import config.OnboardingConfig
import logging.Logger
import app.support.ClipboardHelper
import app.support.ContextUtils.toIntent

class SplashActivity : AppCompatActivity() {
    private fun createLaunchIntent(): Intent {
        val config = OnboardingConfig

        val clazz = if (config.isOnboardingNeeded()) {
            OnboardingActivity::class.java
        } else {
            LaunchActivity::class.java
        }

        return clazz.toIntent().apply {
            // Assigning replaces any flags already set on the intent with NEW_TASK alone.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            Logger.debug("start app with %s", clazz.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ClipboardHelper.start(this, createLaunchIntent())
        finish()
    }
}
