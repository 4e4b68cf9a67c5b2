package app.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import androidx.core.util.Preconditions;

public final class PendingResultFactory {
    /**
     * Creates a {@link ResultHandle} that contains an immediate result.
     */
    public static <R extends Result> ResultHandle<R> immediateResultHandle(R result, ApiClient client) {
        Preconditions.checkNotNull(result, "Result must not be null");
        // This result cannot create failed results, which is fine because the result is set at
        // once.
        BasePendingResult<R> pendingResult = new UnsupportedPendingResult<>(client);
        pendingResult.setResult(result);
        // Wraps the already-completed result so isDone and getResult are available.
        return new PendingResults.ImmediateResultHandle<>(pendingResult);
    }

    /**
     * Returns a {@link PendingResult} that holds the given result. The status inside the result
     * must not be a success. Use {@link #immediateStatusResult(Status, ApiClient)} for a
     * Status type result.
     */
    public static <R extends Result> PendingResult<R> constantResult(R result, ApiClient client) {
        Preconditions.checkNotNull(result, "Result must not be null");
        // Fails on a successful status, because ConstantResult also returns this result as its
        // failure.
        Preconditions.checkState(
                !result.getStatus().isSuccess(), "Status code must not be SUCCESS");
        BasePendingResult<R> pendingResult = new ConstantResult<>(client, result);
        // Set at once, so the pending result is complete when returned.
        pendingResult.setResult(result);
        return pendingResult;
    }

    /**
     * Returns a {@link PendingResult} that holds the given status.
     */
    public static PendingResult<Status> immediateStatusResult(
            Status status, ApiClient client) {
        Preconditions.checkNotNull(status, "Result must not be null");
        // Status is itself a Result, so the status is stored directly.
        BasePendingResult<Status> pendingStatus = new PendingResults.StatusPendingResult(client);
        pendingStatus.setResult(status);
        return pendingStatus;
    }
}
