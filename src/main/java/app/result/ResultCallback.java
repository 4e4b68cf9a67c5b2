package app.result;

public interface ResultCallback {
    /**
     * Takes no arguments, so no result or status reaches the callback.
     */
    void onComplete();
}
