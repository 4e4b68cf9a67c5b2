package app.result;

/**
 * A result that holds resources, freed by release() when a callback does not use it.
 */
public interface Releasable {
    /**
     * The owner calls this for a result that no callback took, to free its resources.
     */
    void release();
}
