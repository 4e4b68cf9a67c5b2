package app.result

import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

/** Pending results made from a known result, and the callbacks that split success from failure. */
class PendingResultFactoryTest {
    private class Lease(private val status: Status) : Result, Releasable {
        var released = false
        override fun getStatus() = status
        override fun release() { released = true }
    }

    private class Outcomes<R : Result> : ResultCallbackAdapter<R>() {
        val seen = mutableListOf<String>()
        override fun onSuccess(result: R) { seen += "success" }
        override fun onFailure(status: Status) { seen += "failure ${status.statusCode}" }
    }

    @Test
    fun deliversTheResultToWaitersAndCallbacks() {
        val ok = Status(Status.SUCCESS, null)
        val pending = PendingResultFactory.immediateStatusResult(ok, ApiClient())
        assertSame(ok, pending.await(1, TimeUnit.SECONDS))
        val outcomes = Outcomes<Status>()
        pending.setResultCallback(outcomes)
        assertEquals(listOf("success"), outcomes.seen)

        val handle = PendingResultFactory.immediateResultHandle(Lease(ok), ApiClient())
        assertTrue(handle.isDone)
        assertSame(ok, handle.result.status)

        // A failed result is delivered as a failure and released.
        val lease = Lease(Status(7, "network"))
        val failed = Outcomes<Lease>()
        PendingResultFactory.constantResult(lease, ApiClient()).setResultCallback(failed)
        assertEquals(listOf("failure 7"), failed.seen)
        assertTrue(lease.released)
    }

    @Test(expected = IllegalStateException::class)
    fun aConstantResultMustNotBeASuccess() {
        PendingResultFactory.constantResult(Lease(Status(Status.SUCCESS, null)), ApiClient())
    }
}
