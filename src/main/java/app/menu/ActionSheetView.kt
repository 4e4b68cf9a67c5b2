/*
 * Builds a scrolling sheet from a list of TipItem entries by stacking one view per item inside a
 * single ConstraintLayout container. setItems checks where the title sits, applies the background
 * and calls rebuildItems, which clears the container and hands each item to a builder for its
 * type. Each builder passes the view id of the item before it to a create function, and
 * attachItemView then stores the new view's id on the item. Items must therefore be built strictly
 * in list order. Bullet builders also write a number back into their item, and the next bullet
 * reads it.
 */
package app.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.support.ResourceUtils
import app.support.ContextUtils.copyToClipboard
import app.text.applyText
import app.tip.TipBulletItem
import app.tip.TipButtonItem
import app.tip.TipImageItem
import app.tip.TipItem
import app.tip.TipSeparatorItem
import app.tip.TipSubtitleItem
import app.tip.TipTextItem
import app.tip.TipTitleItem
import app.withdrawal.text.WrongTipDialogConfigException
import com.squareup.picasso.Picasso

class ActionSheetView(context: Context) : ScrollView(context) {
    /**
     * Replaced only by setItems; builders change the itemId and number fields of these items while
     * building.
     */
    private var items = emptyList<TipItem>()
    /**
     * Created on the first rebuild and kept for the view's lifetime; later rebuilds only empty it.
     */
    private var baseParent: ViewGroup? = null

    private var backgroundColor: Int = 0
    /**
     * Looked up when the title's close button is clicked, so it can be assigned before or after
     * setItems.
     */
    var closeViewAction: (() -> Unit)? = null

    init {
        // Runs with an empty list, so on construction this only sets layout params and creates the
        // container.
        rebuildItems()
    }

    fun setItems(items: List<TipItem>, backgroundColor: Int, backgroundDrawable: Drawable?) {
        // A list with no title is accepted. [Text, Title] fails because the first title is at
        // index 1, and two titles anywhere also fail.
        if (items.filterIsInstance<TipTitleItem>().size > 1 || items.indexOfFirst { it is TipTitleItem } > 0)
            throw WrongTipDialogConfigException("Title  must be first and only one Title item")
        else {
            this.items = items
            // A drawable wins over the colour; when one is given, the container keeps its own
            // background and the stored colour is not updated.
            if (backgroundDrawable == null) setDialogBackgroundColor(backgroundColor)
            else setBackground(backgroundDrawable)
            rebuildItems()
        }
    }

    // Continues the numbering of the preceding bullet; images between bullets are skipped over.
    private fun computeBulletIndex(currentIndex: Int): Int {
        // Example for [Title, Bullet, Image, Bullet]: index 1 follows a Title, so it gets 1 and
        // stores it. Index 3 follows an Image, so it takes index 2's result, which continues
        // bullet 1 to give 2.
        var index = 1
        if (currentIndex > 0) {
            val prevItem = items[currentIndex - 1]
            if (prevItem is TipBulletItem) {
                // A bullet with no number yet restarts at 1.
                index = prevItem.number?.let { it + 1 } ?: 1
            } else if(prevItem is TipImageItem) {
                // Recurses back through any run of consecutive images until it reaches a bullet or
                // another kind of item.
                index = computeBulletIndex(currentIndex - 1)
            }
        }
        return index
    }

