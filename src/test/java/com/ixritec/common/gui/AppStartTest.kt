/*
 * Runs the app's start under Robolectric against the fake backend. SplashActivity picks its next
 * screen by the first-run flag, OnboardingActivity is paged through with its buttons, and
 * AppConfigManager either applies the server's config or keeps a stored one when the fetch fails.
 * The Application fetches the config in the background, so tests that depend on it first wait
 * until the currency name has been stored.
 */
package com.ixritec.common.gui

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config.AppConfigManager
import app.currency.CurrencyUtils
import com.ixritec.common.R
import com.ixritec.common.gui.activities.LaunchActivity
import com.ixritec.common.gui.activities.OnboardingActivity
import com.ixritec.common.gui.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefKeys
import prefs.UserPrefKeys
import server.BackendServer
import testing.Backend
import testing.WithBackend
import testing.await

/**
 * The app's start: the Application fetches the config, the splash routes by the first-run flag,
 * onboarding pages through its cards and goes on to the launch screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : WithBackend() {


    private val app = RuntimeEnvironment.getApplication()

    /** Waits until the config that the Application fetched at start has been applied and stored. */
    private fun awaitConfig() {
        // Polls up to 100 times, 50 ms apart (about five seconds), running main-looper work on
        // each round. It returns as soon as currencyOne is non-empty and returns quietly after the
        // last round.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!PrefKeys.currencyOne.string.isNullOrEmpty()) return
            Thread.sleep(50)
        }
    }

    private fun startedAfterSplash(): Intent {
        // setup runs the splash through its lifecycle; the intent it started is then taken from
        // the application's shadow.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun firstStartShowsOnboardingAndLaterStartsSkipIt() {
        // With the first-run flag untouched, the splash goes to onboarding.
        assertEquals(OnboardingActivity::class.java.name, startedAfterSplash().component!!.className)

        UserPrefKeys.isFirstRun.setBoolean(false)
        val next = startedAfterSplash()
        assertEquals(LaunchActivity::class.java.name, next.component!!.className)
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with no other flag added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
    }

    @Test
    fun onboardingPagesThroughFourCardsAndFinishes() {
        awaitConfig()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        assertEquals(4, pager.adapter!!.itemCount)

        // On each of the four pages the pager must be at that page, and the page's second button
        // then moves on; after the fourth page the activity finishes.
        repeat(4) { page ->
            assertEquals(page, pager.currentItem)
            // Idling lets the pager lay out the current page's view holder before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            // ViewPager2's only child is its inner RecyclerView, which holds the page views.
            val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!
            holder.itemView.findViewById<Button>(R.id.button2).performClick()
        }

        assertTrue(activity.isFinishing)
        assertFalse(UserPrefKeys.isFirstRun.boolean!!)
        assertEquals(LaunchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun applicationAppliesTheServersConfigAndStoresIt() {
        awaitConfig()
        assertEquals("Blocky World", CurrencyUtils.getGameTitle())
        assertEquals("5 coins", CurrencyUtils.formatCount(5))
        // Once stored, the singular currency name is the one the Application fetched from the
        // server at start.
        assertEquals("coin", PrefKeys.currencyOne.string)
    }

    @Test
    fun aStoredConfigIsRestoredAndAFailedFetchKeepsIt() {
        awaitConfig()
        PrefKeys.currencyOne.setString("gem")
        PrefKeys.currencyFew.setString("gems")
        PrefKeys.currencyMany.setString("gems")
        PrefKeys.gameName.setString("Stored Game")
        // With values stored in preferences, prepare() must restore them into CurrencyUtils; "1
        // gem" shows the stored singular form being used.
        AppConfigManager.prepare()
        assertEquals("Stored Game", CurrencyUtils.getGameTitle())
        assertEquals("1 gem", CurrencyUtils.formatCount(1))

        val server = Backend.server
        var asked = false
        // route returns the previous handler for the path, and finally puts it back. The
        // replacement answers 500 and records that it was asked.
        val settings = server.route("GET", "roblox/settings") { asked = true; BackendServer.Answer(500, server.error("INTERNAL", "down")) }!!
        try {
            AppConfigManager.start()
            // await polls until the failing handler has been called.
            await { asked.takeIf { it } }!!
            // Twenty rounds of 25 ms give the failed answer time to reach the main thread before
            // the check that the stored title survived.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
            assertEquals("Stored Game", CurrencyUtils.getGameTitle())
        } finally {
            server.route("GET", "roblox/settings", settings)
        }
    }
}
