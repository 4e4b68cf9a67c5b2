/*
 * Checks how the signed-in app reacts to changes made directly on Backend.server. A cleared
 * session leads to AuthorizeActivity, and the menu reloads on its result; a failing sign-in keeps
 * the screen; a raised minimum client version shows the update popup. A config change and a locale
 * broadcast update the menu, the agreement can be accepted or declined, and a dismissed info
 * message stays dismissed. Because the server is shared, restoreServer puts back the version, the
 * agreement flag, the cashback config and the twitch config after each test.
 */
package com.ixritec.common.gui

import android.app.Activity
import android.content.Intent
import android.app.AlertDialog
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppConfigStore
import app.profile.ProfileManager
import com.ixritec.common.R
import com.ixritec.common.gui.activities.AgreementActivity
import com.ixritec.common.gui.activities.auth.AuthorizeActivity
import com.ixritec.common.managers.devicePreferences.DevicePreferencesManager
import com.ixritec.gui.menu.MenuView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PrefKeys
import prefs.UserPrefKeys
import server.BackendServer
import testing.Backend
import testing.WithBackend
import testing.await
import testing.pull
import testing.signedInMain
import util.AppUtil

/**
 * What the app does with the server's answers: an expired session, an outdated client, a changed
 * config, a new language, and the agreement.
 */
@RunWith(RobolectricTestRunner::class)
class AppStateTest : WithBackend() {

    private val app = RuntimeEnvironment.getApplication()
    private val server = Backend.server
    /**
     * Saved when the test instance is created, before any test changes it, so restoreServer can
     * put it back.
     */
    private val twitch = server.config["twitchConfig"]


    @After
    fun restoreServer() {
        server.minClientVersion = 0
        server.config["agreementAvailable"] = false
        server.config["cashbackConfig"] = mapOf("percent" to 10.0, "count" to 5)
        server.config["twitchConfig"] = twitch
    }

    /**
     * Throws when the server holds no session for the stored session id.
     */
    private fun account() = server.sessions[PrefKeys.activeSessionId.string]!!

