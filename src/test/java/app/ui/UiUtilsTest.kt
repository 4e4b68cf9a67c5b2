/*
 * Checks three UI helpers under Robolectric on an xhdpi screen: setting a colour's alpha byte,
 * finding where a span starts and ends in text, and turning dp into pixels.
 */
package app.ui

import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Colour, span and density helpers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xhdpi")
class UiUtilsTest {

    @Test
    fun colourGetsTheGivenAlpha() {
        // Only the top byte changes, so 0xFFFF0000 with alpha 0x80 gives 0x80FF0000. toInt() is
        // needed because both literals exceed Int.MAX_VALUE and are therefore Longs.
        assertEquals(0x80FF0000.toInt(), ColorUtils.withAlpha(0xFFFF0000.toInt(), 0x80))
    }

    @Test
    fun spanBoundsAreFoundOnlyInSpannedText() {
        val span = StyleSpan(1)
        val text = SpannableString("Hello world").apply { setSpan(span, 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        assertTrue(SpanUtils.isSpanStartAt(6, text, span))
        assertTrue(SpanUtils.isSpanEndAt(11, text, span))
        // Position 10 lies inside the span, which ends at 11, so it is not an end.
        assertFalse(SpanUtils.isSpanEndAt(10, text, span))
        // A plain String carries no spans, so the answer is false.
        assertFalse(SpanUtils.isSpanStartAt(-1, "plain", span))
    }

    @Test
    fun dpBecomePixelsAtTheScreenDensity() {
        // The xhdpi qualifier gives a density of 2.0, so 10 dp becomes 20 px.
        assertEquals(20, DisplayScaler.from(RuntimeEnvironment.getApplication()).toPixels(10))
    }
}
