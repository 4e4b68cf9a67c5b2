/*
 * Wraps a profile-refresh outcome; the raw error body is read once during construction and parsed
 * into baseResponse, so it cannot be read again.
 */
package app.profile

import app.currency.CurrencyUtils
import com.ixritec.common.network.models.base.IxriTecException
import com.ixritec.common.network.models.main.MainUserResponse
import okhttp3.ResponseBody

class UpdateResult(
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
