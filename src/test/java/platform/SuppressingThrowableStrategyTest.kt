package platform

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A second failure is kept as suppressed on the first (on Android, where the SDK level is read). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuppressingThrowableStrategyTest {
    @Test
    fun suppressedExceptionIsAttached() {
        val cause = IllegalStateException("first")
        val second = RuntimeException("second")
        SuppressingThrowableStrategy().addSuppressed(cause, second)
        // Throwable equality is identity, so this checks that the same instance is the only
        // suppressed entry.
        assertArrayEquals(arrayOf<Throwable>(second), cause.suppressed)
    }
}
