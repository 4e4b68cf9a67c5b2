/*
 * A data class holding Twitch player settings, a stream list with a selected index, the player
 * HTML and preload flags. The web view and its listener live in the class body, so they are not
 * part of equals, hashCode or copy. The listener gets the web view when it is registered (if one
 * exists) and again on every setWebView. copyWithConfig builds the successor instance for new
 * config and carries over the web view, listener, HTML and, where possible, the selected stream.
 */
package app.withdrawal.text

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.ixritec.common.network.models.base.TwitchConfigDto

internal data class TwitchStream(
    val twitchClientId: String,
    val request: String,
    val adFrequency: Int,
    var streamsList: List<String>? = null,
    var streamsListPointer: Int = -1,
    var htmlData: String = "",
    var loadingOnAppStart: Boolean = false,
    var webViewStartLoading: Boolean = false
) : PlayerState() {

    private var webView: WebView? = null
    private var webViewListener: ((WebView?) -> Unit)? = null
    var savedState: Bundle? = null

    fun getWebView(): WebView? = webView

    /**
     * A late listener still receives an already loaded web view; passing null removes the
     * listener.
     */
    fun setWebViewListener(listener: ((WebView?) -> Unit)?) {
        webViewListener = listener
        if (webView != null && listener != null) {
            listener.invoke(webView)
        }
    }

    /**
     * The listener is called even when the new value is null.
     */
    internal fun setWebView(webView: WebView?) {
        this.webView = webView
        webViewListener?.invoke(webView)
    }

    fun loadHtml(context: Context): TwitchStream {
        // Reads the whole asset on each call; AssetManager.open throws IOException if the file is
        // absent.
        htmlData = context.assets.open("html/twitchPlayer.html").readBytes().toString(Charsets.UTF_8)
        return this
    }

    fun copyWithConfig(
        twitchConfig: TwitchConfigDto,
        twitchStreams: List<String>?
    ): TwitchStream {
        val currentStreamsList = streamsList ?: emptyList()

        return TwitchStream(
            twitchClientId = twitchConfig.clientId!!,
            request = twitchConfig.request!!,
            adFrequency = twitchConfig.adFrequency ?: 0
        ).also {
            it.htmlData = htmlData
            it.loadingOnAppStart = loadingOnAppStart
            // The web view is set before the listener, so the listener fires once, from
            // setWebViewListener, and not twice.
            it.setWebView(webView)
            it.webViewStartLoading = webViewStartLoading
            it.setWebViewListener(webViewListener)

            // Without a new list, the old list (empty if it was null) and the old pointer are
            // kept.
            if (twitchStreams == null) {
                it.streamsList = currentStreamsList.toMutableList()
                it.streamsListPointer = streamsListPointer
            } else {
                // Keep the current stream selected if the new list still contains it
                val needSelectCurrentItem = currentStreamsList.isNotEmpty()
                        && streamsListPointer in 0 until currentStreamsList.size
                        && twitchStreams.any { stream -> stream == currentStreamsList[streamsListPointer] }

                if (needSelectCurrentItem) {
                    it.streamsList = twitchStreams.toMutableList()
                    it.streamsListPointer = twitchStreams.indexOf(currentStreamsList[streamsListPointer])
                } else {
                    it.streamsList = twitchStreams.toMutableList()
                    // Otherwise the pointer becomes 0, or -1 for an empty list.
                    it.streamsListPointer = twitchStreams.indices.let { indices ->
                        if (indices.isEmpty()) -1 else indices.first()
                    }
                    // Only a changed selection takes the load-on-start flag from the new config.
                    it.loadingOnAppStart = twitchConfig.loadingOnAppStart ?: false
                }
            }
        }

    }
}
