/*
 * Hosts a PaySystemTipFragment, created through its no-argument constructor, in the content
 * container of the feed_activity layout.
 */
package com.ixritec.common.gui.activities

import android.os.Bundle
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseActivity
import app.withdrawal.PaySystemTipFragment

class SignupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.feed_activity)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.content, PaySystemTipFragment::class.java.getConstructor().newInstance(), "ACCOUNT_FRAGMENT")
            }.commit()
        }
    }
}
