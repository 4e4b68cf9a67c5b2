/*
 * Runs EventCache against a local HTTPS loopback that records every posted batch and answers 200,
 * or 500 while failing is set. Undelivered events sit in CacheManager under the cache's key, which
 * is cleared before each test. Each test then checks both what the server received and what is
 * still pending.
 */
package app.analytics

import core.App
import network.EventSender
import network.http.answer
import network.http.httpsLoopback
import network.http.url
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.WithBackend
import testing.await
import util.CacheManager

/**
 * The SDK telemetry: events posted as batches to the event host, kept until delivered, a crash
 * cached for the next start, a full queue purged, and failed sends counted and reported once.
 */
@RunWith(RobolectricTestRunner::class)
class EventCacheTest : WithBackend() {
    /**
     * The storage key where the cache keeps undelivered events; the tests seed it and read it
     * directly.
     */
    private val pendingKey = "TR Event Requests Key"
    private val received = mutableListOf<JSONObject>()
    /**
     * Volatile because the server's handler thread reads it while the test thread sets it.
     */
    @Volatile private var failing = false
    private val server = httpsLoopback { exchange ->
        val batch = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        synchronized(received) { received += batch }
        if (failing) exchange.answer(500, "down") else exchange.answer(200, "{\"stored\":1}")
    }
    /**
     * Lazy so the cache is built only after start() has run App.init, with its sender aimed at the
     * loopback.
     */
    private val cache by lazy { EventCache(EventSender(server.url())) }

    @Before
    fun start() {
        App.init(RuntimeEnvironment.getApplication())
        // Saving null removes the key, so no events from an earlier test remain pending.
        CacheManager.save(pendingKey, null)
    }

    @After
    fun stop() = server.stop(0)

    /**
     * The name of each batch's first event, in the order the batches arrived.
     */
    private fun names() = synchronized(received) { received.map { it.getJSONArray("events").getJSONObject(0).getString("event_name") } }

    @Suppress("UNCHECKED_CAST")
    private fun pending() = (CacheManager.load(pendingKey, ArrayList::class.java) as ArrayList<AppEvent>?).orEmpty()

    @Test
    fun eventsAndACachedCrashArePostedAndThenNoLongerPending() {
        cache.send(EventBuilder("log").setMessage("hello").build())
        val batch = await { synchronized(received) { received.firstOrNull() } }!!
        assertEquals("Events", batch.getString("name"))
        val event = batch.getJSONArray("events").getJSONObject(0)
        assertEquals("hello", event.getString("message"))
        assertEquals(1, event.getInt("event_type"))
        // Waits until delivery has removed the event from storage.
        await { pending().isEmpty().takeIf { it } }!!

        cache.cacheCrash(EventBuilder("crash").setThrowable(IllegalStateException("boom")).build())
        cache.sendCachedCrash()
        await { names().takeIf { it.size == 2 } }!!
        val crash = received[1].getJSONArray("events").getJSONObject(0)
        assertEquals(0, crash.getInt("event_type"))
        assertEquals(RuntimeEnvironment.getApplication().packageName, crash.getJSONObject("app").getString("package"))
        assertEquals(true, crash.getString("message").startsWith("java.lang.IllegalStateException: boom"))
        // Sent once: the crash is no longer cached.
        cache.sendCachedCrash()
        assertEquals(2, names().size)
    }

    @Test
    fun aFullQueueIsPurgedAndRepeatedFailuresAreReportedOnce() {
        // Seeds 21 old events, so the enqueue that follows makes the first post the server sees a
        // clean_cache event rather than the old logs.
        CacheManager.save(pendingKey, ArrayList((1..21).map { EventBuilder("log").setMessage("old $it").build() }))
        cache.enqueue(EventBuilder("log").setMessage("new").build())
        assertEquals(listOf("clean_cache"), await { names().takeIf { it.isNotEmpty() } })

        failing = true
        cache.send(EventBuilder("log").setMessage("lost").build())
        // Three tries, then one fail_send_event; the lost event stays pending.
        await { pending().takeIf { events -> events.any { it.name == "fail_send_event" } } }!!
        // The earlier clean_cache, then the lost event posted three times before the cache gives
        // up.
        assertEquals(listOf("clean_cache", "log", "log", "log"), names())
        // The pause gives time for any second failure report to arrive before the counts are
        // checked.
        Thread.sleep(500)
        assertEquals(1, pending().count { it.name == "fail_send_event" })
        assertEquals(1, pending().count { it.toMap()["message"] == "lost" })
    }
}
