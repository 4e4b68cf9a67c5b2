/*
 * Shows a mutable list of settings rows of three kinds, and builds each kind in its own way. Plain
 * text is a TextView made in code, an expandable block comes from an inflated layout, and an image
 * is a bare ImageView. getItemViewType maps each item subtype to 0, 1 or 2, createItemView builds
 * the matching root view, and ItemViewHolder.bind fills it. Tapping an expandable row flips its
 * isExpanded flag and rebinds that position, which swaps its arrow and divider state; tapping a
 * text row calls its onClick.
 */
package app.adapter

import android.graphics.Typeface
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bottombar.Extras
import app.support.ResourceUtils
import app.currency.CurrencyUtils
import app.ui.widgets.setVisibilityByFlags

class SettingsAdapter(private val items: MutableList<app.model.ListItem>) :
    RecyclerView.Adapter<SettingsAdapter.ItemViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so ListItem must be a sealed type covered by these three
        // subtypes, and the numbers must match the branches in createItemView.
        return when (items[position]) {
            is app.model.TextItem -> 0
            is app.model.ExpandableItem -> 1
            is app.model.ImageItem -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = createItemView(parent, viewType)
        return ItemViewHolder(view)
    }

    private fun createItemView(parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            0 -> { // Текст
                // Wrapping the context with ChatBubble applies that style's theme attributes to
                // the new TextView, and the code then adds 9 dp padding on every side, 12 sp text
                // and a bold weight.
                TextView(ContextThemeWrapper(parent.context, R.style.ChatBubble)).apply {
                    id = View.generateViewId()
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    setPadding(
                        ResourceUtils.dpToPx(9),
                        ResourceUtils.dpToPx(9),
                        ResourceUtils.dpToPx(9),
                        ResourceUtils.dpToPx(9)
                    )
                    textSize = 12f
                    setTypeface(null, Typeface.BOLD)
                }
            }

            1 -> { // Расширяемый блок
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.bottom_bar_button_divider_up, parent, false)
            }

            else -> { // Изображение
                // Any view type other than 0 and 1 gets a plain ImageView, and the ImageItem
                // branch of bind casts itemView to that type.
                ImageView(parent.context)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)

        // The listener is replaced on every bind and keeps the item and the position from that
        // bind.
        holder.itemView.setOnClickListener { v ->
            when (item) {
                is app.model.ExpandableItem -> {
                    item.isExpanded = !item.isExpanded
                    // Rebinding the row runs bind again, which reads the flipped flag to choose
                    // the arrow icon and the divider state.
                    notifyItemChanged(position)
                }

                is app.model.TextItem -> {
                    item.onClick()
                }

                is app.model.ImageItem -> {
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Only the expandable layout contains these views; for the other item types they are null.
        private val titleView: TextView? = itemView.findViewById(R.id.tvTitle)
        private val subtitleView: TextView? = itemView.findViewById(R.id.textSubtitle)
        private val divider: View? = itemView.findViewById(R.id.view)
        private val iconView: ImageView? = itemView.findViewById(R.id.imageView)

        fun bind(item: app.model.ListItem) {
            when (item) {
                is app.model.ExpandableItem -> {
                    setVisibilityByFlags(divider, item.isExpanded)
                    titleView?.let { CurrencyUtils.setMarkdownText(it, item.title) }
                    subtitleView?.let { CurrencyUtils.setStyledTextWithColors(it,
                        mdStr = item.subtitle,
                        textColor = ResourceUtils.getColor(R.color.textRank)
                    ) }
                    when {
                        !item.isExpanded -> {
                            iconView?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_arrow_down))
                        }

                        item.isExpanded -> {
                            iconView?.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_arrow_up))
                        }
                    }
                }

                is app.model.TextItem -> {
                    // The safe cast leaves the text unset if the root view is not a TextView.
                    val textView = itemView as? TextView
                    textView?.setText(item.text)
                }

                is app.model.ImageItem -> {
                    // This cast relies on view type 2 having produced an ImageView root; any other
                    // root would throw ClassCastException.
                    val imageView = itemView as ImageView
                    imageView.setImageResource(item.iconResId)
                    imageView.adjustViewBounds = true
                    // With adjustViewBounds set and a WRAP_CONTENT height, the view's height
                    // follows the image's aspect ratio, and FIT_END aligns the scaled image to the
                    // end.
                    imageView.scaleType = ImageView.ScaleType.FIT_END
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        item.extras
                    }
                }
            }
        }
    }

    /**
     * Appends an ImageItem to the end of the list without calling any notify method, so the caller
     * must tell the adapter about the new row.
     */
    fun addItem(imageRes: Int, extra: Extras) {
        items.add(
            app.model.ImageItem(
                imageRes,
                extra
            )
        )
    }
}
