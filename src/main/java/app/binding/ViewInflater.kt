/*
 * Inflates a layout with this ViewGroup as parent, unattached unless asked.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflateItem(
    layoutRes: Int,
    attachToRoot: Boolean = false,
) : View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
