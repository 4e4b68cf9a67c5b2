package app.solver;

import java.util.ArrayList;
import java.util.List;

/**
 * A variable of the system: its id, the strength slot it weighs in (index), a 9-slot weight
 * vector, whether it is in the goal row, and the rows it was added to.
 */
public class SolverVariable {
    public final int id;
    public int index;
    public final float[] values = new float[9];
    public boolean inBasis;
    final List<LinearRow> rows = new ArrayList<>();

    public SolverVariable(int id, int index) {
        this.id = id;
        this.index = index;
    }

    public void onAdded(LinearRow row) {
        // Keeps each row once, so adding the same row again does not duplicate it.
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    @Override
    public String toString() {
        // Only the id shows, e.g. "v3" for id 3.
        return "v" + id;
    }
}
