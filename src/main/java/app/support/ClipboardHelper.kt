package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixritec.common.gui.activities.GameActivity
import com.ixritec.common.gui.activities.LaunchActivity
import com.ixritec.common.gui.activities.MainActivity

/**
 * The system actions that screens ask for: clipboard, opening screens, links and mail.
 */
object ClipboardHelper {

    /**
     * withToast defaults to true, so callers that omit it, copyText included, ask for the toast.
     */
    fun copy(context: Context, text: String?, withToast: Boolean = true) =
        ContextUtils.copyToClipboard(context, text, withToast)

    fun copyText(context: Context, text: String?) = copy(context, text)

    fun start(activity: Activity, intent: Intent) = activity.startActivity(intent)

    /** Starts intent; false when no installed app handles it. */
    fun startActivitySafely(context: Context, intent: Intent): Boolean = try {
        // Only ActivityNotFoundException is caught; any other failure still propagates to the
        // caller.
        context.startActivity(intent)
        true
    } catch (e: android.content.ActivityNotFoundException) {
        false
    }

    /** Leaves the screen that context shows, as the back button does. */
    fun close(context: Context) = (context as? Activity)?.onBackPressed()

    /** Empties the system clipboard. */
    fun clear(activity: Activity) {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager)
            ?.setPrimaryClip(android.content.ClipData.newPlainText("", ""))
    }

    /**
     * Onboarding is done: the app goes on to the screen that a start without onboarding opens.
     */
    fun onFinish(activity: Activity) = start(activity, Intent(activity, LaunchActivity::class.java))

    fun openUrl(context: Context, url: String?) = ContextUtils.openUrl(context, url)

    fun showRubyTasks(context: Context) = context.startActivity(GameActivity.newIntent(context))

    /**
     * Opens the account screen: in the main shell through its navigation, elsewhere by starting
     * the app at its first screen.
     */
    fun showProfile(activity: Activity) {
        // Any other activity starts LaunchActivity on top of itself without finishing.
        if (activity is MainActivity) activity.openAccountScreen()
        else start(activity, Intent(activity, LaunchActivity::class.java))
    }

    /** The invalid-account event's button: the user fixes the account on the account screen. */
    fun dismissInvalidAccount(activity: Activity) = showProfile(activity)

    fun openMailApp(context: Context, email: String?, subject: String, message: String, uri: Uri) {
        // SENDTO with a bare mailto: URI limits the choice to mail apps; a null email becomes a
        // one-element array holding null.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, "$message\n$uri")
        // Unlike startActivitySafely, this throws ActivityNotFoundException when no app handles
        // the intent.
        context.startActivity(intent)
    }
}
