package app.minigames

import androidx.annotation.LayoutRes
import binding.LayoutBinding
import com.ixritec.common.R
import com.ixritec.common.gui.activities.GameActivity
import com.ixritec.common.gui.base.BaseFragment
import com.ixritec.common.network.models.games.GamesMissionDto
import app.config2.AppConfigStore
import support.asString

/**
 * Base class for game fragments that forwards calls to the hosting [GameActivity].
 */
abstract class BaseGameFragment<VB : LayoutBinding>(@LayoutRes layoutId: Int, name: String = R.string.game_name.asString()) : BaseFragment<VB>(layoutId, name) {

    /**
     * When AppConfigStore.isAlwaysOff is set, requireActivity() throws if the fragment is
     * detached; otherwise a detached fragment yields null and callers skip the call.
     */
    fun getGameActivity(): GameActivity? = if (AppConfigStore.isAlwaysOff) {
        requireActivity() as? GameActivity
    } else {
        activity as? GameActivity
    }

    protected fun showThresholdDialogInActivity() {
        getGameActivity()?.showThresholdDialog()
    }

    override fun showAdThresholdDialog() {
        // These always use requireActivity(), so they throw when detached, whatever isAlwaysOff
        // says, and the cast still yields null for a host other than GameActivity.
        runCoroutine {
            (requireActivity() as? GameActivity)?.showAdThresholdDialog()
        }
    }

    protected fun openGame(game: GamesMissionDto) {
        getGameActivity()?.openGame(game)
    }

    override fun dismissAdThresholdDialog() {
        runCoroutine {
            (requireActivity() as? GameActivity)?.dismissAdThresholdDialog()
        }
    }
}
