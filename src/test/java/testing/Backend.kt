package testing

import android.content.pm.PackageManager
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
