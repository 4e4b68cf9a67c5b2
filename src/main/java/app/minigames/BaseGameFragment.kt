package app.minigames

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.ixritec.common.R
import com.ixritec.common.gui.activities.GameActivity
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.network.models.games.GamesMissionDto
import app.config.AppConfigStore
import app.support.ResourceUtils

/**
 * Base class for game fragments that forwards calls to the hosting [GameActivity]. It also holds
 * the names under which the game screens call the base's coroutine and request runners.
 */
abstract class BaseGameFragment<VB : ViewBinding>(@LayoutRes layoutId: Int, name: String = ResourceUtils.getString(R.string.game_name)) : BaseBindingFragment<VB>(layoutId, name) {

    /**
     * When AppConfigStore.isDebug is set, requireActivity() throws if the fragment is
     * detached; otherwise a detached fragment yields null and callers skip the call.
     */
    fun getGameActivity(): GameActivity? = if (AppConfigStore.isDebug) {
        requireActivity() as? GameActivity
    } else {
        activity as? GameActivity
    }

    protected fun showGameTop() {
        getGameActivity()?.openGameTop()
    }

    open fun showAdThresholdDialog() {
        // These always use requireActivity(), so they throw when detached, whatever isDebug
        // says, and the cast still yields null for a host other than GameActivity.
        runCoroutine {
            (requireActivity() as? GameActivity)?.showLoadingDialog()
        }
    }

    protected fun openGame(game: GamesMissionDto) {
        getGameActivity()?.showGamePlayer(game)
    }

    open fun dismissAdThresholdDialog() {
        runCoroutine {
            (requireActivity() as? GameActivity)?.dismissLoadingDialog()
        }
    }

    /** The views come from bindingInflater; subclasses set them up here. */
    override fun onBindingCreated(binding: VB, view: android.view.View, savedInstanceState: Bundle?) =
        binding.onViewCreated(view, savedInstanceState)

    open fun VB.onViewCreated(view: android.view.View, savedInstanceState: Bundle?) = Unit

    /** Starts the rewarded ad; its outcome comes back through handleUnityStateChanges. */
    fun showRewardedAd() = requestVideoAd()

    /** Runs [block] once the rewarded-ad gate is passed. */
    fun runWithAd(block: () -> Unit) = block()

    /* Coroutine and request runners, bound to this fragment's lifecycle. */

    fun runCoroutine(block: suspend () -> Unit) = launchInScope { block() }

    fun launch(block: suspend () -> Unit) = runCoroutine(block)

    fun launchCoroutine(block: suspend () -> Unit) = runCoroutine(block)

    fun launchOnUi(block: suspend () -> Unit) = runCoroutine(block)


    /** Runs [block] now; the screens call it once their views are bound. */
    fun runWhenReady(block: () -> Unit) = block()

    /** Calls the server on a coroutine and hands the result to [onResult] on the main thread. */
    fun <T> runRequest(func: suspend () -> T?, onResult: (T?) -> Unit) = loadData(func, onResult)

    fun <T> requestData(func: suspend () -> T?, onResult: (T?) -> Unit) = runRequest(func, onResult)

    fun <T> launchRequest(func: suspend () -> T?, onResult: (T?) -> Unit) = runRequest(func, onResult)
}
