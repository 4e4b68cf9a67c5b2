/*
 * Abstract set of lifecycle hooks: onCreate defaults to a no-op, and subclasses must implement the
 * two view hooks.
 */
package com.ixritec.common.gui.base

import android.app.Activity
import android.os.Bundle
import android.view.View

abstract class ActivityCallback {

    open fun onCreate(bundle: Bundle) = Unit

    abstract fun onActivityViewCreated(context: Activity, rootView: View, savedInstanceState: Bundle?)

    abstract fun onViewReady()

}
