package app.solver

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The goal row of a small system: minimise x0 - x1 with x1 = 4 - x2 (a row of the system).
 * The pivot is the variable whose strongest weight is negative; substituting a row keeps the goal
 * in the system's terms.
 */
class SimplexSolverTest {
    private val system = Planner()

    /** A variable that weighs in strength slot 2. */
    private fun variable() = system.createVariable().apply { index = 2 }

    @Test
    fun picksTheStrongestNegativeTermAndSubstitutesRows() {
        val goal = SimplexSolver(system)
        val x0 = variable()
        val x1 = variable()
        val x2 = variable()

        // The goal's terms: x1 comes in first (weight +1 in slot 2), then x0 (also +1): kept in id order.
        goal.add(x1)
        goal.add(x0)
        // Each term prints nine strength slots, +1 in slot 2 here; v0 comes before v1 although x1
        // was added first.
        assertEquals(" goal -> (0.0) : [ 0.0 0.0 1.0 0.0 0.0 0.0 0.0 0.0 0.0 ] v0 [ 0.0 0.0 1.0 0.0 0.0 0.0 0.0 0.0 0.0 ] v1 ", goal.toString())
        // Both terms weigh +1 and none is negative, so there is no pivot.
        assertNull(goal.pickPivot(system, BooleanArray(3)))

        // x1 is defined by the row x1 = 4 - 2 x2 whose term weighs -1 in the stronger slot 5:
        // substituting it takes x1 out of the goal, brings x2 in with x1's weights scaled by -2 and adds to the constant.
        x1.values[5] = 0.5f
        val row = LinearRow(system).apply { variable = x1; constant = 4f }
        row.entries.add(x2, -2f)
        // x1 = 4 - 2 x2 is put into the goal in place of x1.
        goal.mergeFrom(system, row, false)
        assertFalse(x1.inBasis)
        assertTrue(x2.inBasis)
        assertEquals(-8f, goal.constant, 0f)
        // x1's 0.5 in slot 5, scaled by -2, gives x2 -1 there, in a stronger slot than 2.
        assertEquals(-1f, x2.values[5], 0f)
        // x2's strongest weight is negative, so x2 is the pivot.
        assertSame(x2, goal.pickPivot(system, BooleanArray(3)))
        // A variable excluded by the caller is not picked.
        assertNull(goal.pickPivot(system, booleanArrayOf(false, false, true)))

        goal.clear()
        assertTrue(goal.isEmpty)
    }
}
