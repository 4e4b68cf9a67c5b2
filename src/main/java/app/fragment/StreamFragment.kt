/*
 * Supplies a TwitchPlayerFragment only when the player state is a TwitchStream with at least one
 * stream; otherwise no plugin is added.
 */
package app.fragment

import ads.TwitchPlayerFragment
import ads.VideoPlayerBase
import app.withdrawal.text.PlayerState
import app.withdrawal.text.TwitchStream

internal class StreamFragment : BaseStreamFragment() {
    override fun createPlugin(state: PlayerState?): VideoPlayerBase? {
        val hasStreams = state is TwitchStream && state.streamsList?.isNotEmpty() == true
        return if (hasStreams) TwitchPlayerFragment(getPluginHost()) else null
    }

    companion object
}
