/*
 * Builds dialogs with DialogBuilder and shows them at once, returning the shown AlertDialog. The
 * OK button runs the optional callback. The confirm variant uses a different style and adds a
 * button that copies the configured market URL. The Fragment extension takes its context from
 * requireContext(), so it throws if the fragment is not attached.
 */
package app.dialogs

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.Fragment
import app.config.AppConfigStore
import app.support.ClipboardHelper
import app.ui.widgets.DialogBuilder

object DialogUtils {

fun Fragment.showFragmentDialog(message: String?, onDismiss: (() -> Unit)? = null): AlertDialog {
    return showMessageDialog(requireContext(), message, onDismiss)
}

fun showMessageDialog(context: Context, message: String?, onDismiss: (() -> Unit)? = null): AlertDialog {
    return DialogBuilder(context, R.style.ThemeOverlay_atoa_dialog).apply {

        // A null message leaves the dialog body unset instead of failing.
        if (message != null) setMessage(message)

        addOkButton {
            if(onDismiss != null) {
                onDismiss()
            }
        }

    }.show()
}

fun showConfirmDialog(context: Context, message: String?, onDismiss: (() -> Unit)? = null): AlertDialog {
    return DialogBuilder(context, R.style.ThemeOverlay_atoa_dialog_confirm).apply {

        if (message != null) setMessage(message)

        addOkButton {
            if(onDismiss != null) {
                onDismiss()
            }
        }

        // This button only copies AppConfigStore.marketUrl to the clipboard; it never calls
        // onDismiss.
        addNegativeButton(R.string.copy_url) {
            ClipboardHelper.copyText(context, AppConfigStore.marketUrl)
        }
    }.show()
}
}
