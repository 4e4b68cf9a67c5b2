/*
 * Draws a row of equal-width image slots that shows progress between min and max. Each call to
 * setRange or setProgress rebuilds the slots and then sets their images.
 */
package com.ixritec.common.gui.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.ixritec.common.R
import androidx.core.view.children
import app.support.ResourceUtils.dpToPx

class CashbackProgressbar @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var progress = 0
    private var min = 0
    private var max = 10
    @DrawableRes private var itemBackground = R.drawable.cashback_empty
    @DrawableRes private var itemPrimary = R.drawable.cashback_selected
    @DrawableRes private var itemSecondary = R.drawable.cashback_finished

    init {
        rebuildItems()
    }

    private fun rebuildItems() {
        orientation = HORIZONTAL
        if (childCount != 0) removeAllViews()

        // At or past max the bar collapses to a single slot; otherwise there is one slot per value
        // from min up to max minus one, so 0 until 10 gives 10 slots.
        if (progress >= max) addView(itemView)
        else (min until max).forEach { _ -> addView(itemView) }
        updateItemImages()
    }

    /**
     * With min 2, max 7 and progress 4 there are five slots, and the first two show itemPrimary.
     */
    private fun updateItemImages() {
        if (childCount == 0) return


        // Full progress shows every item as finished. Otherwise the first `progress - min` slots
        // are marked selected and the rest keep the empty image.
        if (progress >= max) children.mapNotNull { it as? ImageView }.forEach { it.setImageResource(itemSecondary) }
        else children.mapNotNull { it as? ImageView }.forEachIndexed { index, view -> if (index < progress - min) view.setImageResource(itemPrimary) }
    }


    /**
     * Because this is a getter, each read builds a new ImageView, which lets the loop add distinct
     * children; weight 1 gives every slot the same share of the row.
     */
    private val itemView: ImageView
        get() = ImageView(context).apply {
            adjustViewBounds = true
            setImageResource(itemBackground)
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1f).apply {
                setMargins(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4))
            }
        }

    fun setRange(newMin: Int, newMax: Int, onFail: (() -> Unit)?) {
        // Without onFail, an inverted or empty range throws; when onFail is given, it is called
        // and the new bounds are still stored.
        if (newMin >= newMax) {
            if (onFail == null) throw RuntimeException("min must be less than max")
            onFail()
        }
        min = newMin
        max = newMax
        rebuildItems()
    }

    fun setProgress(newProgress: Int, onFail: (() -> Unit)? = null) {
        // Only the lower bound is checked; values at or above max are accepted and shown as a
        // single finished slot.
        if (newProgress < min) {
            if (onFail == null) throw RuntimeException("progress must be <= than max and >= min")
            onFail()
        }
        progress = newProgress
        rebuildItems()
    }
}
