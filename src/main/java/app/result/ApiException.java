package app.result;

import com.google.android.gms.common.api.Status;

/**
 * Exception wrapping a non-successful {@link Status}.
 */
public class ApiException extends Exception {

    /**
     * The {@link Status} of the failed operation.
     *
     * @deprecated use {@link #getStatus()}.
     */
    @Deprecated protected final Status status;

    /** Create an exception wrapping the specified non-successful status. */
    public ApiException(Status status) {
        // Message is "code: text", for example "8: " when the status has no message.
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));

        // Kept in the deprecated field so subclasses can still read it.
        this.status = status;
    }

    /**
     * The status code corresponding to the failure.
     *
     * @see Status#getStatusCode()
     */
    public int getStatusCode() {
        // Taken from the stored status each time, so it always agrees with getStatus.
        return status.getStatusCode();
    }

    /** Retrieve the {@link Status} associated with this {@link ApiException}. */
    public Status getStatus() {
        return status;
    }
}
