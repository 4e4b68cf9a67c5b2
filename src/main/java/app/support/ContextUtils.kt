/*
 * Groups Android helpers for orientation checks, opening URLs, building intents, clipboard copy,
 * connectivity, locale, the soft keyboard and display metrics. It also has a routine that fits a
 * bitmap to the display. Most helpers take an explicit Context or extend Activity or Fragment,
 * while toIntent uses WebViewHelper.toolsAppContext.
 */
package app.support

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.ui.widgets.showToast
import app.webview.R
import timber.log.Timber
import app.webview.WebViewHelper
import java.util.Locale

object ContextUtils {

fun Activity.isPortrait() = resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

fun Activity.isLandscape() = resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Throws NullPointerException when the fragment is not attached to an activity, and the landscape
 * variant below does the same.
 */
fun Fragment.isFragmentPortrait() = activity!!.isPortrait()

fun Fragment.isFragmentLandscape() = activity!!.isLandscape()

/**
 * Any exception, such as no activity being able to handle the intent, is swallowed, so the caller
 * gets no signal of failure.
 */
fun openUrl(context: Context, url: String?) {
  try {
    context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
  } catch (e: Exception) {
    // ignore
  }
}

/**
 * Builds an explicit intent for this activity class from the application-level context held by
 * WebViewHelper.
 */
fun Class<out Activity>.toIntent() = Intent(WebViewHelper.toolsAppContext, this)

fun copyToClipboard(context: Context, text: String?, withToast: Boolean = true, messageId: Int = R.string.copied_to_clipboard) {
  val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
  clipboard.setPrimaryClip(ClipData.newPlainText("", text))

  // The toast is shown whether or not withToast is set.
  showToast(messageId)
}

/**
 * Returns false when the service is missing, is not a ConnectivityManager, or has no active
 * network.
 */
fun Context.isNetworkConnected(): Boolean = getSystemService(Context.CONNECTIVITY_SERVICE)?.let {
  (it as? ConnectivityManager)?.activeNetworkInfo?.isConnected
} ?: false

fun getSystemLanguage(): String {
  return Locale.getDefault().language
}

fun Fragment.hideFragmentKeyboard() {
  requireActivity().hideKeyboard()
}

fun Activity.hideKeyboard() {
  val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun getRealMetrics(windowManager: WindowManager): DisplayMetrics =
    DisplayMetrics().apply { windowManager.defaultDisplay.getRealMetrics(this) }

/**
 * Scales to displayWidth while keeping the aspect ratio, then crops the top-left region of
 * displayWidth by displayHeight. For example, 1000x2000 on a 1080x1920 display scales to 1080x2160
 * and is cropped to 1080x1920. A 1000x500 bitmap scales to 1080x540, the crop exceeds it, and the
 * unscaled original is returned.
 */
fun BitmapDrawable.scaleBitmap(displayWidth: Int, displayHeight: Int): Bitmap {
  val width = bitmap.width
  val height = bitmap.height
  val scaledWidth = displayWidth
  val scaledHeight = height.toDouble() * scaledWidth / width
  val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight.toInt(), true)
  Timber.d("scale bitmap: (%s, %s) -> (%s, %s). Display: (%s, %s)",
      width, height, scaledBitmap.width, scaledBitmap.height, displayWidth, displayHeight
  )

  return try {
    Bitmap.createBitmap(scaledBitmap, 0, 0, displayWidth, displayHeight)
  } catch (e: Exception) {
    bitmap
  }
}
}
