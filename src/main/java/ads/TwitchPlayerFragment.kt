/*
 * Runs a Twitch embed inside a WebView and moves it between a stopped state (blank page, open and
 * play buttons shown) and a playing state, with previous and next buttons that cycle through a
 * channel list. onViewCreated wires the buttons and calls startOrRestore, which either restores a
 * saved WebView state or rebuilds the channel list and stops the player. attachPlayer starts
 * playback in one of three ways: it adopts a WebView preloaded by PlayerPreloader and held by
 * TwitchPlayerManager, restores a saved state, or fills the shared HTML template through
 * loadVideo. A channel switch rewrites the iframe source with a script instead of reloading the
 * page, and the WebViewClient drives the pending flags, the retries and the offline dialog.
 */
package ads

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.config.AppConfigStore
import app.currency.CurrencyUtils
import app.dialogs.DialogUtils
import app.support.ContextUtils.isNetworkConnected
import app.support.ResourceUtils
import app.support.Analytics
import app.ui.widgets.setVisibilityByFlags
import app.ui.widgets.setGone
import app.ui.widgets.setInvisible
import app.ui.widgets.setVisible
import app.withdrawal.text.TwitchPlayerManager

/**
 * Other code can pass onLoadCallback; it runs when a channel script returns and when the player
 * page finishes with a channel change pending.
 */
