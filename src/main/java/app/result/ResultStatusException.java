/*
 * ApiException subtype that only passes the status to its parent.
 */
package app.result;

import com.google.android.gms.common.api.Status;

public class ResultStatusException extends ApiException {
    public ResultStatusException(Status status) {
        super(status);
    }
}
