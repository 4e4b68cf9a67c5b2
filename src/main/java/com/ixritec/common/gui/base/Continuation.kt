package com.ixritec.common.gui.base

import android.app.Activity
import android.os.Bundle
import android.view.View

/**
 * A plugin of a screen (BaseFragment.plugins()): it follows the screen's view, state saving and
 * detach. Every callback is a no-op unless overridden.
 */
abstract class Continuation {

    open fun onViewCreated(activity: Activity, view: View, savedInstanceState: Bundle?) = Unit

    open fun onSaveInstanceState(outState: Bundle) = Unit

    open fun onDestroyView() = Unit

    open fun onDetach() = Unit
}
