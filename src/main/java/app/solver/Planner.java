package app.solver;

/**
 * The system that owns the rows and hands out their variables, each with the next id.
 */
public class Planner implements LinearSystem {
    private int nextId = 0;

    public SolverVariable createVariable() {
        // Ids start at 0 and rise by one, so each is unique within a planner.
        SolverVariable variable = new SolverVariable(nextId, 0);
        nextId++;
        return variable;
    }
}
