/*
 * Builds paths for DataStore files inside the app's "datastore" files subfolder.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.getDataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}
