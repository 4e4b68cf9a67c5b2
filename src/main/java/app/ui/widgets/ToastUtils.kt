/*
 * Shows a toast at once from a String, any CharSequence or a string resource id, using the app
 * context from WebViewHelper, and returns it.
 */
package app.ui.widgets

import android.widget.Toast
import app.support.ResourceUtils
import app.webview.WebViewHelper.toolsAppContext

fun showToast(content: Any, length: Int = Toast.LENGTH_SHORT): Toast {
    // Any other content type throws IllegalArgumentException before a toast is made.
    val text = when (content) {
        is String -> content
        is CharSequence -> content
        is Int -> ResourceUtils.getString(content)
        else -> throw IllegalArgumentException("Content must be a String or a String resource id.")
    }
    return Toast.makeText(toolsAppContext, text, length).apply(Toast::show)
}
