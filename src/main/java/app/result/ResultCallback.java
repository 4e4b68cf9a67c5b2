package app.result;

/**
 * Callback that receives a result.
 *
 * @param <R> The type of the result. Must extend {@link Result}.
 */
public interface ResultCallback<R extends Result> {
    /**
     * Called with the delivered result.
     */
    void onResult(final R result);
}
