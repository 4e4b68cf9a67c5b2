/*
 * Lets implementers supply only onItemSelected, since onNothingSelected is ignored.
 */
package app.withdrawal

import android.widget.AdapterView

interface SelectionListener : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
