package app.result;

import com.google.android.gms.common.api.Status;

/**
 * A function that transforms a result into a {@link PendingResult} of another result.
 */
public abstract class ResultTransform<R extends Result, S extends Result> {

    /**
     * The returned PendingResult is the next step in a chain of results.
     */
    public abstract PendingResult<S> transform(R r);

    /**
     * Maps a {@link Status} to another {@link Status}; returns it unchanged by default.
     */
    public Status translateStatus(Status status) {
        // Subclasses can override this to change failure statuses as they pass through.
        return status;
    }

}
