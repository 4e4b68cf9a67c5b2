/*
 * Shows offerwall entries in a RecyclerView and opens the chosen one through the constructor
 * callback. bindItem hands each item to its view holder, whose item setter redraws the row at
 * once. It also sets a click listener that navigates only when the item is available and
 * OfferwallsFragment.isOfferOpened is false, and otherwise shows an unavailable toast. updateItems
 * diffs the current list against the new one, swaps in a copy of the new list, then sends the
 * changes to the adapter.
 */
package app.offerwall

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixritec.common.gui.base.LoadingListAdapter
import app.ui.widgets.applyVisibilityToAll
import app.ui.widgets.setVisibilityByFlags
import app.ui.widgets.showToast

class OfferwallAdapter(
    private val navigateToOfferwall: (OfferwallDataItem) -> Unit
) : LoadingListAdapter<OfferwallDataItem, OfferwallAdapter.OfferwallViewHolder>() {

    /**
     * Every row reports view type 0, so createItemViewHolder always builds the same layout.
     */
    override fun getItemType(position: Int): Int = 0

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): OfferwallViewHolder {
        val root = View.inflate(parent.context, R.layout.offerwall_item, null)
        return OfferwallViewHolder(root)
    }

    override fun bindItem(holder: OfferwallViewHolder, position: Int) {
        holder.item = getItem(position)
        holder.itemView.setOnClickListener {
            // The listener reads holder.item when tapped rather than capturing it at bind time, so
            // a rebound holder acts on its newest item.
            if (holder.item?.isOfferwallAvailable == true) {
                if (!OfferwallsFragment.isOfferOpened) {
                    navigateToOfferwall(holder.item!!)
                }
            } else {
                showToast(R.string.message_offerwall_unavailable)
            }
        }
    }

    fun updateItems(newItems: List<OfferwallDataItem>) {
        // The diff must run against the old items before they are replaced, and dispatch comes
        // after the swap so the adapter reads the new list when notified.
        val diffResult = DiffUtil.calculateDiff(OfferwallDiffCallback(items, newItems))
        items = ArrayList(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    private class OfferwallDiffCallback(
        private val oldList: List<OfferwallDataItem>,
        private val newList: List<OfferwallDataItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Rows match by provider kind alone, so an entry whose name or availability changes is
            // updated in place rather than removed and reinserted.
            return oldItem.kind == newItem.kind
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Data class equality compares all four fields, so any field change triggers a rebind.
            return oldItem == newItem
        }
    }

    class OfferwallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val icon: ImageView = itemView.findViewById(R.id.offerwall_task_icon_iv)
        private val title: TextView = itemView.findViewById(R.id.offerwall_task_title_tv)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.offerwall_task_pb)

        /**
         * Assigning null leaves the views showing whatever was bound before.
         */
        var item: OfferwallDataItem? = null
            set(value) {
                field = value
                value?.let {
                    bindItem(it)
                }

            }

        private fun bindItem(item: OfferwallDataItem) {
            itemView.isEnabled = item.isOfferwallAvailable
            // Title and icon follow the availability flag, while the progress bar gets its
            // inverse, so an unavailable entry shows only the progress bar.
            listOf<View>(title, icon).applyVisibilityToAll(item.isOfferwallAvailable)
            setVisibilityByFlags(progressBar, !item.isOfferwallAvailable)
            title.text = item.name
            icon.setImageResource(item.drawableResId)
        }

    }
}
