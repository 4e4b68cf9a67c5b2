/*
 * Sizes the children of a RecyclerView grid to whichever of two configurable pixel heights is
 * larger in dp. All three layout-params factories pass their result through applyHeight.
 * checkLayoutParams compares params against a freshly built default, so params with a different
 * width or height fail the check. The setters only store values, so they must run before children
 * are laid out to take effect.
 */
package com.ixritec.common.gui.fragments.offerwalls

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ResourceUtils.pxToDp

class SpanGridLayoutManager : GridLayoutManager {
    private var primaryHeight: Int = 0
    private var fallbackHeight: Int = 0

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    // Picks whichever height is larger once both are compared in dp.
    private fun applyHeight(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Ties keep primaryHeight; with primary 0 and fallback 300, lp.height becomes 300.
        lp.height = if (pxToDp(primaryHeight) < pxToDp(fallbackHeight)) fallbackHeight else primaryHeight
        return lp
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?) = applyHeight(super.generateLayoutParams(lp))

    fun setPrimaryHeight(value: Int) {
        primaryHeight = value
    }

    fun setFallbackHeight(value: Int) {
        fallbackHeight = value
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?) = applyHeight(super.generateLayoutParams(context, attrs))

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        val params = generateDefaultLayoutParams()
        return super.checkLayoutParams(lp) && lp != null && params.width == lp.width && params.height == lp.height
    }

    override fun generateDefaultLayoutParams() = applyHeight(super.generateDefaultLayoutParams())
}
