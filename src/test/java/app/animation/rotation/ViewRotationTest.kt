package app.animation.rotation

import android.app.Application
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.animation.AnimationState

/** Path rotation: a view turns to the heading of its path plus the animated offset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewRotationTest {
    private val view = View(RuntimeEnvironment.getApplication())

    @Test
    fun splineAndCycleOffsetsAddToTheHeading() {
        val spline = ViewRotation.Default().apply { setPoint(0f, 0f); setPoint(1f, 20f) }
        spline.rotate(view, 0.5f, 0.0, 1.0)
        // Linear between 0 and 20, the offset at 0.5 is 10, and the heading of (0, 1) is 90
        // degrees: 100.
        assertEquals(100f, view.rotation, 0.01f)

        val cycle = ViewRotationCycle.Default().apply { setPoint(0f, 10f, 1f, 0f) }
        cycle.rotate(view, 0.25f, 1.0, 0.0)
        // The heading of (1, 0) is 0 degrees, so the whole 10 is the cycle's value at a quarter.
        assertEquals(10f, view.rotation, 0.01f)
    }

    @Test
    fun oscillationRunsWithTimeAndCarriesOnPerView() {
        // Shared by every rotate call below, so the phase carries over between oscillations of the
        // same view.
        val state = AnimationState()
        val moving = ViewOscillation.Default().apply { setPoint(0f, 10f, 0.25f, 5f) }
        // a quarter cycle after 1 s: 5 + 10 * sin(pi / 2)
        assertTrue(moving.rotate(view, state, 0f, 1_000_000_000L, 1.0, 0.0))
        assertEquals(15f, view.rotation, 0.01f)
        // a new oscillation on the same view goes on from the stored phase: half a cycle, sin = 0
        ViewOscillation.Default().apply { setPoint(0f, 10f, 0.25f, 5f) }.rotate(view, state, 0f, 1_000_000_000L, 1.0, 0.0)
        assertEquals(5f, view.rotation, 0.01f)

        val resting = ViewOscillation.Default().apply { setPoint(0f, 10f, 0f, 7f) }
        // With no motion it returns false and leaves the view at the offset 7.
        assertFalse(resting.rotate(view, state, 0f, 1_000_000_000L, 1.0, 0.0))
        assertEquals(7f, view.rotation, 0.01f)
    }
}
