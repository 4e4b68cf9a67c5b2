package app.ads;

import com.squareup.moshi.Json;

/**
 * Response envelope whose data type is chosen per endpoint.
 */
public final class ApiResponse<T> {
    @Json(name = "status")
    public final String status = null;

    @Json(name = "data")
    public final T data = null;
}
