/*
 * Keeps one process-wide Twitch player state plus flags derived from the user's pay systems.
 * updateFromProfile sets the pay-system flags that the three Boolean getters report. loadStream
 * either refreshes the current TwitchStream from new config or builds a new one, loads its player
 * HTML, and on a load-on-start config may launch a preloader that hands a web view back to
 * whichever stream is current. getTwitchStream works only after a loadStream call with a
 * configured config.
 */
package app.withdrawal.text

import android.content.Context
import app.currency.UserSession
import ads.TwitchPlayerFragment
import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.network.models.base.TwitchConfigDto
import com.ixritec.common.network.models.withdrawal.PaySystemDto

internal object TwitchPlayerManager {
    /**
     * Stays null until a configured loadStream, and is reset to null whenever the config is
     * missing or not configured.
     */
    private var playerState: PlayerState? = null

    var paySystem: PaySystemDto? = null
    var playerLoaded: Boolean = false
    var playbackPosition: Double? = null

    private var hasEnabledPaySystem: Boolean = false
        private set
    private var hasMultipleStreams: Boolean = true
        private set
    private var autoplayEnabled: Boolean = true
        private set

    fun updateFromProfile(profile: UserSession) {
        val paySystems = profile.paySystems ?: emptyList()
        // Two pay systems make this true; a null or empty list makes both flags false.
        hasMultipleStreams = paySystems.size > 1
        hasEnabledPaySystem = paySystems.any { it.enabled }

        // A psId of -1 leaves autoplay unchanged (true at start); otherwise a missing match or a
        // non-true autoplay gives false.
        if (profile.psId != -1L) {
            autoplayEnabled = paySystems.firstOrNull { it.id == profile.psId }?.autoplay == true
        }
    }

    fun loadStream(
        twitchConfig: TwitchConfigDto?,
        twitchStreams: List<String>? = null,
        context: Context = IxriTecApplication.instance) {

        // A null or unconfigured config drops any previous stream, including its web view.
        playerState = if (twitchConfig?.isConfigured == true) {
            createStream(twitchConfig, twitchStreams).loadHtml(context)
        } else {
            null
        }

        (playerState as? TwitchStream)?.let {
            // The preloader starts only when the list is non-empty, the pointer is valid, no load
            // has started and no web view exists, so repeated calls don't launch duplicates.
            if (it.loadingOnAppStart) {
                val streams = it.streamsList
                if (!streams.isNullOrEmpty()
                    && it.streamsListPointer >= 0
                    && !it.webViewStartLoading
                    && it.getWebView() == null) {
                    // getOrNull guards a pointer past the end of the list.
                    val streamToLoad = streams.getOrNull(it.streamsListPointer)
                    if (streamToLoad != null) {
                        (playerState as? TwitchStream)?.let { stream ->
                            stream.webViewStartLoading = true
                        }
                        // The preloader reports the prepared web view back to the current stream
                        TwitchPlayerFragment.PlayerPreloader(context, streamToLoad) { webView ->
                            (getPlayerState() as? TwitchStream)?.apply {
                                setWebView(webView)
                                // A null web view clears the load-on-start flag.
                                loadingOnAppStart = webView != null
                            }
                        }
                    }
                }
            }
        }
    }

    fun shouldEnableWithdrawalStreams(): Boolean = hasEnabledPaySystem

    fun withMultipleStreams(): Boolean = hasMultipleStreams

    fun withAutoplay(): Boolean = autoplayEnabled

    fun getPlayerState(): PlayerState? {
        return playerState
    }

    /**
     * Throws a NullPointerException with no state, or a ClassCastException for another state type.
     */
    fun getTwitchStream(): TwitchStream = playerState!! as TwitchStream

    private fun createStream(twitchConfig: TwitchConfigDto, twitchStreams: List<String>?): TwitchStream {
        // Local copy allows a smart cast of the mutable property.
        val playerState = playerState

        return if (
            playerState is TwitchStream
        ) {
            playerState.copyWithConfig(twitchConfig, twitchStreams)
        } else {
            // A null clientId or request throws here; the pointer starts at 0 for any given list,
            // even an empty one.
            TwitchStream(
                twitchClientId = twitchConfig.clientId!!,
                request = twitchConfig.request!!,
                adFrequency = twitchConfig.adFrequency ?: 0,
                streamsList = twitchStreams?.toMutableList(),
                streamsListPointer = if (twitchStreams == null) -1 else 0,
                loadingOnAppStart = twitchConfig.loadingOnAppStart ?: false
            )
        }
    }
}
