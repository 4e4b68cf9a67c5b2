package com.ixritec.common.gui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixritec.common.R

/**
 * The screen after the splash and onboarding, and the one the widget's links open.
 */
class LaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
    }

    companion object {
        fun getMainIntent(context: Context): Intent =
            Intent(context, LaunchActivity::class.java).putExtra("to_screen", "MAIN_MENU")
    }
}
