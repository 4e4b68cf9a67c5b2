package app.solver;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the system: variable = constant + sum of value * entry variable.
 */
public class LinearRow {
    public SolverVariable variable;
    public final Entries entries = new Entries();
    public float constant;
    final Planner planner;

    public LinearRow(Planner planner) {
        this.planner = planner;
    }

    /** Adds the variable to the row with coefficient 1. */
    public void add(SolverVariable solverVariable) {
        entries.add(solverVariable, 1f);
        solverVariable.onAdded(this);
    }

    /** Replaces the defining variable of the given row with that row's expression. */
    public void mergeFrom(LinearSystem system, LinearRow linearRow, boolean z) {
        // Substitutes the other row for its variable, scaling that row's terms by this row's
        // coefficient. Example: coefficient 2 on x, with x = 3 + 4y, adds 8y and adds 6 to the
        // constant.
        float value = entries.remove(linearRow.variable);
        // An absent variable leaves the row unchanged.
        if (value == 0f) {
            return;
        }
        for (int i = 0; i < linearRow.entries.size(); i++) {
            entries.add(linearRow.entries.getVariable(i), linearRow.entries.getValue(i) * value);
        }
        constant += linearRow.constant * value;
    }

    /** The first entry with a negative coefficient that is not excluded, or null. */
    public SolverVariable pickPivot(LinearSystem system, boolean[] excluded) {
        for (int i = 0; i < entries.size(); i++) {
            SolverVariable candidate = entries.getVariable(i);
            // excluded is indexed by variable id, so it must be longer than every id in the row.
            if (entries.getValue(i) < 0 && !excluded[candidate.id]) {
                return candidate;
            }
        }
        return null;
    }

    public void clear() {
        variable = null;
        // Both lists are cleared together, which keeps them index-aligned.
        entries.variables.clear();
        entries.values.clear();
        constant = 0f;
    }

    public boolean isEmpty() {
        return variable == null && constant == 0f && entries.size() == 0;
    }

    /** The row's terms, each a variable with its coefficient. */
    public static class Entries {
        final List<SolverVariable> variables = new ArrayList<>();
        final List<Float> values = new ArrayList<>();

        public int size() {
            return variables.size();
        }

        public SolverVariable getVariable(int i) {
            return variables.get(i);
        }

        public float getValue(int i) {
            return values.get(i);
        }

        /** Adds value to the variable's coefficient, dropping a term that reaches zero. */
        public void add(SolverVariable variable, float value) {
            int i = variables.indexOf(variable);
            if (i < 0) {
                variables.add(variable);
                values.add(value);
            } else if (Math.abs(values.get(i) + value) < 1.0E-4f) {
                variables.remove(i);
                values.remove(i);
            } else {
                values.set(i, values.get(i) + value);
            }
        }

        /** Removes the variable's term and returns its coefficient (0 when absent). */
        float remove(SolverVariable variable) {
            int i = variables.indexOf(variable);
            if (i < 0) {
                return 0f;
            }
            variables.remove(i);
            // With an int index this calls remove(int), which returns the removed Float; it does
            // not call remove(Object).
            return values.remove(i);
        }
    }
}
