package app.gametop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.currency.CurrencyUtils
import app.minigames.loadGameImage
import com.ixritec.common.gui.base.LoadingListAdapter

/**
 * The leaderboard rows ([GamesTopRVTopItem]) followed by at most one blank footer
 * ([GamesTopRVEmptyItem]) that keeps the last rows clear of the bottom user toolbar.
 */
class GameTopAdapter : LoadingListAdapter<ListItem, RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_TOP = 1
        private const val TYPE_EMPTY = 2
    }

    fun currentState() = state

    fun changeState(state: AdapterState) = updateState(state)

    fun setLoadMoreEnabled(enabled: Boolean) = setShowFooter(enabled)

    /** Redraws every row; the leaderboard is replaced as a whole, so there is nothing to animate. */
    fun refreshState(withAnimate: Boolean) = notifyDataSetChanged()

    /** Puts the footer at the end of the list, replacing the one already there. */
    fun setFooterItem(item: GamesTopRVEmptyItem) {
        // Only the first footer is looked at, so repeated calls keep at most one footer.
        val position = footerPosition()
        if (position >= 0) {
            // The slot is replaced without a change notification; refreshItem or refreshState
            // redraws it.
            items[position] = item
        } else {
            addItem(item)
        }
    }

    /** The footer's position, or -1 while there is none. */
    fun footerPosition() = items.indexOfFirst { it is GamesTopRVEmptyItem }

    fun refreshItem(position: Int) {
        // Out-of-range positions are ignored, so passing footerPosition() while it is -1 does
        // nothing.
        if (position in items.indices) notifyItemChanged(position)
    }

    /**
     * The when has no else branch, so every ListItem subtype must be listed; a new subtype needs a
     * view type here and a branch in bindItem.
     */
    override fun getItemType(position: Int) = when (getItem(position)) {
        is GamesTopRVTopItem -> TYPE_TOP
        is GamesTopRVEmptyItem -> TYPE_EMPTY
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_EMPTY) {
            // The footer starts with zero height; bindItem then sets the item's height on it.
            EmptyViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0) })
        } else {
            TopViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.game_top_item, parent, false))
        }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts rely on createItemViewHolder building a TopViewHolder for every view
        // type except TYPE_EMPTY.
        when (val item = getItem(position)) {
            is GamesTopRVTopItem -> (holder as TopViewHolder).bind(item)
            is GamesTopRVEmptyItem -> holder.itemView.layoutParams = holder.itemView.layoutParams.apply { height = item.height }
        }
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val placeView: TextView = itemView.findViewById(R.id.game_top_item_place_tv)
        private val iconView: ImageView = itemView.findViewById(R.id.game_top_item_icon_iv)
        private val nameView: TextView = itemView.findViewById(R.id.game_top_item_name_tv)
        private val ratingView: TextView = itemView.findViewById(R.id.game_top_item_rating_tv)
        private val rewardView: TextView = itemView.findViewById(R.id.game_top_item_reward_tv)

        fun bind(item: GamesTopRVTopItem) = with(item.data) {
            placeView.text = place.toString()
            // Placeholder rows built from the prize table have no user and no rating.
            iconView.loadGameImage(user?.iconUrl)
            nameView.text = user?.refCode.orEmpty()
            // A null rating shows as empty text; otherwise the rating goes through toInt before
            // display.
            ratingView.text = rating?.toInt()?.toString().orEmpty()
            rewardView.text = CurrencyUtils.formatCount(reward.toInt())
        }
    }
}
