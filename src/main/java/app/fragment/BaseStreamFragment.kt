/*
 * Hosts a stream screen on the fragment_stream layout. On creation it asks the subclass for a
 * video player plugin built from TwitchPlayerManager's current player state, and adds the plugin
 * to plugins() when one is returned. The plugin host callback is stored and also set as
 * onLoadCallback on every TwitchPlayerFragment already in plugins(), so a host set after onCreate
 * still reaches the player.
 */
package app.fragment

import ads.TwitchPlayerFragment
import ads.VideoPlayerBase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WebViewBinding
import app.withdrawal.text.PlayerState
import app.withdrawal.text.TwitchPlayerManager
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseBindingFragment as BindingFragment

internal abstract class BaseStreamFragment :
    BindingFragment<WebViewBinding>(R.layout.fragment_stream, null) {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WebViewBinding =
        { inflater, parent, attach -> WebViewBinding.bind(inflater.inflate(R.layout.fragment_stream, parent, attach)) }
    override fun onBindingCreated(binding: WebViewBinding, view: View, savedInstanceState: Bundle?) {
    }
    private var pluginHost: (() -> Unit)? = null
    fun getPluginHost(): (() -> Unit)? = pluginHost

    fun setPluginHost(host: (() -> Unit)?) {
        pluginHost = host
        plugins().forEach { plugin ->
            if (plugin is TwitchPlayerFragment) {
                plugin.onLoadCallback = host
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its plugins list across configuration changes.
        retainInstance = true
        val plugin = createPlugin(TwitchPlayerManager.getPlayerState())
        if (plugin != null) {
            plugins().add(plugin)
        }
    }
    protected abstract fun createPlugin(state: PlayerState?): VideoPlayerBase?
}
