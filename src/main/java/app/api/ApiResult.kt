package app.api

import retrofit2.Response

/**
 * The outcome of one call to the server, as Network returns it.
 */
typealias ApiResult<T> = Response<T>

val ApiResult<*>.isSuccess: Boolean
    get() = isSuccessful

val <T> ApiResult<T>.data: T?
    get() = body()