    @Test
    fun anExpiredSessionLeadsToSignInAndBackToTheMenu() {
        val main = signedInMain()
        val account = account()
        // With every server session gone, the next profile request makes the app start
        // AuthorizeActivity.
        server.sessions.clear()
        ProfileManager.updateProfile()
        val signIn = await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AuthorizeActivity::class.java.name } }!!

        // The sign-in screen is built from the very intent the app asked to start.
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, signIn).setup().get()
        authorize.findViewById<Button>(R.id.authorize_button).performClick()
        assertNotNull(await { authorize.takeIf { it.isFinishing } })
        assertEquals(Activity.RESULT_OK, shadowOf(authorize).resultCode)
        // Signing in again maps the new session to the same server account.
        assertEquals(account, account())

        val balance = main.findViewById<TextView>(R.id.emptyText)
        val before = balance.text.toString()
        // The balance changes on the server before RESULT_OK is delivered, so the menu text
        // changes only if that result makes the app load the profile again.
        account.change(125_000, "test")
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, null)
        assertNotNull(await { balance.text.takeIf { it.toString() != before } })
    }

    @Test
    fun signInThatTheServerRefusesOrCannotReachStaysOnTheScreen() {
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java).setup().get()
        // The replacement handler throws, in the way a dropped connection would; finally puts the
        // old handler back.
        val signIn = server.route("GET", "roblox/authorize") { throw IllegalStateException("connection dropped") }!!
        try {
            authorize.findViewById<Button>(R.id.authorize_button).performClick()
            val error = authorize.findViewById<TextView>(R.id.authorize_error_text)
            assertNotNull(await { error.takeIf { it.isShown } })
            assertFalse(authorize.isFinishing)
            // After the failure the button is enabled again, so the user can retry.
            assertTrue(authorize.findViewById<Button>(R.id.authorize_button).isEnabled)
        } finally {
            server.route("GET", "roblox/authorize", signIn)
        }
    }

    @Test
    fun aClientBelowTheServersMinimumVersionShowsTheUpdatePopup() {
        val main = signedInMain()
        // At the app's own version the server still serves it.
        server.minClientVersion = AppUtil.BUILD_NUMBER
        account().change(700, "offer")
        ProfileManager.updateProfile()
        assertNotNull(await { UserPrefKeys.balance.long?.takeIf { it == account().balance } })

        // One above the build number makes this client too old.
        server.minClientVersion = AppUtil.BUILD_NUMBER + 1
        ProfileManager.updateProfile()
        val popup = await { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }!!
        assertNotNull(popup.contentView.findViewById<TextView>(R.id.popup_label))

        popup.dismiss()
        // Dismissing the update popup finishes the main activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun aConfigChangeOnTheServerShowsInTheMenuAfterARefresh() {
        val main = signedInMain()
        val cybersport = await { main.findViewById<MenuView>(R.id.menuView).cybersportMenuItem?.takeIf { it.isShown } }!!
        // The twitch config is copied with cybersportEnabled set to false; restoreServer puts back
        // the saved map.
        server.config["twitchConfig"] = (twitch as Map<*, *>) + ("cybersportEnabled" to false)
        // The app goes to the background and comes back, as ProcessLifecycleOwner reports it
        DevicePreferencesManager.onStop(ProcessLifecycleOwner.get())
        // The stop and start make DevicePreferencesManager load the config again.
        DevicePreferencesManager.onStart(ProcessLifecycleOwner.get())
        assertNotNull(await { AppConfigStore.isTwitchEnabled.takeIf { !it } })
        // The menu hides the cybersport tile only after a pull to refresh.
        main.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).pull()
        assertNotNull(await { cybersport.takeIf { !it.isShown } })
    }

    @Test
    fun aLanguageChangeRefreshesTheProfileThatTheMenuShows() {
        val main = signedInMain()
        val balance = main.findViewById<TextView>(R.id.emptyText)
        // Waits for the first balance text, so that before is not read from an empty view.
        assertNotNull(await { balance.text.takeIf { it.isNotEmpty() } })
        val before = balance.text.toString()
        account().change(125_000, "test")
        // The broadcast is limited to the app's own package.
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED).setPackage(app.packageName))
        assertNotNull(await { balance.text.takeIf { it.toString() != before } })
    }

    private fun openAgreement(): AgreementActivity {
        // The flag is set before signing in, so the config the app loads at start already includes
        // it.
        server.config["agreementAvailable"] = true
        val main = signedInMain()
        assertNotNull(await { PrefKeys.agreementAvailable.boolean.takeIf { it } })
        ProfileManager.updateProfile()
        val menu = main.findViewById<MenuView>(R.id.menuView)
        // While the agreement is available, the skins tile leads to AgreementActivity instead of
        // its own screen.
        await { menu.skinsMenuItem }!!.performClick()
        val intent = await { shadowOf(app).nextStartedActivity }!!
        assertEquals(AgreementActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
    }

    @Test
    fun acceptingTheAgreementReachesTheServer() {
        val agreement = openAgreement()
        val accept = agreement.findViewById<Button>(R.id.agreement_first_button)
        // Accept starts disabled and is only clicked after the content frame has been clicked.
        assertFalse(accept.isEnabled)
        agreement.findViewById<android.view.View>(R.id.agreement_content_frame).performClick()
        accept.performClick()
        assertNotNull(await { agreement.takeIf { it.isFinishing } })
        assertTrue(account().agreementAccepted)
        assertTrue(PrefKeys.gdprConsent.boolean)
    }

    @Test
    fun aRefusedAgreementShowsTheErrorAndDecliningLeaves() {
        val agreement = openAgreement()
        // Accepting is answered with 500. The error dialog must show the default message, and
        // neither the server nor the preferences may record consent.
        val accept = server.route("GET", "roblox/agreement/accept") { BackendServer.Answer(500, server.error("INTERNAL", "down")) }!!
        try {
            agreement.findViewById<android.view.View>(R.id.agreement_content_frame).performClick()
            agreement.findViewById<Button>(R.id.agreement_first_button).performClick()
            val error = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
            assertEquals(app.getString(R.string.default_error_message), shadowOf(error).message.toString())
            assertFalse(agreement.isFinishing)
            assertFalse(account().agreementAccepted)
            assertFalse(PrefKeys.gdprConsent.boolean)
        } finally {
            server.route("GET", "roblox/agreement/accept", accept)
        }
        // The second button declines: the activity finishes without RESULT_OK.
        agreement.findViewById<Button>(R.id.agreement_second_button).performClick()
        assertTrue(agreement.isFinishing)
        assertNotEquals(Activity.RESULT_OK, shadowOf(agreement).resultCode)
    }

    @Test
    fun aDismissedInfoMessageIsNotShownAgainOnRefresh() {
        server.config["infoMessage"] = mapOf("message" to "Server news")
        try {
            val main = signedInMain()
            // Lists the dialogs that are still showing the server's info message.
            fun shown() = ShadowDialog.getShownDialogs().filter { it.isShowing && shadowOf(it as AlertDialog).message?.toString() == "Server news" }
            // Every matching dialog is dismissed, so none shows when the refresh starts.
            await { shown().takeIf { it.isNotEmpty() } }!!.forEach { it.dismiss() }
            val refresh = main.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            refresh.pull()
            // Waits for the refresh to end before checking that no matching dialog came back.
            assertNotNull(await { refresh.takeIf { !it.isRefreshing } })
            assertEquals(0, shown().size)
        } finally {
            server.config.remove("infoMessage")
            // AppUtil keeps the message and its dismissed flag in static state. Both are reset so
            // that later tests in the same JVM start without a message.
            org.robolectric.util.ReflectionHelpers.setStaticField(AppUtil::class.java, "infoMessage", null)
            AppUtil.isInfoMessageDismissed = false
        }
    }
}
