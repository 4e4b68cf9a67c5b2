/*
 * Checks PendingResultFactory.constantResult with a Result that records whether it was released. A
 * failed status reaches the callback's onFailure and the result is released afterwards. A success
 * status is refused when the result is built.
 */
package app.result

import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A constant (failed) pending result, and the callback that splits success from failure. */
class PendingResultFactoryTest {
    /**
     * Implements both Result and Releasable, so the test can see whether delivery released it.
     */
    private class Lease(private val status: Status) : Result, Releasable {
        var released = false
        override fun getStatus() = status
        override fun release() { released = true }
    }

    @Test
    fun aFailedResultIsDeliveredAsAFailureAndReleased() {
        val lease = Lease(Status(7, "network"))
        val seen = mutableListOf<String>()
        // The callback runs during setResultCallback itself, since seen is checked right
        // afterwards with no waiting.
        PendingResultFactory.constantResult(lease, ApiClient()).setResultCallback(object : ResultCallbackAdapter<Lease>() {
            override fun onSuccess(result: Lease) { seen += "success" }
            override fun onFailure(status: Status) { seen += "failure ${status.statusCode}" }
        })
        // Only onFailure runs, and it gets the status code 7 that the lease was built with.
        assertEquals(listOf("failure 7"), seen)
        assertTrue(lease.released)
    }

    @Test(expected = IllegalStateException::class)
    fun aConstantResultMustNotBeASuccess() {
        // A Status.SUCCESS result makes constantResult throw IllegalStateException.
        PendingResultFactory.constantResult(Lease(Status(Status.SUCCESS, null)), ApiClient())
    }
}
