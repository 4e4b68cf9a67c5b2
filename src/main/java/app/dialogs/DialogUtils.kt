package app.dialogs

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.Fragment
import app.config2.AppConfigStore
import app.ui.widgets.buildDialog
import util.ClipboardHelper

fun Fragment.showFragmentDialog(message: String?, onDismiss: (() -> Unit)? = null): AlertDialog {
    return showMessageDialog(requireContext(), message, onDismiss)
}

fun showMessageDialog(context: Context, message: String?, onDismiss: (() -> Unit)? = null): AlertDialog {
    return context.buildDialog {
        // The plain message style; showConfirmDialog uses the confirm overlay.
        setTheme(R.style.ThemeOverlay_atoa_dialog)

        // A null message leaves the dialog without body text instead of failing.
        if (message != null) setMessage(message)

        // onDismiss runs only when OK is pressed, not when the dialog is cancelled another way.
        addOkButton {
            if(onDismiss != null) {
                onDismiss()
            }
        }

    }.show()
}

fun showConfirmDialog(context: Context, message: String?, onDismiss: (() -> Unit)? = null): AlertDialog {
    return context.buildDialog {
        setTheme(R.style.ThemeOverlay_atoa_dialog_confirm)

        if (message != null) setMessage(message)

        addOkButton {
            if(onDismiss != null) {
                onDismiss()
            }
        }

        // The extra button copies the configured market URL for users who cannot open it directly.
        addNegativeButton(R.string.copy_url) {
            ClipboardHelper.copyText(context, AppConfigStore.marketUrl)
        }
    }.show()
}
