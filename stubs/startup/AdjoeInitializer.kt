// Stand-in for the Adjoe SDK's start-up hook, which the app calls from attachBaseContext in every
// process: the stand-in SDK needs no set-up there.
package startup

import android.app.Application

object AdjoeInitializer {

    fun attach(application: Application) = Unit
}
