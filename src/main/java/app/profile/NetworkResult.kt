/*
 * Holds one call's outcome: parsed body, success flag, an exception only this class can read, and
 * a BaseResponse.
 */
package app.profile

import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.base.IxriTecException

open class NetworkResult<T : BaseResponse>(
    val response: T?,
    val success: Boolean?,
    private val exception: IxriTecException?,
    val baseResponse: BaseResponse?
)
