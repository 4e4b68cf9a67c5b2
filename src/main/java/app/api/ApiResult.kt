package app.api

import retrofit2.Response

/**
 * The outcome of one call to the server, as Network returns it.
 */
typealias ApiResult<T> = Response<T>

val ApiResult<*>.isSuccess: Boolean
    get() = isSuccessful

/**
 * Null for a failed call, and also for a successful one that had no body.
 */
val <T> ApiResult<T>.data: T?
    get() = body()

/** A failed call's error, with the error body that the server sent as its message; null on success. */
val ApiResult<*>.error: Exception?
    get() = if (isSuccessful) null else Exception(errorBody()?.string())
