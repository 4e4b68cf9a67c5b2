/*
 * Makes the drawer's plain open and close calls act on the drawer at the end edge.
 */
package com.ixritec.common.gui.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout

class RightDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    DrawerLayout(context, attrs) {

    /**
     * Targets Gravity.END for both actions instead of the DrawerLayout default.
     */
    override fun open() {
        this.openDrawer(Gravity.END)
    }

    override fun close() {
        this.closeDrawer(Gravity.END)
    }


}
