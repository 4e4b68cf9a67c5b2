/*
 * Builds a readable message from a map of API keys to their connection results. The message opens
 * with a summary chosen by whether every entry failed, then joins one "name: result" item per
 * entry with "; ".
 */
package app.result;

import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;

import androidx.collection.ArrayMap;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class AvailabilityException extends Exception {

    private final ArrayMap<PendingResults.ApiKey<?>, ConnectionResult> errors;

    public AvailabilityException(ArrayMap<PendingResults.ApiKey<?>, ConnectionResult>
                                              availabilities) {
        // The caller's map is stored by reference, so later changes to it show up in the message.
        errors = availabilities;
    }

    @Override
    public String getMessage() {
        List<String> issues = new ArrayList<>();
        // Starts true so the summary flips only when some result succeeds; an empty map therefore
        // yields "None of the queried APIs are available. " with no items.
        boolean allUnavailable = true;
        for (PendingResults.ApiKey<?> apiKey : errors.keySet()) {
            // A key mapped to null fails here with NullPointerException instead of printing
            // "null".
            ConnectionResult availability = Preconditions.checkNotNull(errors.get(apiKey));
            allUnavailable &= !availability.isSuccess();
            String apiName = apiKey.getApiName();
            String issue = String.valueOf(availability);
            // The builder is sized to name, separator and result text; a null name prints as
            // "null".
            issues.add(
                    new StringBuilder(
                            String.valueOf(apiName).length()
                                    + 2
                                    + issue.length())
                            .append(apiName)
                            .append(": ")
                            .append(issue)
                            .toString());
        }
        StringBuilder sb = new StringBuilder();
        if (allUnavailable) {
            sb.append("None of the queried APIs are available. ");
        } else {
            sb.append("Some of the queried APIs are unavailable. ");
        }
        sb.append(TextUtils.join("; ", issues));
        return sb.toString();
    }
}
