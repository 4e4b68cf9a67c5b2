/*
 * Inspects every HTTP response for an error object and turns session-expiry and
 * unsupported-version errors into app state changes. The response itself is always returned
 * unchanged.
 */
package interceptors

import com.ixritec.common.network.models.base.IxriTecException
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import org.json.JSONTokener
import util.AppUtil
import app.state.AppStateHolder
import app.state.SessionRequiredAppUpdateState
import app.state.SessionRequiredState
import java.io.IOException

class ErrorResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // peekBody copies the body without consuming it, so later readers still receive the full
        // response.
        val data = response.peekBody(Long.MAX_VALUE)
        if (data.contentLength() == 0L) return response

        val json =
            (JSONTokener(data.string()).nextValue() as? JSONObject)?.takeIf { it.has("exception") }
        if (json != null) {
            val ex = AppUtil.jsonParser.fromJson(
                json.getString("exception"),
                IxriTecException::class.java
            )
            if (ex != null) {
                Logger.log("Received exception %s with message: %s", ex.type, ex.message)
                val hasAppUrl = json.has("appUrl")
                if (ex.isSessionExpired) {
                    AppStateHolder.setState(SessionRequiredState)
                } else if (ex.isUnsupportedClientVersion) {
                    AppStateHolder.setState(SessionRequiredAppUpdateState(
                        if (hasAppUrl) json.getString("appUrl").takeUnless { it == "" } else null
                    ))
                }
            }
        }
        return response
    }
}
