/*
 * Checks that Logger reports messages above the level set to the server's event queue, and that
 * EventReporter queues an offer click as a tracking event. Both queues are read back from
 * CacheManager under their keys. They are cleared before each test, after App.init, so entries
 * from earlier tests cannot satisfy the counts.
 */
package app.util

import app.analytics.AppEvent
import app.offer.Offer
import app.tracking.TrackingEvent
import core.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WithBackend
import util.CacheManager

/**
 * Logger levels: from the level set on, log calls are reported to the server as "log" events
 * (they wait in the event queue until sent); tracking reports go to the analytics sink the same way.
 */
@RunWith(RobolectricTestRunner::class)
class LoggerTest : WithBackend() {
    @Before
    fun start() {
        App.init(RuntimeEnvironment.getApplication())
        // Setting both queues to null makes the assertions see only this test's entries.
        CacheManager.save("TR Event Requests Key", null)
        CacheManager.save("TR Requests Key", null)
    }

    /**
     * Loads the pending events, keeps those named "log" and returns their message texts; a queue
     * that is missing counts as empty.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reported() = (CacheManager.load("TR Event Requests Key", ArrayList::class.java) as ArrayList<AppEvent>?).orEmpty()
        .filter { it.name == "log" }.map { it.toMap()["message"] as String }

    @Test
    fun reportsFromTheLevelSetOnAndTracksOffers() {
        Logger.setLevel(0)
        Logger.error("not reported")
        // At level 3, debug and info are dropped while warn and error are reported, which gives
        // the two messages checked below. At level 0 the error above was not reported at all.
        Logger.setLevel(3)
        Logger.debug("debug")
        Logger.info("info")
        Logger.warn("careful")
        Logger.error("broken")
        val messages = reported()
        assertEquals(2, messages.size)
        assertEquals("careful", messages[0])
        // Error messages get a bracketed prefix that starts with the class and method names. Only
        // the start and the end are checked, so the part after the method name may vary.
        assertTrue(messages[1], messages[1].startsWith("[app.util.LoggerTest:reportsFromTheLevelSetOnAndTracksOffers:") && messages[1].endsWith("] broken"))
        // Setting the level back to 0 keeps this test's setting from reaching other tests that
        // share Logger.
        Logger.setLevel(0)

        EventReporter.reportClick(Offer("offer-7", "campaign-2"), "offerwall")
        @Suppress("UNCHECKED_CAST")
        val tracked = CacheManager.load("TR Requests Key", ArrayList::class.java) as ArrayList<TrackingEvent>
        assertEquals(listOf("click offerwall offer-7 campaign-2"), tracked.map { "${it.type} ${it.venue} ${it.offerId} ${it.campaignId}" })
        // The timestamp is in seconds; a margin of 5 seconds keeps the check from depending on how
        // fast the test runs.
        assertTrue(Math.abs(tracked[0].timestamp - System.currentTimeMillis() / 1000) < 5)
    }
}
