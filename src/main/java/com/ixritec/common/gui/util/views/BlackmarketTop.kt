/*
 * Shows a ranked list of blackmarket top items in pages of five. Each row holds a rank label, an
 * item view and a divider, and a button below the rows reveals more. refresh removes all children,
 * rebuilds up to visibleCount rows plus the button when items remain, then bindRows pushes data
 * into the item views by position. setItems and the button click both change state and call
 * refresh, so rows are rebuilt rather than updated in place.
 */
package com.ixritec.common.gui.util.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.children
import blackmarket.BlackmarketItemView
import com.ixritec.common.R
import com.ixritec.common.network.models.blackmarket.BlackmarketTopItemDto
import app.support.ResourceUtils
import app.support.ResourceUtils.dpToPx
import app.ui.widgets.setTintColor
import java.util.Date

class BlackmarketTop @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Ten sample entries fill the view until setItems replaces them, so the first page and the
     * more button appear before real data arrives.
     */
    private var items: List<BlackmarketTopItemDto> = MutableList(10) { createSampleItem() }
    private val pageSize = 5
    /**
     * Number of rows currently built; it grows by pageSize per click, and setItems does not reset
     * it.
     */
    private var visibleCount = pageSize
    private var highlighted = false

    // Placeholder entries shown until setItems is called.
    companion object SampleItemFactory {
        private fun createSampleItem() = BlackmarketTopItemDto(
                null,
                100.0,
                1000.0,
                0.1,
                null,
                Date().time
        )
    }

    init {
        refresh()
    }

    private fun refresh() {
        orientation = VERTICAL
        if (childCount != 0) removeAllViews()
        (1..minOf(visibleCount, items.size)).forEach { i -> addView(createRow(i)) }
        // The button appears only while some items stay hidden, so it goes away once visibleCount
        // reaches items.size.
        if (visibleCount < items.size) addView(createMoreButton())
        bindRows()
    }

    private fun bindRows() {
        if (childCount == 0) return

        // Only RelativeLayout children count, which skips the more button. The first
        // BlackmarketItemView of each row gets the item at the same index, and getOrNull leaves a
        // view unbound if there is no item for it.
        children.mapNotNull { it as? RelativeLayout }
                .mapNotNull { it.children.firstOrNull { it is BlackmarketItemView } }
                .mapNotNull { it as? BlackmarketItemView }
                .forEachIndexed { i, row ->
                    items.getOrNull(i)?.let { row.bind(it, highlighted) }
                }
    }

    private fun createMoreButton() = Button(context).apply {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER }
        isAllCaps = true
        setTintColor(ResourceUtils.getColor(accentColor))
        setTextColor(ResourceUtils.getColor(R.color.white))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        text = ResourceUtils.getString(R.string.title_more_events)
        setOnClickListener {
            // Clamps to the list size: with 12 items and 10 visible, 15 exceeds 12, so
            // visibleCount becomes 12.
            visibleCount = if (visibleCount + pageSize > items.size) items.size
            else visibleCount + pageSize
            refresh()
        }
    }

    private fun createRow(position: Int): View {
        // Fresh ids let the three siblings refer to each other in RelativeLayout rules: the label
        // aligns to the row's top and bottom, the row sits right of the label, and the divider
        // goes below the row.
        val rowId = View.generateViewId()
        val positionId = View.generateViewId()
        val dividerId = View.generateViewId()
        val row = BlackmarketItemView(context).apply {
            id = rowId
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.RIGHT_OF, positionId)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                setMargins(dpToPx(8), 0, 0, 0)
            }
        }
        val position = TextView(context).apply {
            id = positionId
            layoutParams = RelativeLayout.LayoutParams(dpToPx(40), WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_TOP, rowId)
                addRule(RelativeLayout.ALIGN_BOTTOM, rowId)
                addRule(RelativeLayout.ALIGN_PARENT_START)
                setMargins(dpToPx(8), 0, 0, 0)
            }
            gravity = Gravity.CENTER_VERTICAL
            text = "$position."
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(ResourceUtils.getColor(accentColor))
            setTypeface(null, Typeface.BOLD)
        }
        val divider = View(context).apply {
            id = dividerId
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, dpToPx(1)).apply {
                addRule(RelativeLayout.BELOW, rowId)
                setMargins(0, 0, 0, dpToPx(8))
            }
            setBackgroundColor(ResourceUtils.getColor(R.color.gray_700))
        }


        return RelativeLayout(context)
                .apply {
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

                    // The item view is added first, and bindRows relies on this when it takes the
                    // first BlackmarketItemView of each row.
                    val views = listOf<View>(row, position, divider)
                    views.forEach(this::addView)
                }
    }

    private val accentColor: Int
        /**
         * Read only while views are built, so a change to highlighted shows only after refresh
         * recreates them.
         */
        @ColorRes get() = if (highlighted) R.color.green_400 else R.color.blue_500

    fun setItems(topItems: List<BlackmarketTopItemDto>, isHighlighted: Boolean) {
        items = topItems
        highlighted = isHighlighted
        refresh()
    }
}
