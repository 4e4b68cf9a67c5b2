package app.fragment

import ads.TwitchPlayerFragment
import ads.VideoPlayerBase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action.Action
import app.ui.binding.WebViewBinding2
import app.withdrawal.text.PlayerState
import app.withdrawal.text.TwitchPlayerManager
import com.ixritec.common.gui.base.BindingFragment

internal abstract class BaseBindingFragment :
    BindingFragment<WebViewBinding2>(R.layout.fragment_webview, null) {
    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> WebViewBinding2 =
        { inflater, parent, attach -> WebViewBinding2.inflate(inflater, parent, attach) }
    override fun WebViewBinding2.onViewBound(view: View, savedInstanceState: Bundle?) {
    }
    private var pluginHost: Action<Unit>? = null
    fun getPluginHost(): Action<Unit>? = pluginHost

    /**
     * Passes the host on to every Twitch player plugin already added; plugins added later do not
     * get it from here.
     */
    fun setPluginHost(host: Action<Unit>?) {
        pluginHost = host
        plugins().forEach { plugin ->
            if (plugin is TwitchPlayerFragment) {
                plugin.setOnLoadCallback(host)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the instance and its plugin list across configuration changes, so onCreate runs
        // once.
        retainInstance = true
        // A subclass may decline a plugin by returning null; then nothing is added.
        val plugin = createPlugin(TwitchPlayerManager.instance.playerState)
        if (plugin != null) {
            plugins().add(plugin)
        }
    }
    protected abstract fun createPlugin(state: PlayerState?): VideoPlayerBase?
}
