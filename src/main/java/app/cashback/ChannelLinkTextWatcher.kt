/*
 * Forces the bound input field to start with "twitch.tv/": any edit that drops the prefix resets
 * the field to it, with the cursor at the end.
 */
package app.cashback

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import app.ui.binding.CybersportFragmentBinding

class ChannelLinkTextWatcher(private val binding: CybersportFragmentBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        if (!text.startsWith("twitch.tv/")) {
            // This re-enters the watcher, which then passes the check and stops.
            binding.inputField.setText("twitch.tv/")
            val editable = binding.inputField.text
            Selection.setSelection(editable, editable.length)
        }
    }
}
