/*
 * Checks progressionLast, the last value a stepped range reaches from its start without passing
 * its end.
 */
package app.range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The last element of a stepped range. */
class ProgressionUtilTest {
    @Test
    fun lastValueReachedWithoutPassingTheEnd() {
        // 1, 4, 7; the next value, 10, would pass 9.
        assertEquals(7, progressionLast(1, 9, 3))
        assertEquals(3, progressionLast(9, 1, -3))
        // -5 + 4 = -1 already passes -3, so the start itself is the last value.
        assertEquals(-5, progressionLast(-5, -3, 4))
        // A step of zero is rejected.
        assertThrows(IllegalArgumentException::class.java) { progressionLast(0, 5, 0) }
    }
}
