/*
 * Watches the shared app state for an activity and shows an update popup when a session-required
 * update state arrives. attach starts observing; onStateChanged remembers the latest state and
 * either shows the popup or, on ReadyState, clears the clipboard and resets the state to
 * InitialState. resume shows a dismissed popup again and observes again, unregister stops
 * observing and dismisses, and detach drops the activity, dismiss callback and popup references.
 */
package ads

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.cashback.InfoPopup
import app.state.AppState
import app.state.AppStateHolder
import app.state.InitialState
import app.state.ReadyState
import app.state.SessionRequiredAppUpdateState
import com.ixritec.common.gui.IxriTecApplication
import app.support.ClipboardHelper

class UpdateDialogController {

    private var activity: AppCompatActivity? = null
    private var currentState: AppState? = null
    private var onDismissListener: (() -> Unit)? = null
    private var popup: InfoPopup? = null

    fun showUpdatePopup(stateInfo: SessionRequiredAppUpdateState) {
        // Only one popup at a time; an update state arriving while it is showing is ignored.
        if (popup?.isShowing() == true) {
            return
        }

        val activity = activity ?: return
        val updateUri = stateInfo.uri
        // The popup gets a view intent only when the update URI is present and some installed app
        // can handle it; otherwise it gets null.
        val intent = if (updateUri == null) null else {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUri))
            val hasResolver = marketIntent.resolveActivity(
                IxriTecApplication.appContext.packageManager
            ) != null
            if (hasResolver) marketIntent else null
        }
        popup = InfoPopup(activity, intent, onDismissListener).show()
    }

    private val stateObserver = Observer<AppState> {
        onStateChanged(state = it)
    }

    fun unregister() {
        activity?.let {
            AppStateHolder
                .state
                .removeObservers(it)
        }
        popup?.dismiss()
    }

    fun attach(activity: AppCompatActivity, onDismissListener: () -> Unit) {
        this.activity = activity
        this.onDismissListener = onDismissListener

        AppStateHolder
            .state
            .observe(activity, stateObserver)
    }

    fun detach() {
        activity = null
        onDismissListener = null
        popup = null
    }

    private fun onStateChanged(state: AppState) {
        this.currentState = state

        if (state is SessionRequiredAppUpdateState) {
            showUpdatePopup(stateInfo = state)
        } else if (state is ReadyState) {
            activity?.let { ClipboardHelper.clear(it) }
            // The observer then sees InitialState, which this method does nothing with.
            AppStateHolder
                .setState(InitialState)
        }
    }

    fun resume() {
        // Shows the popup again only if one was created before and is no longer showing; with no
        // earlier popup nothing is shown.
        currentState
            ?.let { it as? SessionRequiredAppUpdateState }
            ?.let { stateInfo ->
                popup?.let { if (!it.isShowing()) showUpdatePopup(stateInfo = stateInfo) }
            }

        // Observes again with the same observer, restoring what unregister removed for this
        // activity.
        activity?.let {
            AppStateHolder
                .state
                .observe(it, stateObserver)
        }
    }
}
