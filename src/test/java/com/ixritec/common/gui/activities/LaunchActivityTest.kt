package com.ixritec.common.gui.activities

import android.widget.TextView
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


    private val app = RuntimeEnvironment.getApplication()
    private val server = Backend.server


    @Test
    fun newDeviceIsSignedUpAndMainOpensWithTheAskedScreen() {
        val sessions = server.sessions.size
        launch("CHEST")
        val next = await { shadowOf(app).nextStartedActivity }!!

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("CHEST", next.getStringExtra("to_screen"))
        val session = PrefKeys.activeSessionId.string!!
        assertEquals(sessions + 1, server.sessions.size)
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).id, server.sessions[session]!!.device)
    }

    @Test
    fun aSignedInUserGoesStraightToMain() {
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
        val signup = server.route("POST", "roblox/signup") { BackendServer.Answer(500, server.error("INTERNAL", "down")) }!!
        try {
            launch()
            assertNotNull(await { ShadowDialog.getLatestDialog() })
            assertNull(shadowOf(app).nextStartedActivity)
            assertTrue(PrefKeys.activeSessionId.string.isNullOrBlank())
        } finally {
            server.route("POST", "roblox/signup", signup)
        }
    }

    @Test
    fun theDrawerHeaderShowsTheSignedUpUser() {
        val main = signedInMain()
        val drawer = main.findViewById<NavigationView>(R.id.navigationView)
        val account = server.sessions[PrefKeys.activeSessionId.string]!!
        val header = drawer.getHeaderView(0)
        assertEquals(account.name, header.findViewById<TextView>(R.id.account_text).text.toString())
        assertEquals("player${account.id}@example.com", header.findViewById<TextView>(R.id.email_text).text.toString())
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        val main = signedInMain()
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(app.getString(R.string.press_again_to_close), ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
