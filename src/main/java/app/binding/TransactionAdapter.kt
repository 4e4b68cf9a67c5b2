/*
 * Lists Transaction records in a RecyclerView with two row kinds, chosen by whether the record has
 * goals. Multi-step rows add a step count, a progress square and a step list that expands on tap.
 * Expansion is remembered by transaction id in expandedIds, and bindDetails rebuilds the step
 * views on every bind and tap. setItems swaps the list and picks ranged or full notifications.
 */
package app.binding

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sysalin.ui.components.squareprogressbar.SquareProgressView

import app.theme.style.ConfigRegistry
import app.theme.style.OfferwallTheme
import app.theme.style.TextHelper

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.sysalin.R

import remote.RemoteConfig

import java.math.BigDecimal

import kotlin.math.floor

import app.transaction.Transaction

class TransactionAdapter(
    private var items: ArrayList<Transaction>,
    private val theme: OfferwallTheme,
    private val config: RemoteConfig,
) : RecyclerView.Adapter<TransactionAdapter.TransactionHolder>() {

    /**
     * State is keyed by id, not position, so it follows the transaction through recycling and is
     * not cleared by setItems.
     */
    private val expandedIds = mutableSetOf<String>()

    override fun onBindViewHolder(holder: TransactionHolder, position: Int) {
        TextHelper.applyText(items[position].name, holder.titleView)
        // The reward goes through its toString into BigDecimal before the currency is appended; a
        // string form that is not a number makes the constructor throw.
        holder.payoutView.text = "${BigDecimal(items[position].reward.toString())} ${items[position].currency}"
        holder.statusView.text = items[position].status.toString()
        holder.statusView.typeface = ResourcesCompat.getFont(holder.itemView.context, theme.transactionTheme.statusFont)
        // The background and text color are looked up first by the remote theme name, then by
        // status. A missing entry in either map makes the !! throw.
        holder.statusView.background = ContextCompat.getDrawable(
            holder.itemView.context,
            ConfigRegistry.statusBackgrounds[config.themeName]?.get(items[position].status)!!
        )
        holder.statusView.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                ConfigRegistry.statusTextColors[config.themeName]?.get(items[position].status)!!
            )
        )
        holder.transactionId = items[position].id
        holder.transactionIdView.text = items[position].id.toString()
        Glide.with(holder.itemView.context)
            .load(items[position].image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .placeholder(ContextCompat.getDrawable(holder.itemView.context, theme.placeholderImage))
            .into(holder.imageView)

        // View type 1 means at least one goal (see getItemViewType), so the divisor below is never
        // zero.
        val ongoing = 1
        if (holder.itemViewType == ongoing) {
            holder.amountView?.visibility = View.VISIBLE
            // This counts goals whose status is not "clicked". With 3 goals and one "clicked", the
            // label reads "2/3" and the progress is floor(2 / 3 * 100) = 66.
            val completed: Int = items[position].goals.count { !it.status.contentEquals("clicked") }
            holder.countView?.text = "${completed}/${items[position].goals.size}"
            holder.progressView?.setProgress(floor(completed.toDouble() / items[position].goals.size * 100))

            val isExpanded = items[position].id in expandedIds

            bindDetails(holder, items[position], isExpanded)
            updateExpandIndicator(holder, isExpanded)

            // Each tap flips the id in expandedIds, swaps the indicator and rebuilds the steps. It
            // also sets the scroll touch handler so the open list can scroll inside the
            // RecyclerView.
            holder.itemView.setOnClickListener {
                val nowExpanded = items[position].id !in expandedIds
                updateExpandIndicator(holder, nowExpanded)
                holder.scrollView?.apply {
                    setOnTouchListener { v, event -> onScrollTouch(this, v, event) }
                }
                if (nowExpanded) {
                    expandedIds.add(items[position].id)
                } else {
                    expandedIds.remove(items[position].id)
                }
                bindDetails(holder, items[position], nowExpanded)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionHolder {
        val layout = if (viewType == 0) theme.transactionTheme.simpleItemLayout else theme.transactionTheme.multiStepItemLayout
        // attachToRoot stays false because RecyclerView attaches item views itself.
        val itemView = parent.inflateItem(layout, false)
        return TransactionHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].goals.isEmpty()) 0 else 1
    }

    /**
     * A list at least as long as the old one marks the old positions as changed and the rest as
     * inserted. For example, 10 old and 15 new items give changed 0..9 and inserted 10..14. A
     * shorter list triggers a full refresh. The adapter keeps the caller's list reference.
     */
    fun setItems(items: ArrayList<Transaction>) {
        val itemSize = this.items.size
        this.items = items
        // The new list may extend the old one (next page) or replace it (another period).
        if (items.size < itemSize) notifyDataSetChanged()
        else { notifyItemRangeChanged(0, itemSize); notifyItemRangeInserted(itemSize, items.size - itemSize) }
    }

    class TransactionHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleView: TextView = v.findViewById(R.id.title)
        val transactionIdView: TextView = v.findViewById(R.id.transactionId)
        val statusView: TextView = v.findViewById(R.id.status)
        val payoutView: TextView = v.findViewById(R.id.payout)
        /**
         * Nullable views may be absent from a layout; binding reaches them with safe calls, so a
         * simple row skips them.
         */
        val progressView: SquareProgressView? = v.findViewById(R.id.progress)

        val amountView: TextView? = v.findViewById(R.id.amount)
        val imageView: ImageView = v.findViewById(R.id.transactionImage)
        val detailsContainer: LinearLayout? = v.findViewById(R.id.details)
        val countView: TextView? = v.findViewById(R.id.stepCount)
        val scrollView: ScrollView? = v.findViewById(R.id.detailsScroll)

        var transactionId: String = ""

        /**
         * Stroke, accent color and corners don't depend on the item, so they are set once per
         * holder.
         */
        init {
            progressView?.setWidthInDp(3)
            progressView?.setColor(ContextCompat.getColor(v.context, R.color.norravia_accent))
            progressView?.setRoundedCorners(true, 8f)
        }
    }

    /**
     * Only visibility and the end icon of the amount view change here; the step views come from
     * bindDetails.
     */
    private fun updateExpandIndicator(holder: TransactionHolder, expanded: Boolean) {
        holder.detailsContainer?.visibility = if (expanded) View.VISIBLE else View.GONE
        holder.scrollView?.visibility = if (expanded) View.VISIBLE else View.GONE
        ContextCompat.getDrawable(
            holder.itemView.context,
            if (expanded) theme.transactionTheme.expandedIndicator else theme.transactionTheme.collapsedIndicator
        ).let {
            holder.amountView?.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
        }
    }

    /**
     * It always clears the container first, so a rebound or re-tapped row never shows steps twice;
     * a collapsed row stays empty. The last step hides its connector.
     */
    private fun bindDetails(holder: TransactionHolder, campaign: Transaction, expanded: Boolean) {
        holder.detailsContainer?.removeAllViews()
        if (!expanded) return
        campaign.goals.indices.forEach { i ->
            LayoutInflater.from(holder.itemView.context)
                .inflate(theme.transactionTheme.stepItemLayout, null).also { view ->
                    val titleView: TextView = view.findViewById(R.id.stepTitle)
                    // A 600 px row caps each step title at 300 px.
                    titleView.maxWidth = (holder.itemView.measuredWidth * 0.5).toInt()

                    val imageView: ImageView = view.findViewById(R.id.stepStatusIcon)
                    val priceView: TextView = view.findViewById(R.id.stepPayout)

                    titleView.text = campaign.goals[i].name
                    priceView.text = campaign.goals[i].payout

                    // Only "credited" gets the credited icon; every other status, "clicked"
                    // included, gets the pending one.
                    Glide.with(holder.itemView.context)
                        .load(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                if (campaign.goals[i].status.contentEquals("credited"))
                                    theme.transactionTheme.creditedIcon
                                else
                                    theme.transactionTheme.pendingIcon
                            )
                        )
                        .into(imageView)

                    if (i == campaign.goals.size - 1) {
                        val connector: ImageView = view.findViewById(R.id.stepConnector)
                        connector.visibility = View.GONE
                    }
                    holder.detailsContainer?.addView(view)
                }
        }
    }

    companion object {
        // Keeps the list from stealing touches while the step list scrolls.
        private fun onScrollTouch(
            scrollView: ScrollView,
            view: View,
            event: MotionEvent
        ): Boolean {
            // The view three parents up is told not to intercept, so this depends on the row's
            // nesting. Returning false still lets the ScrollView handle the touch.
            view.parent.parent.parent.requestDisallowInterceptTouchEvent(true)
            scrollView.performClick()

            return false
        }
    }
}
