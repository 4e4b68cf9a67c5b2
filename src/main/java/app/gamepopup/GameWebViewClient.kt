/*
 * Connects a game page in a WebView to a GameStateListener through the URL. Once the start page
 * finishes loading, the client opens the game page. After that, every history update, including
 * reloads, is parsed for score and finish query values and reported.
 */
package app.gamepopup

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

class GameWebViewClient(
    private val startUrl: String,
    private val gameUrl: String,
    private val listener: GameStateListener
) : WebViewClient() {

    /**
     * Returns null for non-hierarchical URIs and for parameters that are absent.
     */
    fun Uri.getQueryParam(name: String): String? {
        return if (isHierarchical && queryParameterNames.contains(name)) {
            getQueryParameter(name)
        } else null
    }

    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean
    ) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (url == null) return
        val uri = Uri.parse(url)

        // A missing score reports 0, and any integer finish value, even 0, ends the game. For
        // example, "?score=12&finish=1" gives onGameEnds(12), while "?score=5" gives
        // onGameScoreChanges(5).
        val score = uri.getQueryParam("score")?.toInt() ?: 0
        val finish = uri.getQueryParam("finish")?.toInt()
        when {
            finish != null -> listener.onGameEnds(score)
            else -> listener.onGameScoreChanges(score)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url == startUrl) view?.loadUrl(gameUrl)
    }
}
