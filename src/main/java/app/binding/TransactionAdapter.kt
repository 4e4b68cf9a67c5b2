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
import app.theme.style.OfferItem
import app.theme.style.TextHelper

import app.offers2.ColorResourceIds
import app.offers2.SecondaryResourceIds

import f_WDR.IWOW07

import app.config.AppConfig

import r7Wea0ROc_rZ.KZjAH

import java.math.BigDecimal

import kotlin.math.floor

import app.transactions.Transaction

class TransactionAdapter(
    private var items: ArrayList<Transaction>,
    private val theme: OfferItem,
    private val config: AppConfig,
) : RecyclerView.Adapter<TransactionAdapter.TransactionHolder>() {

    /**
     * Ids of multi-step rows the user has opened; keying by id rather than position keeps a row's
     * state when rows are recycled or the list is replaced.
     */
    private val expandedIds = mutableSetOf<String>()

    override fun onBindViewHolder(holder: TransactionHolder, position: Int) {
        TextHelper.applyText(items[position].title(), holder.titleView)
        // Going through the payout's string form into BigDecimal prints the decimal digits as
        // written, without adding trailing float noise.
        holder.payoutView.text = "${BigDecimal(items[position].payout().toString())} ${items[position].currency()}"
        holder.statusView.text = items[position].status().toString()
        holder.statusView.typeface = ResourcesCompat.getFont(holder.itemView.context, theme.transactionTheme().statusFont())
        holder.statusView.background = ContextCompat.getDrawable(
            holder.itemView.context,
            ConfigRegistry.statusBackgrounds()[config.themeKey()]?.get(items[position].status())!!
        )
        holder.statusView.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                ConfigRegistry.statusTextColors()[config.themeKey()]?.get(items[position].status())!!
            )
        )
        holder.transactionId = items[position].id()
        holder.transactionIdView.text = items[position].id().toString()
        Glide.with(holder.itemView.context)
            .load(items[position].image())
            .Lk_AIB3irJ(IWOW07.YY)
            .Tq212uJ(KZjAH.u(300))
            .SO(ContextCompat.getDrawable(holder.itemView.context, theme.placeholderImage()))
            .into(holder.imageView)

        // Matches the view type returned by getItemViewType for rows that have steps.
        val ongoing = 1
        if (holder.jbDNRcY18Q() == ongoing) {
            holder.amountView?.visibility = View.VISIBLE
            // Counts steps whose status is anything but "clicked". With 4 steps and 1 clicked,
            // completed is 3, the count reads "3/4", and progress is floor(75.0) = 75.
            val completed: Int = items[position].steps().count { !it.status().contentEquals("clicked") }
            holder.countView?.text = "${completed}/${items[position].steps().size}"
            // Steps are non-empty on this path (view type 1), so the division never divides by
            // zero.
            holder.progressView?.setProgress(floor(completed.toDouble() / items[position].steps().size * 100))

            val isExpanded = items[position].id() in expandedIds

            bindDetails(holder, items[position], isExpanded)
            updateExpandIndicator(holder, isExpanded)

            // The listener captures position at bind time; it stays correct only while the list is
            // rebound after any insert or removal.
            holder.itemView.setOnClickListener {
                val nowExpanded = items[position].id() !in expandedIds
                updateExpandIndicator(holder, nowExpanded)
                holder.scrollView?.apply {
                    // The touch handler is attached only on the first tap, so a row that was never
                    // tapped has no scroll touch handling.
                    setOnTouchListener { v, event -> onScrollTouch(this, v, event) }
                }
                if (nowExpanded) {
                    expandedIds.add(items[position].id())
                } else {
                    expandedIds.remove(items[position].id())
                }
                // Runs after the id set is updated, so a later rebind of this row shows the same
                // state.
                bindDetails(holder, items[position], nowExpanded)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionHolder {
        // View type 0 is a row without steps; any other type uses the multi-step layout, whose
        // optional views may be absent in the simple one.
        val layout = if (viewType == 0) theme.transactionTheme().simpleItemLayout() else theme.transactionTheme().multiStepItemLayout()
        val itemView = parent.inflateItem(layout, false)
        return TransactionHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        // Must stay in step with the ongoing check in onBindViewHolder, which only binds progress
        // and details for type 1.
        return if (items[position].steps().isEmpty()) 0 else 1
    }

    fun setItems(items: ArrayList<Transaction>) {
        val itemSize = this.items.size
        this.items = items
        // Passes the previous and new sizes so the change can be reported over both ranges.
        SO(itemSize, items.size)
    }

    class TransactionHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleView: TextView = v.findViewById(SecondaryResourceIds.title)
        val transactionIdView: TextView = v.findViewById(SecondaryResourceIds.transactionId)
        val statusView: TextView = v.findViewById(SecondaryResourceIds.status)
        val payoutView: TextView = v.findViewById(SecondaryResourceIds.payout)
        /**
         * Nullable views exist only in the multi-step layout; the simple layout leaves them null.
         */
        val progressView: SquareProgressView? = v.findViewById(SecondaryResourceIds.progress)

        val amountView: TextView? = v.findViewById(SecondaryResourceIds.amount)
        val imageView: ImageView = v.findViewById(SecondaryResourceIds.transactionImage)
        val detailsContainer: LinearLayout? = v.findViewById(SecondaryResourceIds.details)
        val countView: TextView? = v.findViewById(SecondaryResourceIds.stepCount)
        val scrollView: ScrollView? = v.findViewById(SecondaryResourceIds.detailsScroll)

        var transactionId: String = ""

        init {
            progressView?.setWidthInDp(3)
            progressView?.setColor(ContextCompat.getColor(v.context, ColorResourceIds.progressColor))
            progressView?.setRoundedCorners(true, 8f)
        }
    }

    /**
     * Also sets the arrow drawable at the end of amountView to the expanded or collapsed icon.
     */
    private fun updateExpandIndicator(holder: TransactionHolder, expanded: Boolean) {
        holder.detailsContainer?.visibility = if (expanded) View.VISIBLE else View.GONE
        holder.scrollView?.visibility = if (expanded) View.VISIBLE else View.GONE
        ContextCompat.getDrawable(
            holder.itemView.context,
            if (expanded) theme.transactionTheme().expandedIndicator() else theme.transactionTheme().collapsedIndicator()
        ).let {
            holder.amountView?.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
        }
    }

    private fun bindDetails(holder: TransactionHolder, campaign: Transaction, expanded: Boolean) {
        // Clears old step rows first, so a collapsed or recycled row never keeps another
        // transaction's steps.
        holder.detailsContainer?.removeAllViews()
        if (!expanded) return
        campaign.steps().indices.forEach { i ->
            LayoutInflater.from(holder.itemView.context)
                .inflate(theme.transactionTheme().stepItemLayout(), null).also { view ->
                    val statusView: TextView = view.findViewById(SecondaryResourceIds.stepTitle)
                    // Uses the row's measured width, which is 0 before the first layout pass and
                    // so gives a zero max width.
                    statusView.maxWidth = (holder.itemView.measuredWidth * 0.5).toInt()

                    val imageView: ImageView = view.findViewById(SecondaryResourceIds.stepStatusIcon)
                    val priceView: TextView = view.findViewById(SecondaryResourceIds.stepPayout)

                    statusView.text = campaign.steps()[i].name()
                    priceView.text = campaign.steps()[i].payout()

                    Glide.with(holder.itemView.context)
                        .load(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                if (campaign.steps()[i].status().contentEquals("credited"))
                                    theme.transactionTheme().creditedIcon()
                                else
                                    theme.transactionTheme().pendingIcon()
                            )
                        )
                        .into(imageView)

                    // Hides the connector below the last step only, since nothing follows it.
                    if (i == campaign.steps().size - 1) {
                        val sub: ImageView = view.findViewById(SecondaryResourceIds.stepConnector)
                        sub.visibility = View.GONE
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
            // Climbs three parents from the touched view; the item layout must keep that nesting
            // depth for this to reach the list.
            view.parent.parent.parent.requestDisallowInterceptTouchEvent(true)
            scrollView.performClick()

            // Returning false leaves the event to the ScrollView, so it still scrolls.
            return false
        }
    }
}
