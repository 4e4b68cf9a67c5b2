package app.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** A {@link BasePendingResult} that stores the given result and returns it as its failed result. */
final class ConstantResult<R extends Result> extends BasePendingResult<R> {
    /**
     * Returned for every failure, whatever status is passed in.
     */
    private final R result;

    public ConstantResult(ApiClient client, R result) {
        super(client);
        this.result = result;
    }

    /**
     * Returns the stored result, so a failed result keeps the status it was built with.
     */
    @Override
    protected final R createFailedResult(Status status) {
        return result;
    }
}
