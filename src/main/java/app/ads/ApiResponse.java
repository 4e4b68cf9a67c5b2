/*
 * Gson target for the JSON envelope that holds a status string and a typed data payload.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T> {
    @SerializedName("status")
    public final String status = null;

    @SerializedName("data")
    public final T data = null;
}
