/*
 * Pending result that holds results set directly but throws when asked to build a failed result
 * from a status.
 */
package app.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** A {@link BasePendingResult} that does not support creating failed results. */
final class UnsupportedPendingResult<R extends Result> extends BasePendingResult<R> {

    public UnsupportedPendingResult(ApiClient client) {
        super(client);
    }

    @Override
    protected final R createFailedResult(Status status) {
        // Callers must supply results through setResult instead.
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }

}
