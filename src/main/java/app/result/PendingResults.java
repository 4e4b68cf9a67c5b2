package app.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

/**
 * The pending-result kinds that PendingResultFactory hands out, and the key naming an API.
 */
public final class PendingResults {
    /**
     * Private so the class only groups the nested types and is never instantiated.
     */
    private PendingResults() {
    }

    /** A handle over a pending result whose result is already set. */
    static final class ImmediateResultHandle<R extends Result> extends ResultHandle<R> {
        private final BasePendingResult<R> pendingResult;

        ImmediateResultHandle(BasePendingResult<R> pendingResult) {
            this.pendingResult = pendingResult;
        }

        @Override
        public boolean isDone() {
            // Answers true without asking the wrapped result, so only results that are already set
            // may be wrapped.
            return true;
        }

        @Override
        public R getResult() {
            // A zero timeout never blocks; it returns the set result because the class rule
            // guarantees there is one.
            return pendingResult.await(0, TimeUnit.MILLISECONDS);
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return pendingResult.await(time, unit);
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            pendingResult.setResultCallback(callback);
        }

        @Override
        public void setStatusCallback(StatusCallback callback) {
            pendingResult.setStatusCallback(callback);
        }

        @Override
        public boolean isCancelled() {
            return pendingResult.isCancelled();
        }
    }

    /** A pending Status; a wait that fails reports the failure's own status. */
    static final class StatusPendingResult extends BasePendingResult<Status> {
        StatusPendingResult(ApiClient client) {
            super(client);
        }

        @Override
        protected Status createFailedResult(Status status) {
            // Timeouts and cancellation report the given status itself as the result, unchanged.
            return status;
        }
    }

    /** Names an API whose availability is reported in an AvailabilityException. */
    public static final class ApiKey<O> {
        private final String apiName;

        /**
         * The name is kept as given; null is not rejected.
         */
        public ApiKey(String apiName) {
            this.apiName = apiName;
        }

        public String getApiName() {
            return apiName;
        }
    }
}