    private fun rebuildItems() {
        // Reapplied on every rebuild, which makes the sheet fill its parent.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        setVerticalScrollBarEnabled(false)
        setHorizontalScrollBarEnabled(false)
        if (baseParent == null) {
            val viewGroup = ConstraintLayout(context)
            viewGroup.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = ResourceUtils.dpToPx(12)
            viewGroup.setPadding(padding, padding, padding, padding)
            baseParent = viewGroup
            this.addView(viewGroup)
        }
        baseParent?.let { viewGroup ->
            if (viewGroup.childCount != 0) {
                // Views from the previous build are dropped, and each item's itemId is overwritten
                // as the loop reaches it.
                viewGroup.removeAllViews()
            }
            for (index in items.indices) {
                val item = items[index]
                // An item of a type not listed here adds no view, and its itemId keeps whatever
                // value it had before.
                when (item) {
                    is TipTitleItem -> { addTitleItem(index, item) }
                    is TipSeparatorItem -> { addSeparatorItem(index, item) }
                    is TipSubtitleItem -> { addSubtitleItem(index, item) }
                    is TipTextItem -> { addTextItem(index, item) }
                    is TipButtonItem -> { addClickItem(index, item) }
                    is TipBulletItem -> { addBulletItem(index, item) }
                    is TipImageItem -> { addImageItem(index, item) }
                }
            }
        }
    }

    private fun addBulletItem(index: Int, item: TipBulletItem) {
        // Null both when this is the first item and when the item before it has never stored a
        // view id.
        val prevId = if (index > 0) items[index - 1].itemId else null
        if (prevId == null) throw WrongTipDialogConfigException("Bullet can't be first item!") else {
            // Stored on the item so that a following bullet, or one after intervening images,
            // continues the count.
            val number = computeBulletIndex(index)
            val currentItem = items[index]
            if (currentItem is TipBulletItem) {
                currentItem.number = number
            }
            // The number badge sits below the previous item, and the caption is given both the
            // badge id and the previous id to lay out beside it.
            val textNumber = createBadge(context, prevId)
            textNumber.text = "$number. "
            item.itemStyle.bulletTextColor?.let { textNumber.setTextColor(it) }
            val target = createCaption(context, textNumber.id, prevId)
            target.applyText(item.text,
                linkColor = ResourceUtils.getColor(app.tip.R.color.color_tip_link),
                highlightColor = ResourceUtils.getColor(app.tip.R.color.color_tip_link))
            item.itemStyle.textColor?.let { target.setTextColor(it) }
            if (item.url != null) {
                target.setOnLongClickListener {
                    copyToClipboard(context, item.url)
                    true
                }
            }
            // Added directly rather than through attachItemView, so the badge never becomes the
            // anchor for later items.
            baseParent?.addView(textNumber)
            // With images, the caption is added directly and each image chains below the one
            // before it. The last image's id becomes this item's itemId, so the next item sits
            // under the images. Without images, the caption itself is the anchor.
            if(item.image != null && item.image!!.isNotEmpty()) {
                baseParent?.addView(target)
                var prevId = target.id
                item.image?.forEach {
                    val imageView = createImage(context, prevId)
                    val bgr = item.itemStyle.imageBackground
                    if(bgr != null) {
                        imageView.setBackgroundResource(bgr)
                        imageView.setCropToPadding(true)
                    }
                    imageView.setImageResource(it)
                    attachItemView(index, imageView)
                    prevId = imageView.id
                }
            } else {
                attachItemView(index, target)
            }
        }
    }

    private fun addImageItem(index: Int, item: TipImageItem) {
        val prevId = if (index > 0) items[index - 1].itemId else null
        // Unlike bullets, an image may come first; it then gets View.NO_ID as its anchor.
        val imageView = createImage(context, prevId ?: View.NO_ID)
        val bgr = item.itemStyle.imageBackground
        if(bgr != null) {
            imageView.setBackgroundResource(bgr)
            imageView.setCropToPadding(true)
        }
        // Picasso fills the view once the load completes, so the view is attached and laid out
        // before the picture appears.
        Picasso.get().load(item.imageUrl).into(imageView)
        attachItemView(index, imageView)
    }

