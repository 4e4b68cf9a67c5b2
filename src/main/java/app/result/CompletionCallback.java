/*
 * A callback with one method, taking and returning nothing.
 */
package app.result;

public interface CompletionCallback {
    void onComplete();
}
