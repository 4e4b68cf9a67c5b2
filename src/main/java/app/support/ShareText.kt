package app.support

import android.content.Intent
import androidx.fragment.app.Fragment

/** Opens the system's share chooser with text. */
fun ClipboardHelper.shareText(fragment: Fragment, text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // A null title leaves the chooser with the system's default title.
    fragment.startActivity(Intent.createChooser(intent, null))
}
