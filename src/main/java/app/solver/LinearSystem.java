package app.solver;

/**
 * The system a row operation runs in (ConstraintLayout's LinearSystem as a parameter).
 */
public interface LinearSystem {
}
