package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixritec.common.gui.activities.LaunchActivity

/**
 * The system actions that screens ask for: clipboard, opening screens, links and mail.
 */
object ClipboardHelper {

    fun copy(context: Context, text: String?, withToast: Boolean = true) =
        ContextUtils.copyToClipboard(context, text, withToast)

    fun copyText(context: Context, text: String?) = copy(context, text)

    fun start(activity: Activity, intent: Intent) = activity.startActivity(intent)

    /**
     * Onboarding is done: the app goes on to the screen that a start without onboarding opens.
     */
    fun onFinish(activity: Activity) = start(activity, Intent(activity, LaunchActivity::class.java))

    fun openUrl(context: Context, url: String?) = ContextUtils.openUrl(context, url)

    fun openMailApp(context: Context, email: String?, subject: String, message: String, uri: Uri) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, "$message\n$uri")
        context.startActivity(intent)
    }
}
