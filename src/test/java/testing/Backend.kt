package testing

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.ixritec.common.gui.activities.LaunchActivity
import com.ixritec.common.gui.activities.MainActivity
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * One stand-in backend for the run, started before the app so that the app's first calls reach it.
 */
object Backend {
    val server: BackendServer = BackendServer().start().also { System.setProperty("app.api.url", it.url) }
}

/**
 * Base of the classes that run the app: the backend starts before the app's Application does.
 */
abstract class WithBackend {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.server
        }
    }
}

/**
 * Creates the content providers of the manifest, as the platform does when it starts the app
 * (Robolectric leaves them out).
 */
fun installProviders() {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
    }
}

/** Runs the main looper until value gives something, for up to 15 seconds; null if it never does. */
fun <T> await(value: () -> T?): T? {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(50)
    }
    return null
}

/** Starts LaunchActivity (a new device signs up) and the activity that it starts. */
fun launch(toScreen: String? = null): LaunchActivity {
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(LaunchActivity::class.java, Intent(app, LaunchActivity::class.java).putExtra("to_screen", toScreen)).setup().get()
}

/** Signs a new device up through LaunchActivity and opens the MainActivity that it starts, as the platform does. */
fun signedInMain(toScreen: String? = null): MainActivity {
    launch(toScreen)
    val intent = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
    installProviders()
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}
