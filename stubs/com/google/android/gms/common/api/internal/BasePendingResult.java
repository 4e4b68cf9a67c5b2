// Stand-in for Google Play services' BasePendingResult: a result that is set once and then delivered to waiters and callbacks. In this tree it is the base of app.result's own PendingResult (PendingResultFactory returns it as one), so it extends app.result.PendingResult; only the members the app calls or relies on.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.result.PendingResult;
import app.result.Result;
import app.result.ResultCallback;

public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {

    private final CountDownLatch latch = new CountDownLatch(1);
    private R result;
    private ResultCallback<? super R> resultCallback;
    private StatusCallback statusCallback;

    /** {@code client} is the API client the result belongs to; callbacks run on the thread that sets the result. */
    protected BasePendingResult(Object client) {
    }

    /** The result to report when waiting fails with {@code status} (timeout or interruption). */
    protected abstract R createFailedResult(Status status);

    /** Completes this pending result; it can be set only once. */
    public final void setResult(R result) {
        ResultCallback<? super R> onResult;
        StatusCallback onStatus;
        synchronized (this) {
            if (this.result != null) {
                throw new IllegalStateException("Result has already been set");
            }
            this.result = result;
            onResult = resultCallback;
            onStatus = statusCallback;
        }
        latch.countDown();
        deliver(result, onResult, onStatus);
    }

    /** The result, or createFailedResult(TIMEOUT / INTERRUPTED) if it is not set in time. */
    @Override
    public R await(long time, TimeUnit unit) {
        // Unlike the library, where a result can be awaited or handed to a callback only once,
        // this stub gives it to every caller.
        try {
            if (!latch.await(time, unit)) {
                return createFailedResult(new Status(Status.TIMEOUT, null));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return createFailedResult(new Status(Status.INTERRUPTED, null));
        }
        synchronized (this) {
            return result;
        }
    }

    /** Called with the result once it is set (at once if it already is). */
    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        R ready;
        synchronized (this) {
            resultCallback = callback;
            ready = result;
        }
        if (ready != null) {
            deliver(ready, callback, null);
        }
    }

    /** Called with the result's status once it is set (at once if it already is). */
    @Override
    public void setStatusCallback(StatusCallback callback) {
        R ready;
        synchronized (this) {
            statusCallback = callback;
            ready = result;
        }
        if (ready != null) {
            deliver(ready, null, callback);
        }
    }

    /** There is no way to cancel a result here, so it is never cancelled. */
    @Override
    public boolean isCancelled() {
        return false;
    }

    private void deliver(R result, ResultCallback<? super R> onResult, StatusCallback onStatus) {
        if (onResult != null) {
            onResult.onResult(result);
        }
        if (onStatus != null) {
            onStatus.onStatus(result.getStatus());
        }
    }
}
