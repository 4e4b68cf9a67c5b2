package app.text

import android.text.method.LinkMovementMethod
import android.widget.TextView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme

/**
 * Shows [text] read as Markdown, its links drawn in [linkColor] and pressed links highlighted in
 * [highlightColor]; links open on tap.
 */
fun TextView.applyText(text: String, linkColor: Int, highlightColor: Int) {
    setLinkTextColor(linkColor)
    this.highlightColor = highlightColor
    // Without this movement method, the link spans would be drawn but would ignore taps.
    movementMethod = LinkMovementMethod.getInstance()
    // Builds a new Markwon instance on every call.
    Markwon.builder(context)
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                // Sets the colour that Markwon's own link spans use, matching setLinkTextColor
                // above.
                builder.linkColor(linkColor)
            }
        })
        .build()
        .setMarkdown(this, text)
}
