package app.result;

import android.util.Log;

import com.google.android.gms.common.api.Status;

public abstract class ResultCallbackAdapter<R extends Result> implements ResultCallback<R> {
    @Override
    public final void onResult(R result) {
        // Failure is decided only by the status, so a result with a non-success status never
        // reaches onSuccess.
        final Status status = result.getStatus();
        if (status.isSuccess()) {
            onSuccess(result);
        } else {
            // Releasing after onFailure keeps the resource alive for the whole failure callback.
            onFailure(status);
            // Results that hold a resource are released here since they are not passed on.
            if (result instanceof Releasable) {
                try {
                    ((Releasable) result).release();
                } catch (RuntimeException e) {
                    // A failed release is logged rather than thrown, so it cannot mask the failure
                    // already reported.
                    Log.w("ResultCallbacks", "Unable to release " + result, e);
                }
            }
        }
    }

    /**
     * Called if the result's status is not successful.
     *
     * @param status the Status for the failed result.
     */
    public abstract void onFailure(Status status);

    /**
     * Called if the result's status is successful.
     *
     * @param result the successful result.
     */
    public abstract void onSuccess(R result);
}
