/*
 * Builds the app's error, message and retry dialogs, choosing text from exception flags carried by
 * a response and by its error body parsed into a BaseResponse. Fragment entry points only fetch
 * their activity or context and delegate to the Activity or Context versions. For errors the path
 * is fixed: an unsupported client version shows nothing, a blocked account gets a dialog that
 * finishes the task, and anything else goes through resolveMessage and tryResolveMessage into a
 * plain attention dialog. Retry dialogs exist in a plain form and an offline-only form that
 * returns null while a connection exists.
 */
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.R
import app.api.ApiResult
import app.currency.CurrencyUtils
import okhttp3.ResponseBody
import app.support.ContextUtils
import app.support.ResourceUtils
import app.ui.widgets.DialogBuilder
import app.ui.widgets.showToast
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.base.IxriTecException
import prefs.UserPrefKeys

/**
 * The functions here are member extensions of this object, so callers must import them from
 * ErrorDialogs or call them inside its scope.
 */
object ErrorDialogs {

internal fun Fragment.showErrorFragment(
    response: BaseResponse?,
    bodyResponse: BaseResponse?,
) {
    // requireActivity throws IllegalStateException if the fragment is not attached, so this must
    // run while it is.
    val activity = requireActivity()
    activity.showErrorDialog(response, bodyResponse)
}

/**
 * Branch order sets priority: a banned flag wins over fraud, and fraud over an exceeded limit. An
 * exception with none of the three flags falls back to default_error_message.
 */
private fun tryResolveMessage(ex: IxriTecException): String =
    when {
        ex.isBanned -> WithdrawalTexts.bannedText
        ex.isFraudDetected -> {
            // For fraud with an expireTime, the dated text is used when formatWithDate returns a
            // value. Without an expireTime, or if formatWithDate returns null, the plain fraudText
            // is shown.
            val dt = ex.expireTime
            if (dt != null) {
                val formatted = WithdrawalTexts.formatWithDate(dt.toLong())
                formatted ?: WithdrawalTexts.fraudText
            } else WithdrawalTexts.fraudText
        }
        ex.isLimitExceeded -> WithdrawalTexts.rulesText
        else -> ResourceUtils.getString(R.string.default_error_message)
    }

internal fun Fragment.showMessageFragment(text: String, cancellable: Boolean = false): AlertDialog {
    val ctx = requireContext()
    return showMessageDialog(ctx, text, cancellable)
}

internal fun Fragment.showRetryDialogFragment(
    tryAgain: () -> Unit,
    onCancel: (() -> Unit)? = null,
): AlertDialog {
    val ctx = requireContext()
    return showRetryDialog(ctx, tryAgain, onCancel)
}

internal fun showNoConnectionDialog(
    context: Context,
    onTryAgain: () -> Unit,
    onCancel: () -> Unit = {},
): AlertDialog {
    // Connectivity is read once, when the dialog is built. The message and whether the support
    // button appears do not change if the connection changes while the dialog is open.
    val isConnected = with(ContextUtils) { context.isNetworkConnected() }

    // Without a connection this shows no_connection_message; with one, the request failed for
    // another reason and default_error_message is shown.
    val titleRes = if (!isConnected) R.string.no_connection_message else R.string.default_error_message

    return DialogBuilder(context, null).apply {
        setTitle(ResourceUtils.getString(R.string.dialog_title_no_connection))
        setMessage(ResourceUtils.getString(titleRes))
        setCancelable(true)
        setOnCancelListener { onCancel.invoke() }
        // The try-again button closes the dialog and runs onTryAgain.
        addPositiveButtonText(ResourceUtils.getString(R.string.try_again)) { onTryAgain() }
        // The support button is offered only while a connection exists.
        if (isConnected) {
            addNegativeButton(R.string.clipboard_access) {
                if (CurrencyUtils.isCurrencyReady()) {
                    contactSupport(context)
                } else {
                    showToast(R.string.default_error_message)
                }
            }
        }
    }.show()
}

internal fun Fragment.showRetryIfOfflineFragment(
    tryAgain: () -> Unit,
    onCancel: (() -> Unit)? = null,
): AlertDialog? {
    val ctx = requireContext()
    return showRetryIfOffline(ctx, tryAgain, onCancel)
}

/** showResultError for callers that hand the activity in. */
@JvmName("showResultErrorOf")
internal fun showResultError(activity: Activity, pr: ApiResult<out BaseResponse>?) = activity.showResultError(pr)

internal fun Activity.showResultError(pr: ApiResult<out BaseResponse>?) {
    // The error body is read as text and parsed once here, so the version and block checks below
    // can look at both the success body and the error payload.
    val parsed = pr?.errorBody()?.string()?.let { CurrencyUtils.parseBaseResponse(it) }
    val resp = pr?.body()

    // An unsupported client version in either source ends the method without showing any dialog.
    if (resp?.exception?.isUnsupportedClientVersion == true || parsed?.exception?.isUnsupportedClientVersion == true) {
        return
    }

    // A blocked account gets the banned text. Both the exit button and any dismissal call
    // finishAffinity, so the user cannot simply close the dialog and continue.
    if ((resp != null && resp.hasException && resp.exception?.isBlocked == true) ||
        parsed?.exception?.isBlocked == true
    ) {
        val context = this
        DialogBuilder(context, null).apply {
            setTitleResId(R.string.dialog_title_sent)
            setMessage(WithdrawalTexts.bannedText)
            addPositiveButton(R.string.dialog_button_exit) { ActivityCompat.finishAffinity(context) }
            setOnDismissListener { ActivityCompat.finishAffinity(context) }
            addNegativeButton(R.string.clipboard_access) {
                if (CurrencyUtils.isCurrencyReady()) {
                    contactSupport(context)
                } else {
                    showToast(R.string.default_error_message)
                }
            }
        }.show()
    } else {
        // Neither unsupported nor blocked, so the message comes from resultMessage, which resolves
        // the text from pr's body and error body.
        showMessageDialog(this, resultMessage(pr))
    }
}

private fun resolveMessage(resp: BaseResponse?, bodyResp: BaseResponse?): String {
    val hasEx = bodyResp?.hasException
    if (hasEx == true || resp?.hasException == true) {
        // The error body's exception is preferred. If only resp reports hasException but bodyResp
        // still carries an exception object, that bodyResp exception is the one used.
        val ex = bodyResp?.exception ?: resp?.exception
        return tryResolveMessage(ex!!)
    }
    // Reached when neither response reports an exception, including when both are null.
    return ResourceUtils.getString(R.string.default_error_message)
}

private fun resolveResultMessage(response: BaseResponse?, body: ResponseBody?): String {
    // A null body gives a null bodyResp, and resolveMessage then falls back to resp alone.
    val bodyResp = body?.string()?.let { CurrencyUtils.parseBaseResponse(it) }
    return resolveMessage(response, bodyResp)
}

private fun resultMessage(pr: ApiResult<out BaseResponse>?): String {
    return resolveResultMessage(pr?.body(), pr?.errorBody())
}

internal fun Activity.showErrorDialog(
    response: BaseResponse?,
    bodyResponse: BaseResponse?,
) {
    val activity = this

    if (response?.exception?.isUnsupportedClientVersion == true ||
        bodyResponse?.exception?.isUnsupportedClientVersion == true
    ) {
        return
    }

    // For response the block check also requires hasException, while bodyResponse only needs its
    // exception marked blocked.
    if ((response != null && response.hasException && response.exception?.isBlocked == true) ||
        bodyResponse?.exception?.isBlocked == true
    ) {
        DialogBuilder(activity, null).apply {
            setTitleResId(R.string.dialog_title_sent)
            setMessage(WithdrawalTexts.bannedText)
            // As in showResultError, exiting or dismissing the blocked dialog in any way calls
            // finishAffinity on this activity.
            addPositiveButton(R.string.dialog_button_exit) { ActivityCompat.finishAffinity(activity) }
            setOnDismissListener { ActivityCompat.finishAffinity(activity) }
            addNegativeButton(R.string.clipboard_access) {
                if (CurrencyUtils.isCurrencyReady()) {
                    contactSupport(activity)
                } else {
                    showToast(R.string.default_error_message)
                }
            }
        }.show()
        return
    }

    // Reached only when no dialog has been shown yet, so the plain message is the fallback for
    // every other error.
    showMessageDialog(activity, resolveMessage(response, bodyResponse))
}

internal fun showMessageDialog(context: Context, text: String, cancellable: Boolean = false): AlertDialog {
    return DialogBuilder(context, null).apply {
        setTitleResId(R.string.dialog_title_attention)
        setMessage(text)
        // The OK action is empty, so pressing it only closes the dialog.
        addOkButton { }
        // The cancellable flag only adds the support button. The dialog's own cancelability is
        // left to the builder's default.
        if (cancellable) {
            addNegativeButton(R.string.clipboard_access) {
                if (CurrencyUtils.isCurrencyReady()) {
                    contactSupport(context)
                } else {
                    showToast(R.string.default_error_message)
                }
            }
        }
    }.show()
}

internal fun Activity.showMessage(text: String, cancellable: Boolean = false): AlertDialog =
    showMessageDialog(this, text, cancellable)

/**
 * A null return means the device is online and no dialog was shown, so the caller must handle that
 * error itself.
 */
internal fun showRetryIfOffline(
    context: Context,
    tryAgain: () -> Unit,
    onCancel: (() -> Unit)?
): AlertDialog? {
    if (!with(ContextUtils) { context.isNetworkConnected() }) {
        return showRetryDialog(context, tryAgain, onCancel)
    }
    return null
}

internal fun showRetryDialog(
    context: Context,
    tryAgain: () -> Unit,
    onCancel: (() -> Unit)? = null,
): AlertDialog {
    val builder: DialogBuilder = DialogBuilder(context, null).apply {
        // A tap outside does not close the dialog, so it closes only through its buttons or
        // through back, which runs onCancel via the dismiss listener.
        setCancelableOnTouchOutside(false)
        setMessage(R.string.default_error_message)

        // The empty handler is a placeholder. The real positive action is attached in the show
        // listener, because the button exists only once the dialog is shown.
        addPositiveButton(R.string.try_again) { }

        addCancelButton { }

        // This listener fires on every dismissal, including the cancel button and back, so
        // onCancel runs for each of them.
        setOnDismissListener { onCancel?.invoke() }

        setOnShowListener { dialog ->
            // Retrying closes the dialog without reporting it as a cancel
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                tryAgain.invoke()
                // dismiss() would fire the dismiss listener, so it is swapped for a no-op first.
                // For example, tapping try again runs tryAgain and closes the dialog without
                // calling onCancel. The original listener is put back afterwards.
                dialog.setOnDismissListener { }
                dialog.dismiss()
                dialog.setOnDismissListener { onCancel?.invoke() }
            }
        }
    }

    return builder.show()
}

// The support button of these dialogs: a mail to support with the user's id. Building the mail
// reads the currency config, so callers check CurrencyUtils.isCurrencyReady() first.
private fun contactSupport(context: Context) =
    CurrencyUtils.sendSupportEmail(context, UserPrefKeys.userId.string.orEmpty(), "", CurrencyUtils.getSupportEmail())
}
