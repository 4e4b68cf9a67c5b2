package app.datastore

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** A data store's file sits under the app's files dir and keeps what is written. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreFilesTest {
    @Test
    fun fileRoundTrip() {
        val app = RuntimeEnvironment.getApplication()
        val file = app.getDataStoreFile("settings.pb")
        assertEquals(File(app.filesDir, "datastore/settings.pb"), file)
        file.parentFile!!.mkdirs()
        file.writeText("dark=true")
        assertEquals("dark=true", app.getDataStoreFile("settings.pb").readText())
    }
}
