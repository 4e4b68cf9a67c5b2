/*
 * Drives the launch screen under Robolectric against the backend that WithBackend sets up, reached
 * here as Backend.server. A launch either signs a new device up, reuses a stored session, or shows
 * a dialog when sign-up fails; the first two start MainActivity. The sign-up tests count the
 * server's sessions before and after the launch, so the count, and not only the started intent,
 * shows whether a new account was made. The later tests reach MainActivity through signedInMain
 * and check the drawer header and the double back press.
 */
package com.ixritec.common.gui.activities

import android.widget.TextView
import app.profile.ProfileManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.navigation.NavigationView
import com.ixritec.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefKeys
import server.BackendServer
import testing.Backend
import testing.WithBackend
import testing.await
import testing.launch
import testing.signedInMain

/**
 * Sign-up at the launch screen, and the main shell and menu that it opens.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest : WithBackend() {


    /**
     * The Robolectric application; its shadow records the activities that the launch starts.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val server = Backend.server


    @Test
    fun newDeviceIsSignedUpAndMainOpensWithTheAskedScreen() {
        // Taken before the launch, so that the check below can require exactly one new session.
        val sessions = server.sessions.size
        launch("CHEST")
        // Sign-up runs asynchronously, so await polls until a started activity is recorded; the !!
        // fails the test if none ever is.
        val next = await { shadowOf(app).nextStartedActivity }!!

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("CHEST", next.getStringExtra("to_screen"))
        // The session id that the app stored is the key into server.sessions, which ties the
        // stored preference to the account on the server.
        val session = PrefKeys.activeSessionId.string!!
        assertEquals(sessions + 1, server.sessions.size)
        // The account must carry the platform's advertising id for this device.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).id, server.sessions[session]!!.device)
    }

    @Test
    fun aSignedInUserGoesStraightToMain() {
        // A session is planted on the server and stored in preferences before the launch, so the
        // app finds one; the unchanged count at the end shows that no sign-up request was made.
        server.sessions["session-kept"] = BackendServer.Account(99, "another-device")
        PrefKeys.activeSessionId.setString("session-kept")
        val sessions = server.sessions.size
        val activity = launch()

        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(sessions, server.sessions.size)
    }

    @Test
    fun aFailedSignUpOffersToTryAgain() {
        // route hands back the handler it replaces, and finally puts that handler back; without
        // this, later tests would also get the 500 answer.
        val signup = server.route("POST", "roblox/signup") { BackendServer.Answer(500, server.error("INTERNAL", "down")) }!!
        try {
            launch()
            assertNotNull(await { ShadowDialog.getLatestDialog() })
            // Nothing is started and no session id is stored while the dialog offers a retry.
            assertNull(shadowOf(app).nextStartedActivity)
            assertTrue(PrefKeys.activeSessionId.string.isNullOrBlank())
        } finally {
            server.route("POST", "roblox/signup", signup)
        }
    }

    @Test
    fun theDrawerHeaderShowsTheSignedUpUser() {
        // Reads the first header view of the drawer; shown collects the account and email texts
        // from it, in that order.
        val header = { main: MainActivity -> main.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0) }
        val shown = { main: MainActivity -> listOf(R.id.account_text, R.id.email_text).map { header(main).findViewById<TextView>(it).text.toString() } }
        val main = signedInMain()
        val account = server.sessions[PrefKeys.activeSessionId.string]!!
        // Both values come from the account that the stored session maps to, and the email text is
        // built from its id.
        val expected = listOf(account.name, "player${account.id}@example.com")
        assertEquals(expected, shown(main))

        // A later start with the stored session signs up no more; the profile that it loads fills the header.
        val sessions = server.sessions.size
        ProfileManager.clearResults() // a new process holds no sign-up result
        val later = signedInMain()
        // The header fills after an asynchronous profile load, so await waits for the expected
        // texts; if it times out, the current texts are passed so that the failure shows what was
        // drawn.
        assertEquals(expected, await { shown(later).takeIf { it == expected } } ?: shown(later))
        assertEquals(sessions, server.sessions.size)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        val main = signedInMain()
        // The first press shows the toast and keeps the activity; a second press within two
        // seconds finishes it.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(app.getString(R.string.press_again_to_close), ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
