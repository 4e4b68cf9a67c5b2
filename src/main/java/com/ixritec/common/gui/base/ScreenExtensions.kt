package com.ixritec.common.gui.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar

/** Shows the screen's title in the activity's action bar. */
fun BaseFragment.setupActionBar(actionBar: ActionBar) {
    // The title is copied once, so after it changes this has to be called again.
    actionBar.title = title
}

/** Hands the activity's content view to each of its plugins (configs). */
fun BaseActivity.attachView(activity: Activity, view: View, savedInstanceState: Bundle?) =
    configs.forEach { it.onActivityViewCreated(activity, view, savedInstanceState) }
