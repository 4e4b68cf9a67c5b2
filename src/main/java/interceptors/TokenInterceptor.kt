/*
 * Adds the system language and, when one is present, the session token as query parameters to
 * every request except the two login endpoints.
 */
package interceptors

import okhttp3.Interceptor
import okhttp3.Response
import app.api.ApiService
import app.support.ContextUtils
import java.io.IOException

class TokenInterceptor(private val takeTokenFunc: () -> String?) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The token is fetched before the login check, so takeTokenFunc also runs for login
        // requests.
        val token = takeTokenFunc()
        val isLoginUrl = request.url()
            .toString()
            .run {
                // Matching is by prefix against the base URL, so deeper paths or query strings
                // under these endpoints still count as login.
                listOf("roblox/authorize", "roblox/auth")
                    .map { "${ApiService.baseUrl}$it" }
                    .map { prefix -> startsWith(prefix) }
            }
            .any { it }

        // Login requests go out unchanged
        return if (isLoginUrl) {
            chain.proceed(request)
        } else {
            val language = ContextUtils.getSystemLanguage()
            val urlWithLang = request.url()
                .newBuilder()
                .addQueryParameter("lang", language)
            // A null or blank token sends the request with only the language parameter added.
            if (token != null && !token.isBlank()) {
                val isTrackingUrl =
                    request.url().toString().startsWith("${ApiService.baseUrl}offers/trackings")
                // Tracking endpoints receive the token as sessionId; all others receive it as
                // id_token.
                if (isTrackingUrl) {
                    urlWithLang.addQueryParameter("sessionId", token)
                } else {
                    urlWithLang.addQueryParameter("id_token", token)
                }
            }
            val requestWithToken = request.newBuilder().url(urlWithLang.build()).build()
            chain.proceed(requestWithToken)
        }
    }
}
