package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Legacy mode separates block elements with blank lines, as the old Html.fromHtml did.
 */
fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Reads the string as HTML, so tags such as <b> style the text shown.
 */
fun String.toStyledText(): Spanned = fromHtml(this)
