/*
 * Wraps a signup outcome; constructing it reads the whole error body with string(), which consumes
 * it, then parses that text into baseResponse.
 */
package app.profile

import app.currency.CurrencyUtils
import com.ixritec.common.network.models.base.IxriTecException
import com.ixritec.common.network.models.main.MainUserResponse
import okhttp3.ResponseBody

class SignupResult(
    response: MainUserResponse?,
    success: Boolean?,
    exception: IxriTecException?,
    raw: ResponseBody?
) : NetworkResult<MainUserResponse>(
    response,
    success,
    exception,
    raw?.string()?.run { CurrencyUtils.parseBaseResponse(this) }
)
