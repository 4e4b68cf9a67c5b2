/*
 * Lays out a grid of user entries, each an avatar image and a name, with itemsPerRow entries per
 * horizontal row stacked in this vertical LinearLayout. rebuildRows drives everything: it clears
 * the children, creates ceil(size / itemsPerRow) rows through createRow, and each row inflates its
 * item views through createItemView; bindAllItems then fills every item from topItems by its row
 * and column position. Until setTopItems is called, ten placeholder entries are shown, and each
 * call replaces the list and rebuilds the grid from scratch.
 */
package com.ixritec.common.gui.util.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.ixritec.common.R
import com.squareup.picasso.Picasso
import transform.CircleTransform
import app.support.ResourceUtils
import app.support.ResourceUtils.dpToPx
import kotlin.math.ceil
import kotlin.math.min

class CybersportTop @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    companion object

    data class TopItem(val userName: String, val userIconUrl: String)


    /**
     * Ten identical placeholder entries, so the default grid is ceil(10 / 4) = 3 rows of 4, 4 and
     * 2 items.
     */
    private var topItems: List<TopItem> =
        List(
            size = 10,
            init = {
                TopItem(
                    userName = "unknown",
                    userIconUrl = "https://www.pikpng.com/pngl/m/597-5973888_png-file-unknown-icon-clipart.png"
                )
            }
        )

    private var itemsPerRow: Int = 4

    /**
     * Runs after the property initializers above it, because they are declared first; moving it
     * above them would build rows from unset values.
     */
    init {
        this.rebuildRows()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setTopItems(topItems: List<TopItem>) {
        this.topItems = topItems
        this.rebuildRows()
    }

    private fun createItemView(rightOrLeft: Int? = null): View =
        ResourceUtils.inflateView(R.layout.cybersport_top_item, context).apply {

            val itemLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f).apply {
                val fourDp = dpToPx(4)
                setMargins(fourDp, fourDp, fourDp, fourDp)
            }

                // With null, as for full rows, the avatar's constraints stay as inflated.
                rightOrLeft?.let {

                (this.findViewById<ImageView>(R.id.new_iv_top_item_avatar)!!.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // START unsets the avatar's start constraint and END its end constraint,
                    // leaving it held only by the opposite side.
                    if(rightOrLeft == Gravity.START) {
                        it.startToStart = ConstraintLayout.LayoutParams.UNSET
                    } else if(rightOrLeft == Gravity.END) {
                        it.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    }
                }

            }

            // The display's metrics from the resources; an Activity context reads its window's.
            val dm = DisplayMetrics().apply { setTo(resources.displayMetrics) }
            (context as? Activity)?.let { activity ->
                activity.windowManager?.let { windowManager: WindowManager ->
                    windowManager.defaultDisplay?.let { display: Display ->
                        display.getMetrics(dm)
                    }
                }
            }

            // Room for four and a half 80dp items; when the window is narrower, avatars shrink to
            // fit.
            val plannedWidth = dpToPx(80) * 4.5
            val windowWidth = dm.widthPixels

            if (plannedWidth >= windowWidth) {

                val avatar = findViewById<ImageView>(R.id.new_iv_top_item_avatar)!!
                // For example, a 1080px-wide window gives a 180px avatar and a badge of 180 / 2.5
                // = 72px.
                val newWidth =   dm.widthPixels / 6
                with(avatar.layoutParams!!) {
                    avatar.layoutParams.width = newWidth
                    avatar.layoutParams.height = newWidth
                }

                val badge = findViewById<TextView>(R.id.new_tv_top_item_badge)!!
                with(badge.layoutParams!!) {
                    this.height = (newWidth / 2.5).toInt()
                    this.width = (newWidth / 2.5).toInt()
                }
                this.invalidate() // just invalidate-redraw view
            }

            // Weight 1 on every item divides a row's width evenly among the items it holds.
            this.layoutParams = itemLp
        }

    private fun bindItem(item: TopItem, view: ConstraintLayout) {
        view.run {
            val avatar = findViewById<ImageView>(R.id.new_iv_top_item_avatar)
            val username = findViewById<TextView>(R.id.new_tv_top_item_username)

            // The placeholder drawable shows until the image from userIconUrl loads into the
            // avatar.
            Picasso.get()
                .load(item.userIconUrl)
                .placeholder(R.drawable.avatar_default)
                .transform(CircleTransform())
                .into(avatar)
            username.text = item.userName
        }
    }

    private fun bindAllItems() {
        if (childCount == 0) return

        // Only LinearLayout rows and ConstraintLayout items are counted, so the index stays
        // rowNumber * itemsPerRow + columnNumber, e.g. row 2, column 1 binds topItems[9].
        children
            .mapNotNull { it as? LinearLayout }
            .forEachIndexed { rowNumber, row ->
                row.children.mapNotNull { it as? ConstraintLayout }.forEachIndexed { columnNumber, item ->
                    bindItem(topItems[rowNumber * itemsPerRow + columnNumber], item)
                }
            }
    }

    private fun createRow(rowNumber: Int): View =
        LinearLayout(context)
            .apply {
                this.orientation = LinearLayout.HORIZONTAL

                val rowLp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    val fourDp = dpToPx(4)
                    setMargins(fourDp, fourDp, fourDp, fourDp)
                }

                this.layoutParams = rowLp

                // Row 2 of the ten defaults gets min(10 - 8, 4) = 2 items.
                val itemCount =
                    min(
                        a = topItems.size - (rowNumber * itemsPerRow),
                        b = itemsPerRow
                    )

                repeat(itemCount) { columnNumber ->
                    if(itemCount < itemsPerRow) {
                        this.addView(
                            createItemView(
                                rightOrLeft = if(columnNumber % 2 == 0) Gravity.END else Gravity.START
                            )
                        )
                    } else {
                        this.addView(
                            createItemView(
                                rightOrLeft = null
                            )
                        )
                    }
                }
            }

    private fun rebuildRows() {
        orientation = LinearLayout.VERTICAL
        // Clearing first keeps a second setTopItems call from appending rows below the old ones.
        if (this.childCount != 0) this.removeAllViews()

        // An empty list gives zero rows, and bindAllItems then returns at once.
        val rowCount = ceil(topItems.size.toDouble() / itemsPerRow).toInt()
        repeat(rowCount) { rowNumber ->
            val row = createRow(rowNumber)
            this.addView(row)
        }

        bindAllItems()
    }
}
