/*
 * Shortcuts for loading resources, converting between px and dp, and inflating views. Where no
 * Context is given, they default to WebViewHelper.toolsAppContext. Density is read from the system
 * display metrics on every access.
 */
package app.support

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.text.fromHtml
import app.webview.WebViewHelper

object ResourceUtils {

private val density: Float
  get() = Resources.getSystem().displayMetrics.density

fun pxToDp(px: Int): Int {
  // The result is truncated: at density 2.75, 300 px gives 109 dp.
  return (px / density).toInt()
}

fun dpToPx(dp: Int): Int {
  // This conversion truncates as well: at density 2.75, 15 dp gives 41 px.
  return (dp * density).toInt()
}

fun getAnimation(id: Int) = AnimationUtils.loadAnimation(WebViewHelper.toolsAppContext, id)

/**
 * Loads a fresh animation through the overload above and overrides its duration.
 */
fun getAnimation(id: Int, durationMs: Long) = getAnimation(id).apply {
  duration = durationMs
}

fun getStringArray(id: Int, context: Context = WebViewHelper.toolsAppContext): Array<String> = context.resources.getStringArray(id)

fun getFloat(id: Int) = ResourcesCompat.getFloat(WebViewHelper.toolsAppContext.resources, id)

fun getDrawable(id: Int) = ContextCompat.getDrawable(WebViewHelper.toolsAppContext, id)

fun getString(id: Int, context: Context = WebViewHelper.toolsAppContext): String {
  return context.resources.getString(id)
}

fun getColor(id: Int) = ContextCompat.getColor(WebViewHelper.toolsAppContext, id)

fun inflateView(id: Int, ctx: Context = WebViewHelper.toolsAppContext, group: ViewGroup? = null) = LayoutInflater.from(ctx).inflate(id, group)

fun getStringWithArgs(id: Int, vararg args: Any): String = WebViewHelper.toolsAppContext.getString(id, *args)

/**
 * Unlike getStringWithArgs, this applies Kotlin String.format to the fetched text instead of using
 * resource formatting.
 */
fun formatString(id: Int, vararg args: Any): String = WebViewHelper.toolsAppContext.getString(id).format(*args)

/**
 * The text is inserted unescaped into the markup passed to fromHtml.
 */
fun String.underlineText(): Spanned = fromHtml("<u>" + this + "</u>")

fun String.getDrawableId(context: Context = WebViewHelper.toolsAppContext): Int {
  // Looks the name up among the drawables of the context's package; getIdentifier returns 0 when
  // none matches.
  return context.resources.getIdentifier(this@getDrawableId, "drawable", context.packageName)
}
}
