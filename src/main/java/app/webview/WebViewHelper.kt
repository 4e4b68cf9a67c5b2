/*
 * Keeps an application context, an enabled flag and a URL-opening function in one process-wide
 * object. configure sets all three together.
 */
package app.webview

import android.content.Context
import app.support.ContextUtils

object WebViewHelper {

private var enabled: Boolean = true
/**
 * The default opener reads this context only when it is called. Opening a URL before configure
 * runs throws UninitializedPropertyAccessException.
 */
lateinit var toolsAppContext: Context

// Opens a URL; can be replaced through configure()
private var startWebviewActivityFunction: (String) -> Unit = { url ->
    ContextUtils.openUrl(toolsAppContext, url)
}

fun configure(
    appContext: Context,
    enabled: Boolean = true,
    startWebviewActivityFunction: (String) -> Unit = { url -> ContextUtils.openUrl(toolsAppContext, url) }
) {
    toolsAppContext = appContext
    WebViewHelper.enabled = enabled
    WebViewHelper.startWebviewActivityFunction = startWebviewActivityFunction
}

val isEnabled get() = enabled
}
