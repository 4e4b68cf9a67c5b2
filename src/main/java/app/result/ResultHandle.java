package app.result;

/**
 * A {@link PendingResult} that can report whether it is done and return its result.
 */
public abstract class ResultHandle<R extends Result> extends PendingResult<R> {

    /**
     * Callers should check this before calling getResult.
     */
    public abstract boolean isDone();

    public abstract R getResult();

}
