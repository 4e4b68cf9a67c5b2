package app.savedstate

import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A view keeps its saved-state owner, whose registry saves and restores state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewOwnerUtilsTest {
    @Test
    fun ownerIsStoredOnTheView() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val owner = object : SavedStateOwner {
            override val savedStateRegistry = activity.savedStateRegistry
            override fun getLifecycle() = activity.lifecycle
        }
        val view = View(activity)
        view.setSavedStateOwner(owner)
        assertSame(owner, view.getTag(TagIds.SAVED_STATE_OWNER))
    }
}
