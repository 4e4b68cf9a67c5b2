package app.graphics

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Confetti models: a drawable shape's aspect ratio, particle motion and the mass rule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShapeTest {
    @Test
    fun drawableShapeAspectRatio() {
        // A ColorDrawable reports no intrinsic size; the ratio expected here is 1.
        assertEquals(1f, Shape.DrawableShape(ColorDrawable(0), true).aspectRatio)
        val wide = ShapeDrawable().apply { intrinsicWidth = 48; intrinsicHeight = 24 }
        // Height over width: 24 / 48 = 0.5.
        assertEquals(0.5f, Shape.DrawableShape(wide, false).aspectRatio)
    }

    @Test
    fun vectorMovesAndSizeNeedsMass() {
        // (1, 2) + 0.5 × (2, 4) = (2, 4), then × 2 gives (4, 8); scaling first would give (3, 6).
        val position = Vector(1f, 2f).apply { addScaled(Vector(2f, 4f), 0.5f); scale(2f) }
        assertEquals(Vector(4f, 8f), position)
        // A mass of zero is rejected.
        assertThrows(IllegalArgumentException::class.java) { Size(6, 0f) }
    }
}
