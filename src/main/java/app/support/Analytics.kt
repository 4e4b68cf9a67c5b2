/*
 * Sends events to Firebase Analytics only while WebViewHelper.isEnabled is true, and every method
 * passes through that check. Event names are normalized by replacing whitespace with underscores
 * and lowercasing. The analytics field must be assigned before the first enabled call.
 */
package app.support

import android.os.Bundle
import app.api.ApiResult
import app.api.isSuccess
import app.webview.WebViewHelper
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {

lateinit var analytics: FirebaseAnalytics

fun logEvent(event: String) {
  if (WebViewHelper.isEnabled) analytics.logEvent(event.toEventName(), Bundle())
}

private fun String.toEventName() = this.replace(Regex("\\s"), "_").lowercase()

/**
 * The name is normalized twice, so the message is normalized too: "Sign In" with "Bad Token"
 * becomes "sign_in:_bad_token".
 */
fun logEventWithMessage(event: String,
    message: String?) = logEvent(event.toEventName() + ": " + message)

fun logError(event: String, error: Throwable) {
  if (WebViewHelper.isEnabled) {
    val bundle = Bundle()
    bundle.putString("error", error.message)
    analytics.logEvent(event.toEventName(), bundle)
  }
}

fun logResult(event: String, result: ApiResult<*>?) {
  result?.let {
    if (!it.isSuccess) logEvent(event.toEventName() + ": " + result.message())
  }
}
}
