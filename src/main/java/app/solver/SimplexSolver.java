/*
 * Keeps a goal row as a set of variables, each carrying a 9-slot float vector, held in an array
 * sorted by ascending id. add places a variable with a unit vector at its own index. mergeFrom
 * substitutes a defining row into the goal by adding a scaled copy of that row's variable vector
 * into each entry's variable. pickPivot picks the lexicographically smallest negative vector,
 * comparing from slot 8 down. All vector work goes through one shared VariableCursor, which must
 * be pointed at a variable with setVariable before each call, and insert and remove keep each
 * variable's inBasis flag in step with its membership.
 */
package app.solver;

import java.util.Arrays;
import java.util.Comparator;

public class SimplexSolver extends LinearRow {
    /**
     * Work array for re-sorting rows; it is grown alongside rows, so a sort over the first size
     * entries always fits.
     */
    private SolverVariable[] scratch;

    /**
     * Count of live entries at the front of rows; slots at or past size hold leftovers and are
     * ignored.
     */
    private int size = 0;
    private SolverVariable[] rows;
    /**
     * Sets only the starting length of rows and scratch; growth doubles the arrays and leaves this
     * field unchanged.
     */
    private int capacity = 128;
    Planner owner;
    /**
     * One cursor is shared by every method, so each caller re-targets it with setVariable before
     * use, and a nested use would change its target.
     */
    VariableCursor cursor;

    public SimplexSolver(Planner planner) {
        super(planner);
        this.rows = new SolverVariable[this.capacity];
        this.scratch = new SolverVariable[this.capacity];
        this.cursor = new VariableCursor(this);
        this.owner = planner;
    }

    /**
     * Appends the variable, growing the arrays by doubling when full, then restores ascending id
     * order. Only a new id smaller than the previous last one triggers the full sort through
     * scratch. For example, ids 2,5 plus 3 become 2,5,3 and sort to 2,3,5, while adding 7 just
     * appends.
     */
    private final void insert(SolverVariable solverVariable) {
        if (this.size + 1 > this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
            this.scratch = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.size] = solverVariable;
        this.size++;
        if (this.size > 1 && this.rows[this.size - 2].id > solverVariable.id) {
            for (int i = 0; i < this.size; i++) {
                this.scratch[i] = this.rows[i];
            }
            Arrays.sort(scratch, 0, this.size, new Comparator<SolverVariable>() {
                @Override
                public int compare(SolverVariable s1, SolverVariable s2) {
                    return s1.id - s2.id;
                }
            });
            for (int j = 0; j < this.size; j++) {
                this.rows[j] = this.scratch[j];
            }
        }
        // inBasis must be set here, because VariableCursor.addScaled accumulates only into variables
        // already marked; unmarked ones are overwritten and re-inserted.
        solverVariable.inBasis = true;
        solverVariable.onAdded(this);
    }

    /**
     * Finds the variable by reference, shifts later entries left by one to keep the order, and
     * clears its flag; a variable not present leaves everything unchanged.
     */
    private final void remove(SolverVariable solverVariable) {
        for (int i = 0; i < this.size; i++) {
            if (this.rows[i] == solverVariable) {
                while (i < this.size - 1) {
                    this.rows[i] = this.rows[i + 1];
                    i++;
                }
                this.size--;
                solverVariable.inBasis = false;
                return;
            }
        }
    }

    /**
     * Starts the variable with a zeroed vector except 1.0 at its own index slot, so index 3 gives
     * a vector with only slot 3 set, then inserts it; the reset must come first so no stale values
     * survive.
     */
    @Override
    public void add(SolverVariable solverVariable) {
        this.cursor.setVariable(solverVariable);
        this.cursor.reset();
        solverVariable.values[solverVariable.index] = 1.0f;
        insert(solverVariable);
    }

