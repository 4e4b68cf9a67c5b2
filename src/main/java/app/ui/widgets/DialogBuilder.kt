/*
 * Wraps an AlertDialog.Builder so callers set titles, messages, views, buttons and listeners
 * through lambdas that receive the dialog but not the clicked-button index. Most setters pass
 * straight through to the underlying builder. The outside-touch flag and the show listener are
 * only stored in fields and applied to the AlertDialog inside createDialog. Both must therefore be
 * set before createDialog or show is called.
 */
package app.ui.widgets

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import app.text.toStyledText

class DialogBuilder constructor(val context: Context, private val theme: Int?) {
    /**
     * A null theme uses the single-argument constructor, so the context's default dialog theme
     * applies.
     */
    private val builder = if (theme != null) AlertDialog.Builder(context, theme) else AlertDialog.Builder(context)
    /**
     * Defaults to true and is applied to each dialog that createDialog produces.
     */
    private var cancelableOnTouchOutside = true
    private var onShowListener: ((AlertDialog) -> Unit)? = null

    fun addOkButton(onClicked: (DialogInterface) -> Unit) = addPositiveButton(android.R.string.ok, onClicked)
    fun addCancelButton(negative: Boolean = true, onClicked: (DialogInterface) -> Unit) {
        // With negative set to false the cancel label goes in the neutral slot, leaving the
        // negative slot free for another button.
        if (negative) addNegativeButton(android.R.string.cancel, onClicked) else addNeutralButtonRes(android.R.string.cancel, onClicked)
    }

    fun addPositiveButton(textResource: Int, onClicked: (DialogInterface) -> Unit) {
        // The platform listener's button index is dropped, so each callback gets only the
        // DialogInterface.
        builder.setPositiveButton(textResource) { dialog, _ -> onClicked.invoke(dialog) }
    }

    fun addPositiveButtonText(buttonText: String, onClicked: (DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked.invoke(dialog) }
    }

    fun addNegativeButton(textResource: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNegativeButton(textResource) { dialog, _ -> onClicked.invoke(dialog) }
    }

    fun addNeutralButton(buttonTextResource: String, onClicked: (DialogInterface) -> Unit) {
        builder.setNeutralButton(buttonTextResource) { dialog, _ -> onClicked.invoke(dialog) }
    }

    fun addNeutralButtonRes(textResource: Int, onClicked: (DialogInterface) -> Unit) {
        builder.setNeutralButton(textResource) { dialog, _ -> onClicked.invoke(dialog) }
    }

    fun setMessage(@StringRes textResource: Int) {
        builder.setMessage(textResource)
    }

    fun setMessage(text: CharSequence) {
        // toString drops any spans already on the CharSequence, so only the styling that
        // toStyledText produces is shown.
        builder.setMessage(text.toString().toStyledText())
    }

    fun setCustomView(view: View) {
        builder.setView(view)
    }

    fun setTitle(text: CharSequence) {
        builder.setTitle(text)
    }

    fun setTitleResId(@StringRes titleId: Int) {
        builder.setTitle(titleId)
    }

    fun setCancelable(cancelable: Boolean) {
        builder.setCancelable(cancelable)
    }

    fun setCancelableOnTouchOutside(cancelable: Boolean) {
        cancelableOnTouchOutside = cancelable
    }

    fun setOnDismissListener(handler: (DialogInterface) -> Unit) {
        builder.setOnDismissListener { handler.invoke(it) }
    }

    fun setOnCancelListener(handler: (DialogInterface) -> Unit) {
        builder.setOnCancelListener { handler.invoke(it) }
    }

    fun setOnShowListener(onShow: (AlertDialog) -> Unit) {
        this.onShowListener = onShow
    }

    fun createDialog(): AlertDialog {
        return builder.create().apply {
            setCanceledOnTouchOutside(cancelableOnTouchOutside)
            // The stored lambda is wrapped so that it receives this AlertDialog rather than the
            // plain DialogInterface the platform listener supplies.
            onShowListener?.let { onShowListener ->
                setOnShowListener {
                    onShowListener.invoke(this)
                }
            }
        }
    }

    /**
     * Each call builds a new dialog from the same builder, shows it, and returns it.
     */
    fun show() = createDialog().apply { show() }
}
