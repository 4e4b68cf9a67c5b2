/*
 * A Timber tree that echoes every log to Logcat and appends ERROR-priority messages, with a
 * timestamp, to logs.txt in a logs folder under the app's files directory. Constructing an
 * instance sets the directory that the companion's LOG_DIRECTORY and getLogUri read. getLogUri
 * exposes the file through a FileProvider URI so it can be shared.
 */
package app.support

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import app.webview.WebViewHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

class FileLogTree : Timber.Tree() {

  companion object {
    private var logDirectory = ""

    val LOG_DIRECTORY: String
      get() = logDirectory

    /**
     * Returns null unless logs.txt exists and is readable; the authority is the given package name
     * plus ".fileprovider".
     */
    fun getLogUri(basePackageName: String): Uri? {
      var uri: Uri? = null
      val dir = File(LOG_DIRECTORY)
      val file = File(dir, "logs.txt")
      if (file.exists() && file.canRead()) {
        val authority = basePackageName + ".fileprovider"
        uri = FileProvider.getUriForFile(WebViewHelper.toolsAppContext, authority, file)
      }
      return uri
    }
  }

  init {
    logDirectory = WebViewHelper.toolsAppContext.filesDir.toString() + File.separator + "logs"
  }

  /**
   * Logs into LogCat all the time, logs into file only if error level
   */
  @SuppressLint("SimpleDateFormat")
  protected override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    Log.println(priority, tag, message)

    if (priority == Log.ERROR) {
      try {
        val dir = File(LOG_DIRECTORY)
        if (!dir.exists()) dir.mkdirs()

        val file = File(dir, "logs.txt")
        file.createNewFile()
        if (file.exists()) {
          val dateFormat = SimpleDateFormat("dd-MM-yyyy||HH:mm")
          val date = Date(System.currentTimeMillis())
          // The file is opened in append mode, so earlier entries are kept, and each entry ends
          // with a blank line.
          val stream = FileOutputStream(file, true)
          stream.write(("/E: " + dateFormat.format(date) + " " + message + "\n\n").toByteArray())
          stream.close()
        }
      } catch (e: IOException) {
        // Failures are reported straight to Logcat, not through Timber.
        Log.println(Log.ERROR, "FileLogTree", "Error while logging into file: " + e)
      }

    }
  }
}
