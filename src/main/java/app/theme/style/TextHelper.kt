package app.theme.style

import android.widget.TextView
import androidx.core.text.HtmlCompat

object TextHelper {
    /** Shows [text] in [view], with its simple HTML markup (bold, line breaks) applied. */
    fun applyText(text: String, view: TextView) {
        // Compact mode separates block elements with one newline rather than the blank line of
        // legacy mode.
        view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
