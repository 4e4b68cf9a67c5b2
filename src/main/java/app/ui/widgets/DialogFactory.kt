/*
 * Extension helpers that create a DialogBuilder, run a configuring receiver lambda on it and
 * return it unshown, plus a helper that dismisses a dialog on a view click.
 */
package app.ui.widgets

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment

fun View.setDismissOnClick(dialog: DialogInterface) {
    this.setOnClickListener { dialog.dismiss() }
}

fun Context.buildDialog(theme: Int? = null, configure: DialogBuilder.() -> Unit) =
    DialogBuilder(this, theme).let {
        configure(it)
        it
    }

/**
 * The non-null assertion throws if the fragment is not attached to an activity.
 */
fun Fragment.buildDialog(theme: Int? = null, configure: DialogBuilder.() -> Unit): DialogBuilder =
    activity!!.buildDialog(theme, configure)
