package app.result;

import com.google.android.gms.common.api.Status;

/**
 * Base interface for results.
 */
public interface Result {
    /**
     * Returns the {@link Status} of this result.
     */
    Status getStatus();
}
