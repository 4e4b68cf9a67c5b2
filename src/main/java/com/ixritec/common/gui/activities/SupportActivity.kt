/*
 * Shows SupportFragment inside the content container of the feed_activity layout, after merging
 * the registry's configs and calling attachView on that container.
 */
package com.ixritec.common.gui.activities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import app.bottombar.ScreenRegistry
import app.cashback.SupportFragment
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseActivity
import com.ixritec.common.gui.base.attachView

class SupportActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configs += ScreenRegistry.instance.loadConfigs
        setContentView(R.layout.feed_activity)

        findViewById<View>(R.id.content)?.let { attachView(this, it, savedInstanceState) }

        // Added only on first creation; after recreation the fragment manager restores the
        // fragment tagged SUPPORT.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.content, SupportFragment.create(), "SUPPORT")
            }
        }
    }
}