    /**
     * Substitutes a row defined by linearRow.variable into the goal: for each entry, the defining
     * variable's vector times the entry value is added to the entry variable's vector. Entry
     * variables not yet in the goal receive the scaled copy and are inserted, and the defining
     * variable is removed last. A row with no variable changes nothing.
     */
    @Override
    public void mergeFrom(LinearSystem system, LinearRow linearRow, boolean z) {
        SolverVariable solverVariable = linearRow.variable;
        if (solverVariable != null) {
            LinearRow.Entries entries = linearRow.entries;
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                SolverVariable variable = entries.getVariable(i);
                float value = entries.getValue(i);
                this.cursor.setVariable(variable);
                if (this.cursor.addScaled(solverVariable, value)) {
                    insert(variable);
                }
                // The goal constant gains the row constant times each entry value; row constant 2
                // with entry value -0.5 lowers it by 1.
                this.constant += linearRow.constant * value;
            }
            remove(solverVariable);
        }
    }

    /**
     * Scans rows in id order and returns the non-excluded variable with the lexicographically
     * smallest vector, slot 8 being most significant. The first candidate must be negative, and
     * any later one that compares lower is then negative too, so the result is null exactly when
     * no allowed variable has a negative leading slot.
     */
    @Override
    public SolverVariable pickPivot(LinearSystem system, boolean[] excluded) {
        int i = -1;
        for (int i2 = 0; i2 < this.size; i2++) {
            SolverVariable solverVariable = this.rows[i2];
            // excluded is indexed by id, so it must be longer than the largest id present.
            if (!excluded[solverVariable.id]) {
                this.cursor.setVariable(solverVariable);
                if (i == -1) {
                    if (this.cursor.isNegative()) {
                        i = i2;
                    }
                } else if (this.cursor.isLowerThan(this.rows[i])) {
                    i = i2;
                }
            }
        }
        if (i == -1) {
            return null;
        }
        return this.rows[i];
    }

    /**
     * Empties the goal by dropping the count and the constant; the vectors and inBasis flags of
     * the dropped variables are left as they were.
     */
    @Override
    public void clear() {
        this.size = 0;
        this.constant = 0.0f;
    }

    @Override
    public boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * Lists the constant, then each variable's vector in id order.
     */
    @Override
    public String toString() {
        String out = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.size; i++) {
            SolverVariable solverVariable = this.rows[i];
            this.cursor.setVariable(solverVariable);
            out = out + this.cursor + " ";
        }
        return out;
    }
    /**
     * Reads and writes the vector of one target variable at a time; every method assumes values
     * holds at least 9 slots and that setVariable was called first.
     */
    class VariableCursor {
        SolverVariable variable;
        SimplexSolver solver;

        public VariableCursor(SimplexSolver solver) {
            this.solver = solver;
        }

        /**
         * Compares vectors from slot 8 down and answers at the first slot that differs, returning
         * true if this variable's slot is smaller; equal vectors give false. For example, slot 8
         * is 0 in both, and slot 7 holding -1 against 2 gives true.
         */
        public final boolean isLowerThan(SolverVariable solverVariable) {
            for (int i = 8; i >= 0; i--) {
                float other = solverVariable.values[i];
                float own = this.variable.values[i];
                if (own == other) {
                    continue;
                } else if (own < other) {
                    return true;
                }
                break;
            }
            return false;
        }

        public void setVariable(SolverVariable solverVariable) {
            this.variable = solverVariable;
        }

        // Adds the scaled vector to the current variable; a variable left all zero is dropped from the rows.
        public boolean addScaled(SolverVariable solverVariable, float scale) {
            // When the target is not yet in the goal, every slot is overwritten with the scaled
            // value, magnitudes under 1e-4 are zeroed, and true is returned so the caller inserts
            // it.
            if (!this.variable.inBasis) {
                for (int i2 = 0; i2 < 9; i2++) {
                    float value = solverVariable.values[i2];
                    if (value != 0.0f) {
                        value *= scale;
                        if (Math.abs(value) < 1.0E-4f) {
                            value = 0.0f;
                        }
                        this.variable.values[i2] = value;
                    } else {
                        this.variable.values[i2] = 0.0f;
                    }
                }
                return true;
            }
            boolean allZero = true;
            int i3 = 0;
            while (true) {
                if (i3 >= 9) {
                    break;
                }
                // Accumulates in place; 0.5 plus -0.50005 leaves -0.00005, which the tolerance
                // below turns into 0.
                this.variable.values[i3] += solverVariable.values[i3] * scale;
                if (Math.abs(this.variable.values[i3]) < 1.0E-4f) {
                    this.variable.values[i3] = 0.0f;
                } else {
                    allZero = false;
                }
                i3++;
            }
            if (allZero) {
                this.solver.remove(this.variable);
            }
            // Returns false on this path because the target already sits in rows or was just
            // removed.
            return false;
        }

        /**
         * Gives the sign of the highest nonzero slot, scanning from 8 down; an all-zero vector
         * counts as not negative.
         */
        public final boolean isNegative() {
            for (int i = 8; i >= 0; i--) {
                float value = this.variable.values[i];
                if (value > 0.0f) {
                    return false;
                }
                if (value < 0.0f) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Zeroes every slot of the target's array, whatever its length.
         */
        public void reset() {
            Arrays.fill(this.variable.values, 0.0f);
        }

        /**
         * Prints the 9 slots followed by the variable itself; with no target it prints empty
         * brackets, then null.
         */
        @Override
        public String toString() {
            SolverVariable solverVariable = this.variable;
            String str = "[ ";
            if (solverVariable != null) {
                for (int i = 0; i < 9; i++) {
                    str = str + this.variable.values[i] + " ";
                }
            }
            return str + "] " + this.variable;
        }
    }

}
