/*
 * Wraps the receiver view in a ViewBinding, typed as ViewBindingProperty<View>.
 */
package app.view

import android.view.View
import app.util.ViewBindingProperty

fun View.viewBinding(): ViewBindingProperty<View> =
    ViewBinding(this)
