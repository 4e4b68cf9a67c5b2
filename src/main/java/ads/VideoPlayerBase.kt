/*
 * Base for video player continuations that keeps the root view, activity, video id and playback
 * flags. onViewCreated stores the view and activity and restores the flags from a saved bundle;
 * onSaveInstanceState writes them under keys that start with getKeyPrefix; onDetach drops the
 * activity and resets both flags. Subclasses find views either inside the root view or inside an
 * ancestor picked by screen orientation.
 */
package ads

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ixritec.common.gui.base.Continuation

abstract class VideoPlayerBase : Continuation() {

    private var rootView: View? = null
    protected var activity: Activity? = null
    protected var videoId: String? = null
    protected var isInitialized: Boolean = false
    protected var isPlaying: Boolean = false

    // Searches from the fourth ancestor of the root view in portrait, from the second otherwise.
    protected fun findAncestorView(viewId: Int): View? {
        val activity = activity
        // A null activity counts as not portrait, so the two-level search is used.
        val isPortrait = activity?.resources?.configuration
            ?.orientation == Configuration.ORIENTATION_PORTRAIT

        return if (isPortrait) {
            // rootView must have been set by onViewCreated, or this throws; a missing ancestor
            // along the chain gives null instead.
            rootView!!
                .getParentViewGroup()
                ?.getParentViewGroup()
                ?.getParentViewGroup()
                ?.getParentViewGroup()
                ?.findViewById(viewId)
        } else {
            rootView!!
                .getParentViewGroup()
                ?.getParentViewGroup()
                ?.findViewById(viewId)
        }
    }

    /**
     * videoId and rootView are left as they are.
     */
    override fun onDetach() {
        activity = null
        isInitialized = false
        isPlaying = false
    }

    override fun onViewCreated(
        activity: Activity,
        view: View,
        savedInstanceState: Bundle?
    ) {
        rootView = view
        this.activity = activity

        // Example: with prefix "main" the keys are "mainVideoId", "mainInitialized" and
        // "mainPlaying"; missing keys give null, false and false.
        savedInstanceState?.let { savedState ->
            restoreState(
                videoId = savedState.getString("${getKeyPrefix()}VideoId", null),
                initialized = savedState.getBoolean("${getKeyPrefix()}Initialized", false),
                playing = savedState.getBoolean("${getKeyPrefix()}Playing", false),
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putString("${getKeyPrefix()}VideoId", videoId)
            putBoolean("${getKeyPrefix()}Initialized", isInitialized)
            putBoolean("${getKeyPrefix()}Playing", isPlaying)
        }
        // The subclass's key prefix keeps these entries apart from those of other continuations
        // that write to the same bundle.
        super.onSaveInstanceState(outState)
    }

    abstract fun getKeyPrefix(): String

    fun restoreState(
        videoId: String?,
        initialized: Boolean,
        playing: Boolean
    ) {
        this.videoId = videoId
        this.isInitialized = initialized
        this.isPlaying = playing
    }

    /**
     * Throws if called before onViewCreated has set rootView.
     */
    protected fun findViewInRoot(viewId: Int): View =
        rootView!!.findViewById(viewId)

    private fun View.getParentViewGroup(): ViewGroup? =
        parent as? ViewGroup
}
