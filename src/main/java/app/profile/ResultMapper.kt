package app.profile

import com.ixritec.common.network.models.main.MainUserResponse
import retrofit2.Response

/**
 * A null response gives a result with every field null. The exception comes from a successful body
 * only.
 */
fun toUpdateResult(pr: Response<MainUserResponse>?): UpdateResult {
    return UpdateResult(
        pr?.body(),
        pr?.isSuccessful,
        pr?.body()?.exception,
        pr?.errorBody()
    )
}

/**
 * Same mapping as toUpdateResult. errorBody() is non-null only for unsuccessful responses.
 */
fun toSignupResult(pr: Response<MainUserResponse>?): SignupResult {
    return SignupResult(
        pr?.body(),
        pr?.isSuccessful,
        pr?.body()?.exception,
        pr?.errorBody()
    )
}
