package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.core.app.MMzK
import androidx.fragment.app.Fragment
import app.R
import app.api.ApiResult
import app.clipboard.ClipboardHelper
import app.currency.CurrencyUtils
import app.http.ResponseBody
import app.support.ContextUtils
import app.support.asString
import app.text.toDialogText
import app.ui.widgets.AlertDialogBuilder
import app.ui.widgets.alert
import app.ui.widgets.showToast
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.base.IxriTecException

internal fun Fragment.showErrorFragment(
    response: BaseResponse?,
    bodyResponse: BaseResponse?,
) {
    val activity = requireActivity()
    activity.showErrorDialog(response, bodyResponse)
}

private fun tryResolveMessage(ex: IxriTecException): String =
    when {
        ex.isBanned -> WithdrawalTexts.getBannedText()
        ex.isFraudDetected -> {
            // The fraud text shows the formatted expiry time when there is one. It falls back to
            // the plain fraud text if expireTime is null or cannot be formatted.
            val dt = ex.expireTime
            if (dt != null) {
                val formatted = WithdrawalTexts.formatDateTime(dt.toLong())
                formatted ?: WithdrawalTexts.getFraudText()
            } else WithdrawalTexts.getFraudText()
        }
        ex.isLimitExceeded -> WithdrawalTexts.getRulesText()
        else -> R.string.default_error_message.asString()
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
    onCancel: () -> Unit,
): AlertDialog {
    val isConnected = ContextUtils.isNetworkConnected(context)

    // When there is no connection, this shows default_error_message, and no_connection_message
    // appears only while connected. The texts are reversed from what their names suggest, so check
    // them before changing either one.
    val titleRes = if (!isConnected) R.string.default_error_message else R.string.no_connection_message

    return context.alert {
        title = R.string.dialog_title_no_connection.asString()
        this.body = titleRes.asString()
        cancellable(true)
        onCancelled { onCancel.invoke() }
        // The try-again button only closes the dialog, and onTryAgain is never invoked here.
        positiveButtonText(R.string.try_again.asString()) { }
        // The clipboard button is offered only while a connection exists.
        if (isConnected) {
            negativeButton(R.string.clipboard_access.asString()) {
                if (CurrencyUtils.isCurrencyReady()) {
                    ClipboardHelper.refreshScreen(context, true)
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

internal fun Activity.showResultError(pr: ApiResult<out BaseResponse>?) {
    // The raw body is parsed separately because an error may appear only in the body, with the
    // typed response empty or lacking it.
    val parsed = pr?.okhttp?.string()?.let { CurrencyUtils.parseBaseResponse(it) }
    val resp = pr?.response

    // An unsupported client version shows no dialog here at all.
    if (resp?.exception?.isUnsupportedClientVersion == true || parsed?.exception?.isUnsupportedClientVersion == true) {
        return
    }

    // A blocked account gets the banned text. Both the exit button and any dismissal call MMzK.SO,
    // so the user cannot simply close the dialog and continue.
    if ((resp != null && resp.hasException() && resp.exception?.isBlocked == true) ||
        parsed?.exception?.isBlocked == true
    ) {
        val context = this
        context.alert {
            titleRes = R.string.dialog_title_sent
            this.body = WithdrawalTexts.getBannedText()
            positiveButton(R.string.dialog_button_exit) { MMzK.SO(context) }
            onDismiss { MMzK.SO(context) }
            negativeButton(R.string.clipboard_access.asString()) {
                if (CurrencyUtils.isCurrencyReady()) {
                    ClipboardHelper.refreshScreen(context, true)
                } else {
                    showToast(R.string.default_error_message)
                }
            }
        }.show()
    } else {
        // Every other error falls back to a generic message resolved from the same two sources.
        showMessageDialog(this, resultMessage(pr))
    }
}

private fun resolveMessage(resp: BaseResponse?, bodyResp: BaseResponse?): String {
    val hasEx = bodyResp?.hasException()
    if (hasEx == true || resp?.hasException() == true) {
        val ex = bodyResp?.exception ?: resp?.exception
        // The check above guarantees that one of the two responses has an exception. The parsed
        // body's exception wins over the response's.
        return tryResolveMessage(ex!!)
    }
    return R.string.default_error_message.asString()
}

private fun resolveResultMessage(response: BaseResponse?, body: ResponseBody?): String {
    val bodyResp = body?.string()?.let { CurrencyUtils.parseBaseResponse(it) }
    return resolveMessage(response, bodyResp)
}

private fun resultMessage(pr: ApiResult<out BaseResponse>?): String {
    return resolveResultMessage(pr?.response, pr?.okhttp)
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

    // Of the two responses, only the body response's block flag is checked without hasException().
    if ((response != null && response.hasException() && response.exception?.isBlocked == true) ||
        bodyResponse?.exception?.isBlocked == true
    ) {
        activity.alert {
            titleRes = R.string.dialog_title_sent
            body = WithdrawalTexts.getBannedText()
            positiveButton(R.string.dialog_button_exit) { MMzK.SO(activity) }
            onDismiss { MMzK.SO(activity) }
            negativeButton(R.string.clipboard_access.asString()) {
                if (CurrencyUtils.isCurrencyReady()) {
                    ClipboardHelper.refreshScreen(activity, true)
                } else {
                    showToast(R.string.default_error_message)
                }
            }
        }.show()
        return
    }

    showMessageDialog(activity, resolveMessage(response, bodyResponse))
}

internal fun showMessageDialog(context: Context, text: String, cancellable: Boolean = false): AlertDialog {
    return context.alert {
        titleRes = R.string.dialog_title_attention
        body = text.toDialogText()
        okButton { }
        // The cancellable flag only adds the clipboard button. The dialog's own cancelability is
        // left to the builder's default.
        if (cancellable) {
            negativeButton(R.string.clipboard_access.asString()) {
                if (CurrencyUtils.isCurrencyReady()) {
                    ClipboardHelper.refreshScreen(context, true)
                } else {
                    showToast(R.string.default_error_message)
                }
            }
        }
    }.show()
}

internal fun Activity.showMessage(text: String, cancellable: Boolean = false): AlertDialog =
    showMessageDialog(this, text, cancellable)

internal fun showRetryIfOffline(
    context: Context,
    tryAgain: () -> Unit,
    onCancel: (() -> Unit)?
): AlertDialog? {
    // When a connection exists, null is returned and no dialog is shown, so callers must handle
    // null.
    if (!ContextUtils.isNetworkConnected(context)) {
        return showRetryDialog(context, tryAgain, onCancel)
    }
    return null
}

internal fun showRetryDialog(
    context: Context,
    tryAgain: () -> Unit,
    onCancel: (() -> Unit)? = null,
): AlertDialog {
    val btns: AlertDialogBuilder = context.alert {
        // Only an explicit button press or back can close this dialog, never a tap outside it.
        canceledOnTouchOutside = false
        messageRes = R.string.default_error_message

        // The empty handler only creates the button; its real click listener is attached in
        // onShow.
        positiveButton(R.string.try_again) { }

        cancelButton { }

        onDismiss { onCancel?.invoke() }

        onShow { dialog ->
            // Retrying closes the dialog without reporting it as a cancel
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                tryAgain.invoke()
                // Without this swap the dismiss below would fire onCancel, so a retry would also
                // be reported as a cancel.
                dialog.setOnDismissListener { }
                dialog.dismiss()
                // The cancel listener is restored so a later dismiss through back or the cancel
                // button still reports onCancel.
                dialog.setOnDismissListener { onCancel?.invoke() }
            }
        }
    }

    return btns.show()
}
