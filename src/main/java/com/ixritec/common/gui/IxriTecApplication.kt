/*
 * Sets up the app's shared state and starts its singleton managers, but only outside the Adjoe
 * SDK's own process. attachBaseContext hands the app to AdjoeInitializer before onCreate runs.
 * onCreate stores the instance behind appContext, loads the "conf" preferences into the key
 * holders, starts the managers, and then sets the analytics instance. The class also supplies the
 * WorkManager configuration.
 */
package com.ixritec.common.gui

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import app.config.AppConfigManager
import app.profile.ProfileManager
import app.support.Analytics
import app.tip.TipsManager
import app.webview.WebViewHelper
import app.withdrawal.text.StartupHelper
import app.support.ClipboardHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixritec.common.managers.devicePreferences.DevicePreferencesManager
import io.adjoe.sdk.Adjoe
import logging.Logger
import managers.Bootstrap
import prefs.PrefKeys
import prefs.UserPrefKeys
import util.AppUtil as IxriTecUtil
import startup.AdjoeInitializer
import com.ixritec.common.managers.widget.WidgetManager

class IxriTecApplication : Application(), Configuration.Provider {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        AdjoeInitializer.attach(this)
    }

    override fun onCreate() {
        super.onCreate()

        // In the Adjoe process, instance is never assigned, so any read of appContext there throws
        // the lateinit access exception.
        if (Adjoe.isAdjoeProcess()) {
            return
        }
        // Must come before the WebViewHelper call below, because appContext reads this instance.
        instance = this

        WebViewHelper.configure(appContext) { ClipboardHelper.copy(appContext, it, true) }

        // PrefKeys and UserPrefKeys both read and write this same private "conf" file.
        val pref = getSharedPreferences("conf", Context.MODE_PRIVATE)
        PrefKeys.init(pref)
        UserPrefKeys.init(pref)

        StartupHelper.init(this)
        IxriTecUtil.registerOfferwalls(this)

        startManagers()

        val fbAnalytics = FirebaseAnalytics.getInstance(this)
        Analytics.analytics = fbAnalytics
    }

    private fun startManagers() {
        Logger.log("startManagers()")

        val devicePreferencesManager = DevicePreferencesManager
        devicePreferencesManager.observeAppLifecycle()

        val tipsManager = TipsManager
        tipsManager.observeSources()

        // Set before the config manager starts, so anything it starts that reads toolsAppContext has
        // a context.
        WebViewHelper.toolsAppContext = appContext

        // prepare runs before start on this singleton.
        val configManager = AppConfigManager
        configManager.prepare()
        configManager.start()

        ProfileManager.registerListeners()

        tipsManager.observeSources()
        Bootstrap.startManagers()

        WidgetManager.enqueuePeriodicUpdate()
    }

    /**
     * WorkManager starts on its first use with this configuration, so the widget's worker can be
     * scheduled from onCreate.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        // Assigned only in onCreate, so callers can rely on it only after the application has been
        // created.
        lateinit var instance: IxriTecApplication
            private set

        // Reads instance on every access, so using it before onCreate assigns instance throws
        // instead of returning null.
        val appContext: Context
            get() = instance.applicationContext
    }

}
