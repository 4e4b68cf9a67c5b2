/*
 * Binds a fixed list of ItemData into card rows that all share one inflated layout and one view
 * type. onCreateViewHolder only inflates the layout, and onBindViewHolder finds the child views
 * again and fills them according to the item's subtype. An ActionItem shows an icon and a button,
 * while a CardItem shows four label and value rows. In both cases the button runs the item's
 * action.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.widgets.setGone
import app.ui.widgets.setVisible
import com.ixritec.common.gui.base.StateViewHolder as BaseViewHolder

class CardAdapter(private val items: List<app.model.ItemData>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_card_item, parent, false)
        // The holder keeps no view references, so each bind below calls findViewById on its
        // itemView.
        return BaseViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val currentItem = items[position]

        val title = holder.itemView.findViewById<TextView>(R.id.textView)
        val icon = holder.itemView.findViewById<ImageView>(R.id.imageView3)
        val layout = holder.itemView.findViewById<ConstraintLayout>(R.id.card_content)
        val rankBadge = holder.itemView.findViewById<ImageView>(R.id.imageView12)
        val button = holder.itemView.findViewById<Button>(R.id.button2)
        // Label and value views of each row
        val labels = listOf(
            holder.itemView.findViewById<TextView>(R.id.textView17) to
                holder.itemView.findViewById<TextView>(R.id.textView16),
            holder.itemView.findViewById<TextView>(R.id.textView26) to
                holder.itemView.findViewById<TextView>(R.id.textView25),
            holder.itemView.findViewById<TextView>(R.id.textView31) to
                holder.itemView.findViewById<TextView>(R.id.textView30),
            holder.itemView.findViewById<TextView>(R.id.textView29) to
                holder.itemView.findViewById<TextView>(R.id.textView28)
        )

        // A recycled holder may still show views set by the other kind of item, so each branch
        // calls setVisible and setGone on the icon and card_content in opposite ways.
        when (currentItem) {
            is app.model.ActionItem -> {
                title.text = currentItem.title
                icon.setVisible()
                layout.setGone()
                icon.setImageResource(currentItem.iconResId)
                rankBadge.setImageResource(currentItem.badgeResId)
                button.text = currentItem.buttonText

                // setOnClickListener replaces the listener from any earlier bind, so a click runs
                // the action of the item that is bound now.
                button.setOnClickListener {
                    currentItem.action()
                }
            }

            is app.model.CardItem -> {
                title.text = currentItem.title
                rankBadge.setImageResource(currentItem.badgeResId)
                icon.setGone()
                layout.setVisible()

                // Label pairs are matched to texts by index, so texts needs at least four entries
                // or the lookup throws; any entries past the fourth are ignored.
                labels.forEachIndexed { index, (label, value) ->
                    val (labelText, valueText) = currentItem.texts[index]
                    label.text = labelText
                    value.text = valueText
                }

                button.text = currentItem.buttonText
                button.setOnClickListener {
                    currentItem.action()
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
