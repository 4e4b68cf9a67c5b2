package app.view

import android.view.View
import app.util.ViewBindingProperty
import kotlin.reflect.KProperty

/** Delegate bound to an existing view: every read gives that view. */
class ViewBinding(private val view: View) : ViewBindingProperty<View> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): View = view
}
