package app.threads

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimerTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Threads and timers made with the helpers run their work. */
class ThreadHelperTest {
    @Test
    fun threadRunsTheBlockWithItsSettings() {
        var ranOn: String? = null
        val worker = startThread(daemon = true, name = "worker") { ranOn = Thread.currentThread().name }
        worker.join(5000)
        assertEquals("worker", ranOn)
        assertTrue(worker.isDaemon)

        val later = startThread(start = false) {}
        assertFalse(later.isAlive)
        assertEquals(Thread.State.NEW, later.state)
    }

    @Test
    fun timerRunsScheduledTasks() {
        val done = CountDownLatch(1)
        val timer = createTimer("ticker", true)
        timer.schedule(object : TimerTask() { override fun run() = done.countDown() }, 10)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        timer.cancel()
    }
}