    private fun addSeparatorItem(index: Int, item: TipSeparatorItem) {
        val prevId = if (index > 0) items[index - 1].itemId else null
        if (prevId == null) throw WrongTipDialogConfigException("Separator can't be first item!") else {
            val separator = createDivider(context, prevId, item.separatorMarginTop, item.separatorMarginBottom)
            // A colour of 0 is treated the same as no colour, leaving the divider's default
            // background.
            if (item.itemStyle.backgroundColor != null && item.itemStyle.backgroundColor != 0) {
                separator.setBackgroundColor(item.itemStyle.backgroundColor!!)
            }

            attachItemView(index, separator)
        }
    }

    /**
     * This is where builders record an item's view id, and the next item reads that id as its
     * anchor.
     */
    private fun attachItemView(index: Int, view: View) {
        items[index].itemId = view.id
        this.baseParent?.addView(view)
    }

    private fun addClickItem(index: Int, item: TipButtonItem) {
        val prevId = if (index > 0) items[index - 1].itemId else null
        val button = createButton(context, prevId ?: View.NO_ID)
        button.applyText(item.text,
            linkColor = ResourceUtils.getColor(app.tip.R.color.color_tip_link),
            highlightColor = ResourceUtils.getColor(app.tip.R.color.color_tip_link))
        // The action is read on each click, so replacing it on the item later takes effect.
        button.setOnClickListener { item.action?.invoke() }
        attachItemView(index, button)
    }

    private fun addTextItem(index: Int, item: TipTextItem) {
        val prevId = if (index > 0) items[index - 1].itemId else null
        // Plain text uses the same factory as a button but gets no click listener.
        val label = createButton(context, prevId ?: View.NO_ID)
        label.applyText(item.text,
            linkColor = ResourceUtils.getColor(app.tip.R.color.color_tip_link),
            highlightColor = ResourceUtils.getColor(app.tip.R.color.color_tip_link))
        item.itemStyle.textColor?.let { label.setTextColor(it) }
        attachItemView(index, label)
    }

    private fun addSubtitleItem(index: Int, item: TipSubtitleItem) {
        val prevId = if (index > 0) items[index - 1].itemId else null
        if (prevId == null) throw WrongTipDialogConfigException("Subtitle can't be first item!") else {
            val previousItem = items[index - 1]
            val number = if (previousItem is TipBulletItem) previousItem.number?.let { it + 1 } else 1
            val currentItem = items[index]
            if (currentItem is TipBulletItem) {
                currentItem.number = number ?: 1
            }
            val label = createSubtitle(context, prevId)
            label.applyText(item.text,
                linkColor = ResourceUtils.getColor(app.tip.R.color.color_tip_link),
                highlightColor = ResourceUtils.getColor(app.tip.R.color.color_tip_link))
            item.itemStyle.textColor?.let { label.setTextColor(it) }
            attachItemView(index, label)
        }
    }

    private fun addTitleItem(index: Int, item: TipTitleItem) {
        val view = createHeader(context, item.titleGravity, item.showCloseBtn)
        // The header is either a bare TextView or a group; in the group case the first TextView
        // child is the label, and first throws if there is none.
        val label = if (view is TextView) view else (view as ViewGroup).children.first { it is TextView } as TextView
        // The close button exists only when the header group contains an ImageView.
        val closeButton = if (view is ViewGroup) view.children.firstOrNull { it is ImageView } as ImageView? else null
        closeButton?.setOnClickListener { closeViewAction?.invoke() }
        label.applyText(item.text,
            linkColor = ResourceUtils.getColor(app.tip.R.color.color_tip_link),
            highlightColor = ResourceUtils.getColor(app.tip.R.color.color_tip_link))
        item.itemStyle.textColor?.let { label.setTextColor(it) }
        attachItemView(index, view)
    }

    private fun setDialogBackgroundColor(backgroundColor: Int) {
        // Applied to both the sheet and the container so the padding area and the scroll area
        // match.
        this.backgroundColor = backgroundColor
        this.setBackgroundColor(this.backgroundColor)
        this.baseParent?.setBackgroundColor(this.backgroundColor)
    }
}