class TwitchPlayerFragment(
    var onLoadCallback: (() -> Unit)? = null
) : VideoPlayerBase() {

    override fun getKeyPrefix(): String {
        return "twitch"
    }

    private var closeButton: ImageButton? = null
    private var previousButton: ImageButton? = null
    private var nextButton: ImageButton? = null

    /**
     * Counts name-resolution retries in onReceivedError, which allows at most 3 before falling
     * through.
     */
    private var retryCount = 0
    /**
     * Set by a connection-type load error; while it is true, startOrRestore shows the offline
     * dialog and exit-address navigations restart the player. Dismissing that dialog clears it.
     */
    private var loading: Boolean = false
    /**
     * When true, the next finished player page, or the next adoption of a preloaded view, posts
     * the channel script that resizes the frame and applies videoId.
     */
    private var restorePending: Boolean = false
    /**
     * Set by postChannelScript so that onPageFinished also invokes onLoadCallback once.
     */
    private var channelChangePending: Boolean = false
    /**
     * Forces the offline dialog in startOrRestore; the dialog keeps it set only while the device
     * is still offline.
     */
    private var dialogRequested: Boolean = false
    /**
     * True for 3 seconds after an intercepted exit address that contains ".end/".
     */
    private var exiting: Boolean = false
    /**
     * True within 500 ms of a touch event on the WebView; it lets exit-address navigations restart
     * the player.
     */
    private var touching: Boolean = false

    private val channels = ArrayList<String>()
    /**
     * Stays at -1 until refreshChannels or a channel button picks a position in channels.
     */
    private var channelIndex = -1

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var playerContainer: ViewGroup? = null

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the delayed flag resets run there.
     */
    private val handler = Handler()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so posted tasks and callbacks find null and return early once
        // the view is gone.
        webView = null
    }

    override fun onViewCreated(activity: Activity, view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(activity, view, savedInstanceState)
        dialogRequested = false
        // True only when the manager flags loadingOnAppStart and already holds a preloaded
        // WebView, which the open button will adopt.
        restorePending = TwitchPlayerManager.getTwitchStream().loadingOnAppStart && TwitchPlayerManager.getTwitchStream().getWebView() != null

        webView = findViewInRoot(R.id.videoPlayer) as WebView
        progressBar = findViewInRoot(R.id.loadingSpinner) as ProgressBar
        playerContainer = findViewInRoot(R.id.videoPlayerContainer) as ViewGroup
        previousButton = findViewInRoot(R.id.tvBtnPrevious) as ImageButton
        closeButton = findViewInRoot(R.id.btnCloseVideo) as ImageButton
        nextButton = findViewInRoot(R.id.tvBtnNext) as ImageButton
        // Offline, the close button only shows a dialog and leaves playback running. Online, it
        // first stores the WebView state in the manager when loadingOnAppStart is set, so the open
        // button can restore it.
        closeButton?.setOnClickListener {
            if (!activity.isNetworkConnected()) {
                DialogUtils.showConfirmDialog(activity, ResourceUtils.getString(R.string.twitch_player_offline), { })
                return@setOnClickListener
            }

            if (TwitchPlayerManager.getTwitchStream().loadingOnAppStart) {
                val bundle = Bundle()
                webView?.saveState(bundle)
                TwitchPlayerManager.getTwitchStream().savedState = bundle
            }

            stopPlayer()
        }

        previousButton?.setOnClickListener {
            showPreviousChannel()
        }

        nextButton?.setOnClickListener {
            showNextChannel()
        }

        // The open button passes the manager's preloaded view and saved state; attachPlayer
        // chooses adoption, restore or a fresh load from which of the two are non-null.
        val openButton = findAncestorView(R.id.openButton)
        openButton?.setOnClickListener {
            attachPlayer(TwitchPlayerManager.getTwitchStream().getWebView(), TwitchPlayerManager.getTwitchStream().savedState)
        }

        startOrRestore(savedInstanceState)
    }

    /**
     * Saved under "webViewState", the key startOrRestore reads back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val bundle = Bundle()
        webView?.saveState(bundle)
        outState.putBundle("webViewState", bundle)
    }

    /**
     * Loading about:blank stops the stream. onReceivedError skips errors for that address, so
     * stopping never triggers a retry or the offline dialog.
     */
    fun stopPlayer() {
        activity?.runOnUiThread {
            isPlaying = false
            Analytics.logEvent("twitch_play_enabled")

            webView?.loadUrl("about:blank")
            webView?.setGone()
            findViewInRoot(R.id.twitchContainer).setGone()
            findAncestorView(R.id.videoCloseBtn)?.setGone()
            findAncestorView(R.id.openButton)?.setVisible()
            findAncestorView(R.id.playButton)?.setVisible()
            findAncestorView(R.id.playerContainerCloseBtn)?.setVisible()
        }
    }

    /**
     * Builds an off-screen WebView from the template with a 0x0 size. The callback runs inside the
     * constructor, before the page finishes loading, and gets null if building or loading throws.
     */
    class PlayerPreloader (
        context: Context,
        videoId: String,
        callback: (WebView?) -> Unit
    ) {
        init {
            val webView = WebView(context)
            CurrencyUtils.setupWebView(webView)

            try {
                // The template's placeholders mWidth, mHeight and mVideoId are plain text
                // replacements, so each occurrence is replaced.
                val html = TwitchPlayerManager.getTwitchStream().htmlData
                    .replace("mWidth", "0")
                    .replace("mHeight", "0")
                    .replace("mVideoId", videoId)

                // This base URL becomes the page's URL, and onPageFinished compares the URL
                // against it to tell the player page apart from about:blank.
                webView.loadDataWithBaseURL("https://player.twitch.tv/", html, "text/html", "utf-8", null)
                callback(webView)
            }
            catch (e: Exception) {
                callback(null)
            }
        }
    }

    /**
     * The post defers measuring until after layout. A 1080x608 WebView gets mWidth=1080 and
     * mHeight=608. If the view was released, the block returns without loading; on an exception
     * isPlaying stays unchanged.
     */
    private fun loadVideo(videoId: String) {
        webView?.post {
            try {
                var html = TwitchPlayerManager.getTwitchStream().htmlData
                // The elvis inside the width template also leaves the block if the view went null
                // between the two reads.
                val height = webView?.height ?: return@post
                html = html
                    .replace("mWidth", "${webView?.width ?: return@post}")
                    .replace("mHeight", "${height}")
                    .replace("mVideoId", videoId)

                webView?.loadDataWithBaseURL("https://player.twitch.tv/", html, "text/html", "utf-8", null)
                isPlaying = true
            }
            catch (e: Exception) {

            }
        }
    }

    /**
     * Resizes the first iframe to the WebView and swaps the channel name in its src. For src
     * "...?channel=foo&parent=x", the start is the index of 'channel=' plus 8, the end is the next
     * '&', so "foo" is replaced with the fragment's videoId, interpolated by Kotlin when the
     * script is built.
     */
    private fun postChannelScript() {
        webView?.post {

            val height = webView?.height ?: return@post

            val js = """(function() {
                                                    var frame = document.getElementsByTagName('iframe')[0];
                                                    var src = frame.src;
                                                    frame.width = ${webView?.width ?: return@post};
                                                    frame.height = ${height}; 
                                                    
                                                    var indexOfStartChannelName = src.indexOf('channel=') + 8
                                                    var indexOfEndChannelName = src.substring(indexOfStartChannelName).indexOf('&') + indexOfStartChannelName
                                                    var channelName = src.substring(indexOfStartChannelName, indexOfEndChannelName);
                                                    frame.src = src.replace(channelName, '$videoId');
                                                    
                                                    return frame.src;
                                                })();"""


            // Set before evaluating the script so that a finished player page also reports the
            // change. The evaluation result invokes onLoadCallback as well.
            channelChangePending = true
            webView?.evaluateJavascript(js) {
                onLoadCallback?.invoke()
            }
        }
    }

    /**
     * Only refits the iframe to the current WebView size and ignores the result. It runs 500 ms
     * after a restored state, once layout has settled.
     */
    private fun postSizeScript() {
        webView?.post {
            val height = webView?.height ?: return@post

            val js = """(function() {
                                                    var frame = document.getElementsByTagName('iframe')[0];
                                                    var src = frame.src;
                                                    frame.width = ${webView?.width ?: return@post};
                                                    frame.height = ${height}; 
                                                    
                                                    return frame.src;
                                                })();"""


            webView?.evaluateJavascript(js) {

            }
        }
    }

    /**
     * Wraps around: with 3 channels, index 2 goes to 0. The list must be non-empty, because
     * channels[channelIndex] is read directly.
     */
    private fun showNextChannel() {
        if (channelIndex + 1 < channels.size) {
            setChannelIndex(channelIndex + 1)
        }
        else {
            setChannelIndex(0)
        }

        videoId = channels[channelIndex]
        isInitialized = true
        postChannelScript()
    }

    /**
     * Wraps the other way: with 3 channels, index 0 goes to 2.
     */
    private fun showPreviousChannel() {
        if (channelIndex - 1 >= 0) {
            setChannelIndex(channelIndex - 1)
        }
        else {
            setChannelIndex(channels.size - 1)
        }

        videoId = channels[channelIndex]
        isInitialized = true
        postChannelScript()
    }

    /**
     * Button visibility depends only on channels.size, so updating the buttons before storing the
     * index gives the same result.
     */
    private fun setChannelIndex(value: Int) {
        updateChannelButtons()
        channelIndex = value
    }

    /**
     * Both buttons get the same flag: whether more than one channel exists.
     */
    private fun updateChannelButtons() {
        setVisibilityByFlags(previousButton, channels.size > 1)
        setVisibilityByFlags(nextButton, channels.size > 1)
    }

    /**
     * Copies the manager's list. An empty or null list shows the error state. Otherwise the
     * current videoId is kept if it is still listed, or the first channel is used. The fragment
     * then ends stopped, ready for the open button.
     */
    private fun refreshChannels() {
        channels.clear()
        TwitchPlayerManager.getTwitchStream().streamsList?.let { value ->
            channels.addAll(value)
        }

        if (channels.isEmpty()) {
            showError()
        }
        else {
            val id = videoId
            if (id != null) {
                if (channels.contains(id)) {
                    setChannelIndex(channels.indexOf(id))
                }
                else {
                    setChannelIndex(0)
                    videoId = channels[channelIndex]
                }
            }
            else {
                setChannelIndex(0)
                videoId = channels[channelIndex]
            }

            isInitialized = true
            stopPlayer()
        }
    }

    /**
     * Unlike stopPlayer, this hides the open button as well, so the user cannot reach attachPlayer
     * without a channel. The WebView must still be present when this runs.
     */
    private fun showError() {
        activity?.runOnUiThread {
            webView!!.setGone()
            playerContainer?.setGone()
            findViewInRoot(R.id.twitchContainer).setGone()
            findAncestorView(R.id.videoCloseBtn)?.setGone()
            findAncestorView(R.id.openButton)?.setGone()
            findAncestorView(R.id.playButton)?.setVisible()
            findAncestorView(R.id.playerContainerCloseBtn)?.setVisible()
        }
    }

    // Marks the player as touched for half a second after each touch event
    private val touchListener = View.OnTouchListener { _, event ->
        touching = true
        // Each event schedules its own reset, so touching clears 500 ms after any event, even
        // while later events keep arriving.
        handler.postDelayed({
            touching = false
        }, 500)

        // Returning true consumes only move events, so the WebView does not scroll. Taps and other
        // events still reach the page.
        event.action == MotionEvent.ACTION_MOVE
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Only the template page counts as loaded; finishes for about:blank or other URLs
            // leave the spinner and flags alone.
            if (url != "https://player.twitch.tv/") {
                return
            }

            progressBar?.setGone()
            webView?.setVisible()
            playerContainer?.setVisible()

            if (channelChangePending) {
                channelChangePending = false
                onLoadCallback?.invoke()
            }

            // After a restored state, the page's iframe needs the current size and channel, so the
            // channel script runs once.
            if (restorePending) {
                restorePending = false
                postChannelScript()
            }
        }

        // Checks run in this order. On API 23 and above an unresolved host reloads the video up to
        // 3 times. A first connection error sets loading and restarts through startOrRestore,
        // which shows the dialog. Below API 23 the description is not read and loading is set
        // directly.
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if (request?.url?.toString() != "about:blank" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (error?.description == "net::ERR_NAME_NOT_RESOLVED" && retryCount < 3) {
                    retryCount++

                    videoId?.let { id ->
                        loadVideo(id)
                    }

                    return
                }
            }

            if (request?.url?.toString() != "about:blank") {
                if (!loading) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23+, a fourth ERR_NAME_NOT_RESOLVED leaves loading false and
                        // returns here, so no dialog is requested.
                        loading = (error?.description == "net::ERR_CONNECTION_ABORTED"
                                || error?.description == "net::ERR_CONNECTION_CLOSED"
                                || error?.description == "net::ERR_INTERNET_DISCONNECTED"
                                || error?.description == "net::ERR_ADDRESS_UNREACHABLE")

                        if (loading) {
                            startOrRestore(null)
                        }
                        return
                    }
                    else {
                        loading = true
                    }
                }
            }

            // Reached only when loading was already true, when the request was for about:blank, or
            // below API 23 (where the value is false).
            dialogRequested = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (error?.description == "net::ERR_CONNECTION_ABORTED"
                    || error?.description == "net::ERR_INTERNET_DISCONNECTED"
                    || error?.description == "net::ERR_ADDRESS_UNREACHABLE"
                    || error?.description == "net::ERR_NAME_NOT_RESOLVED")
        }

        // Exit-address navigations always return true, so they never load. A recent touch, a
        // loading error or a ".end/" address also marks the player stopped and restarts it through
        // startOrRestore(null).
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Navigations to the exit address are consumed here instead of being loaded
            if (url != null && url.startsWith("https://exitme")) {
                if (touching || loading || url.contains(".end/")) {
                    exiting = url.contains(".end/")
                    handler.postDelayed({
                        exiting = false
                    }, 3000)

                    isPlaying = false
                    startOrRestore(null)
                }
            }
            else {
                return super.shouldOverrideUrlLoading(view, url)
            }

            return true
        }
    }

    private fun startOrRestore(bundle: Bundle?) {
        touching = false

        // Reapplied on every call because attachPlayer may have swapped in another WebView.
        CurrencyUtils.setupWebView(webView, webViewClient, touchListener)

        // Parsed as (loading && !touching) || dialogRequested. touching was just cleared, so this
        // is loading || dialogRequested. Dismissing the dialog stops the player.
        if (loading && !touching || dialogRequested) {
            activity?.let { activity ->
                DialogUtils.showConfirmDialog(activity, ResourceUtils.getString(R.string.twitch_player_offline), {
                    loading = false
                    dialogRequested = !activity.isNetworkConnected()
                    stopPlayer()
                })
            }
        }

        // The restore path needs a recreated fragment with saved state, a chosen channel, and
        // either Twitch disabled in config or playback running. A first creation has a null bundle
        // and always refreshes the channels.
        if (isInitialized && videoId != null && bundle != null && (!AppConfigStore.isTwitchEnabled || isPlaying)) {
            if (isPlaying) {
                updateChannelButtons()
                if (bundle != null) {
                    playerContainer?.setInvisible()
                    findViewInRoot(R.id.twitchContainer).setVisible()
                    findAncestorView(R.id.videoCloseBtn)?.setVisible()
                    findAncestorView(R.id.playButton)?.setGone()
                    findAncestorView(R.id.playerContainerCloseBtn)?.setGone()
                    progressBar?.setGone()
                    webView?.setVisible()
                    playerContainer?.setVisible()
                    // A missing "webViewState" leaves the views shown but loads nothing.
                    val restoredBundle = bundle.getBundle("webViewState")
                    if (restoredBundle != null) {
                        restorePending = true
                        webView?.restoreState(restoredBundle)
                        // The delay lets the restored page lay out before the iframe is refitted.
                        handler.postDelayed({
                            postSizeScript()
                        }, 500)
                    }
                } else {
                    attachPlayer(null, null)
                }
            }
            else {
                stopPlayer()
            }

        }
        else {
            refreshChannels()
        }

    }

    /**
     * Adopts a preloaded view when one is given without state, restores a given state into the
     * current view, or otherwise loads the current channel fresh. Without a videoId it shows the
     * error state.
     */
    private fun attachPlayer(webView: WebView?, bundle: Bundle?) {
            val videoId = videoId ?: run {
                showError()
                return
            }

            activity?.runOnUiThread {

                Analytics.logEvent("twitch_play_pressed")
                // Each play press gets three name-resolution retries; a finished page does not
                // renew them, since the page finishes even when its frame fails to resolve.
                retryCount = 0

                // The adopted view takes over the old view's id and layout params so the
                // container's layout rules still apply. The manager's reference is cleared so the
                // same view is not adopted twice. If the container is not a RelativeLayout or the
                // old view is missing, the current view is shown as it is.
                if (webView != null && bundle == null) {
                    val twitchContainer = findViewInRoot(R.id.twitchContainer) as? RelativeLayout
                    val oldParams = this@TwitchPlayerFragment.webView?.layoutParams
                    val oldId = this@TwitchPlayerFragment.webView?.id

                    if (twitchContainer != null && oldParams != null && oldId != null) {
                        twitchContainer.removeView(this@TwitchPlayerFragment.webView)
                        webView.id = oldId
                        webView.layoutParams = oldParams
                        twitchContainer.addView(webView)
                        this@TwitchPlayerFragment.webView = webView
                        CurrencyUtils.setupWebView(webView, webViewClient, touchListener)
                        TwitchPlayerManager.getTwitchStream().setWebView(null)
                    }

                    this@TwitchPlayerFragment.webView?.setVisible()
                    this@TwitchPlayerFragment.playerContainer?.setVisible()
                    findViewInRoot(R.id.twitchContainer).setVisible()
                    findAncestorView(R.id.videoCloseBtn)?.setVisible()
                    findAncestorView(R.id.openButton)?.setGone()
                    findAncestorView(R.id.playButton)?.setGone()
                    findAncestorView(R.id.playerContainerCloseBtn)?.setGone()
                    isPlaying = true

                    // This flag comes from onViewCreated: the adopted view was preloaded at 0x0,
                    // so the channel script resizes it.
                    if (restorePending) {
                        postChannelScript()
                    }
                }
                else {
                    // INVISIBLE rather than GONE keeps the WebView measured, so loadVideo reads a
                    // real width and height.
                    this@TwitchPlayerFragment.webView?.setInvisible()
                    this@TwitchPlayerFragment.playerContainer?.setInvisible()
                    findViewInRoot(R.id.twitchContainer).setVisible()
                    findAncestorView(R.id.videoCloseBtn)?.setVisible()
                    findAncestorView(R.id.openButton)?.setGone()
                    findAncestorView(R.id.playButton)?.setGone()
                    findAncestorView(R.id.playerContainerCloseBtn)?.setGone()
                    progressBar?.setVisible()

                    // A saved state skips the spinner. The restored page then gets the channel
                    // script once onPageFinished sees restorePending.
                    if (bundle != null) {
                        progressBar?.setGone()
                        this@TwitchPlayerFragment.webView?.setVisible()
                        this@TwitchPlayerFragment.playerContainer?.setVisible()
                        isPlaying = true
                        restorePending = true
                        this@TwitchPlayerFragment.webView?.restoreState(bundle)
                    }
                    else {
                        // The spinner stays until onPageFinished sees the template page.
                        loadVideo(videoId)
                    }
                }
            }
    }

    companion object {
    }
}
