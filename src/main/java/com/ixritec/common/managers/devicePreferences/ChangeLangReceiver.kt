/*
 * Forwards the system language to DevicePreferencesManager whenever a locale-changed broadcast
 * arrives; any other intent action is ignored.
 */
package com.ixritec.common.managers.devicePreferences

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.support.ContextUtils.getSystemLanguage

class ChangeLangReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            // updateLanguage is a member extension on this receiver, so the manager must be
            // brought into scope to call it.
            with(DevicePreferencesManager) {
                updateLanguage(getSystemLanguage())
            }
        }
    }
}
