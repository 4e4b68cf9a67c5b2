/*
 * Builds a vertical menu of styled items. Four fixed items are created and added during
 * construction. Three optional items are created the first time their enable call gets true.
 * Margins come from view attributes, falling back to 8dp. Each add is followed by a one-shot
 * layout listener: if any item is shorter than 50dp, it shrinks the margins and switches every
 * item to a compact style. itemsList is the one list the margin and style passes walk, so any new
 * item must also appear there.
 */
package com.ixritec.gui.menu

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import com.ixritec.common.R
import app.menu.MenuItemView

@OptIn(ExperimentalStdlibApi::class)
class MenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var horizontalMargin = 0
    private var verticalMargin = 0

    /**
     * Lazy, but first touched in readAttributes during init, so all four fixed items exist once
     * construction finishes.
     */
    val accountMenuItem: MenuItemView by lazy { createMenuItem(R.style.MenuItem_Account) }
    val payoutsMenuItem: MenuItemView by lazy { createMenuItem(R.style.MenuItem_Payouts) }
    val chestMenuItem: MenuItemView by lazy { createMenuItem(R.style.MenuItem_Chest) }
    val inviteMenuItem: MenuItemView by lazy { createMenuItem(R.style.MenuItem_Invite) }
    /**
     * Null until the matching set…Enabled call first receives true.
     */
    var skinsMenuItem: MenuItemView? = null
    var cybersportMenuItem: MenuItemView? = null
    var blackmarketMenuItem: MenuItemView? = null

    init {
        orientation = LinearLayout.VERTICAL
        readAttributes(context, attrs)
    }

    /**
     * With no defStyleAttr, MenuViewDefault supplies any margin the XML leaves unset.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.MenuView, defStyleAttr, R.style.MenuViewDefault)

        // At density 2.0 this 8dp fallback becomes 16px.
        val defMargin = dpToPx(8f, context).toInt()
        horizontalMargin = typedArray.getDimensionPixelSize(R.styleable.MenuView_menuHorizontalMargin, defMargin)
        verticalMargin = typedArray.getDimensionPixelSize(R.styleable.MenuView_menuVerticalMargin, defMargin)
        typedArray.recycle()

        // Reading the lazy properties here creates the items, in this order, top to bottom.
        listOfNotNull(accountMenuItem, payoutsMenuItem, chestMenuItem, inviteMenuItem)
                .forEach { addMenuItem(it) }
        adjustItemStyles()
    }

    // After layout, compacts margins and item padding when the smallest item is shorter than 50dp
    private fun adjustItemStyles() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the check runs once per adjustItemStyles call, not on every
                // later layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val defMinHeight = dpToPx(50f, context)
                // An empty list falls back to exactly 50dp, which fails the check below, so
                // nothing compacts. At density 3 the threshold is 150px, so a 120px item triggers
                // compact mode.
                val minHeight = itemsList.minByOrNull { it.height }?.height?.toFloat() ?: defMinHeight
                if (minHeight < defMinHeight) {
                    verticalMargin = (dpToPx(4f, context)).toInt()
                    itemsList.forEach {
                        it.style = it.style.copy(paddingVerticalDp = dpToPx(2f, context), compactMode = true)
                    }
                }
                // Runs even without compacting, so every item, old or new, picks up the current
                // verticalMargin.
                itemsList.forEach { it.applyMargins() }
            }
        })
    }

    /**
     * The cast holds only for items attached through addMenuItem, which sets
     * LinearLayout.LayoutParams.
     */
    private fun MenuItemView.applyMargins() {
        (layoutParams as LinearLayout.LayoutParams).setMargins(
                horizontalMargin,
                verticalMargin,
                horizontalMargin,
                verticalMargin)
    }

    @SuppressLint("ResourceType")
    private fun createMenuItem(@StyleRes default: Int): MenuItemView {
        val typedArray = context.theme.obtainStyledAttributes(
                default, R.styleable.MenuItem)
        // The view reads its style from the array while it is built, so the array can go after.
        return MenuItemView(context, typedArray).also { typedArray.recycle() }
    }

    private fun dpToPx(value: Float, it: Context) =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, it.resources.displayMetrics)

    private fun addMenuItem(menuItem: MenuItemView) {
        // MATCH_PARENT height with weight 1 splits the vertical space evenly among the visible
        // items.
        addView(menuItem, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        menuItem.applyMargins()
    }

    /**
     * The item is created and attached only on the first true. Later calls only toggle its
     * visibility, and false before any true does nothing.
     */
    fun setCybersportEnabled(value: Boolean) {
        if (value && cybersportMenuItem == null) {
            cybersportMenuItem = createMenuItem(R.style.MenuItem_Cybersport)
            addMenuItem(cybersportMenuItem!!)
            adjustItemStyles()
        }
        cybersportMenuItem?.isVisible = value
    }

    fun setBlackmarketEnabled(value: Boolean) {
        if (value && blackmarketMenuItem == null) {
            blackmarketMenuItem = createMenuItem(R.style.MenuItem_Blackmarket)
            addMenuItem(blackmarketMenuItem!!)
            adjustItemStyles()
        }
        blackmarketMenuItem?.isVisible = value
    }

    /**
     * Unlike the other two setters, this only ever adds the item and leaves visibility untouched.
     */
    fun setSkinsEnabled(value: Boolean) {
        if (value && skinsMenuItem == null) {
            skinsMenuItem = createMenuItem(R.style.MenuItem_Skins)
            addMenuItem(skinsMenuItem!!)
            adjustItemStyles()
        }
    }

    /**
     * Rebuilt on every read. Fixed items come first, then whichever optional items exist.
     */
    val itemsList: List<MenuItemView>
        get() = listOfNotNull(
                accountMenuItem,
                payoutsMenuItem,
                chestMenuItem,
                inviteMenuItem,
                skinsMenuItem,
                cybersportMenuItem,
                blackmarketMenuItem)
}
