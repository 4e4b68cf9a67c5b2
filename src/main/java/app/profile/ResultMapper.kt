/*
 * Turns a nullable Retrofit response into a result object: a null response gives all-null fields,
 * and a non-2xx response gives null body and exception with only errorBody set.
 */
package app.profile

import com.ixritec.common.network.models.main.MainUserResponse
import retrofit2.Response

fun toUpdateResult(response: Response<MainUserResponse>?): UpdateResult {
    return UpdateResult(
        response?.body(),
        response?.isSuccessful,
        response?.body()?.exception,
        response?.errorBody()
    )
}

fun toSignupResult(response: Response<MainUserResponse>?): SignupResult {
    return SignupResult(
        response?.body(),
        response?.isSuccessful,
        response?.body()?.exception,
        response?.errorBody()
    )
}
