/*
 * Abstract handle for a result that arrives later. It allows a bounded wait, a callback for the
 * full result or for its status alone, and a check for cancellation.
 */
package app.result;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {
    public abstract R await(final long time, final TimeUnit unit);

    public abstract void setResultCallback(final ResultCallback<? super R> callback);

    public abstract void setStatusCallback(final StatusCallback callback);

    /**
     * Callback to receive the status portion of a result.
     */
    public interface StatusCallback {
        void onStatus(final Status status);
    }

    public abstract boolean isCancelled();
}
