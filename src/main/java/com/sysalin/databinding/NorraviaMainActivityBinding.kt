package com.sysalin.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.sysalin.R
import com.sysalin.ui.activities.MainActivity

/**
 * Binding of layout norravia_main_activity (variable activity): the themed header with the profile
 * button, logo and referral/close actions, the multiplier banner, the accent image and the bottom bar.
 */
class NorraviaMainActivityBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each id must exist in the layout. A null lookup fails the non-null property when the binding
     * is built.
     */
    val header: View = root.findViewById(R.id.header)
    val profileActionBtn: AppCompatImageView = root.findViewById(R.id.profileActionBtn)
    val logoImage: ImageView = root.findViewById(R.id.logoImage)
    val refButton: View = root.findViewById(R.id.refButton)
    val closeButton: View = root.findViewById(R.id.closeButton)
    val multiplierBanner: TextView = root.findViewById(R.id.multiplierBanner)
    val accentImage: ImageView = root.findViewById(R.id.accentImage)
    val bottomBar: View = root.findViewById(R.id.bottomBar)

    private var activity: MainActivity? = null
    private var dirty = true

    init {
        setRootTag(root)
    }

    /** The layout's click handlers call the activity's profileAction, refClick and close. */
    fun setActivity(activity: MainActivity?) {
        // The click listeners change only in executeBindings, after the rebind this requests.
        this.activity = activity
        invalidateAll()
    }

    override fun invalidateAll() { dirty = true; requestRebind() }
    override fun hasPendingBindings() = dirty
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        dirty = false
        val a = activity
        // A null activity clears all three click listeners.
        profileActionBtn.setOnClickListener(a?.let { View.OnClickListener(it::profileAction) })
        refButton.setOnClickListener(a?.let { View.OnClickListener(it::refClick) })
        closeButton.setOnClickListener(a?.let { View.OnClickListener(it::close) })
    }
}
