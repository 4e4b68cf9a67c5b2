/*
 * Feeds a paging RecyclerView. In state ITEMS the rows are the items, plus one footer row at
 * position items.size when showFooter is on; any other state shows a single state row instead. A
 * scroll listener added on attach calls checkLoadMore, which asks the OnLoadMoreListener for the
 * next page and keeps loading set until setLoading(false) is called. Subclasses supply item view
 * types, holders and item binding.
 */
package com.ixritec.common.gui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfigStore
import app.support.ResourceUtils
import app.ui.widgets.setTint
import com.ixritec.common.R
import kotlin.math.abs

abstract class LoadingListAdapter<M, VH : RecyclerView.ViewHolder>() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called at most once per page: checkLoadMore sets loading before calling it and makes no
     * further call until setLoading(false).
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    companion object {
        // View type of the load-more footer row
        private const val TYPE_PROGRESS = 42
        private const val TYPE_EMPTY = 41
        private const val TYPE_FAILED = 40
    }

    /**
     * Each code is the view type of that state's single row. PROGRESS uses 43 (TYPE_PROGRESS + 1),
     * so the recycled-view pool keeps the whole-list progress row apart from the footer, whose
     * holder is a ProgressViewHolder. The code of ITEMS is never returned as a view type.
     */
    enum class AdapterState(val code: Int) {
        PROGRESS(TYPE_PROGRESS + 1),
        CONNECTION_FAILED(TYPE_FAILED),
        EMPTY_VIEW(TYPE_EMPTY),
        ITEMS(0)
    }

    /**
     * Only updateState changes this, and it redraws everything because the row count jumps between
     * 1 and the item count.
     */
    var state = AdapterState.ITEMS
        private set

    protected abstract fun getItemType(position: Int) : Int

    private var recyclerView: RecyclerView? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Set by checkLoadMore just before it requests a page and cleared only by setLoading; while it
     * is true, no new request goes out.
     */
    private var loading = false
    /**
     * A footer row follows the items only while this is true, and checkLoadMore requests nothing
     * while it is false.
     */
    private var showFooter = false
    private var suspended = false
    private var endReached = false
    var items = ArrayList<M>()
        set(value) {
            field = value
        }

    private var progressVisibility = View.VISIBLE

    /**
     * Every branch wraps the inflated layout in a plain StateViewHolder; the else branch covers
     * ITEMS, which onCreateViewHolder never passes here.
     */
    private fun createStateViewHolder(parent: ViewGroup, adapterState: AdapterState): RecyclerView.ViewHolder {
        return when (adapterState) {
            AdapterState.CONNECTION_FAILED -> {
                val view = LayoutInflater.from(parent.context).inflate(2131623995, parent, false)
                StateViewHolder(view)
            }
            AdapterState.PROGRESS -> {
                LayoutInflater.from(parent.context).inflate(2131624280, parent, false).let {
                    StateViewHolder(
                        it
                    )
                }
            }
            AdapterState.EMPTY_VIEW -> {
                LayoutInflater.from(parent.context).inflate(2131624016, parent, false).let {
                    StateViewHolder(
                        it
                    )
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131623995, parent, false)
                StateViewHolder(view)
            }
        }
    }

    /**
     * The footer's retry action clears the suspension, which rebinds the footer, then re-checks
     * the scroll position so that a request goes out at once if the end is already in view.
     */
    private fun onRetryClicked(adapter: LoadingListAdapter<*,*>, v: View) {
        adapter.resumeLoading()
        adapter.checkLoadMore()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Order matters. A non-ITEMS state wins for its single row. In ITEMS, position items.size is
     * the footer unless endReached is set: with 10 items and the footer shown, position 10 gets
     * TYPE_PROGRESS.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            state != AdapterState.ITEMS -> state.code
            position == items.size && !endReached -> TYPE_PROGRESS
            else -> getItemType(position)
        }
    }

    fun updateState(adapterState: AdapterState) {
        this.state = adapterState
        notifyDataSetChanged()
    }

    fun addItem(item: M) {
        val position = items.size
        items.add(position, item)
        notifyItemInserted(position)
    }

    // Requests the next page once the list is scrolled near its end
    fun checkLoadMore() {
        // Throws if called before onAttachedToRecyclerView has stored the view.
        recyclerView!!.layoutManager?.let { layoutManager ->
            when (layoutManager) {
                is LinearLayoutManager -> {
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    // Fires when the last visible row is one of the last two rows: with 20 items
                    // plus the footer, itemCount is 21, so a last visible position of 19 or 20
                    // triggers it.
                    if (lastVisibleItem >= itemCount - 2) {
                        val listener = loadMoreListener
                        // Setting loading before calling the listener keeps a scroll callback that
                        // arrives during the request from sending a second one.
                        if (showFooter && !loading && !suspended && listener != null) {
                            loading = true
                            listener.onLoadMore()
                        }
                    }
                }
            }
        }
    }

    /**
     * The range starts at the old size, so the footer stays last; an empty list notifies a
     * zero-length range.
     */
    fun addItems(newData: List<M>) {
        val oldSize = items.size
        items.addAll(newData)
        notifyItemRangeInserted(oldSize, newData.size)
    }

    /**
     * Must be set false once a page has been handled, or checkLoadMore will never request another.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Rebinding the footer at items.size makes onBindViewHolder switch it to the suspended look;
     * without a footer there is nothing to redraw.
     */
    fun suspendLoading() {
        suspended = true
        if (showFooter) {
            notifyItemChanged(items.size)
        }
    }

    fun resumeLoading() {
        suspended = false
        if (showFooter) {
            notifyItemChanged(items.size)
        }
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * Stores the view that checkLoadMore needs; only vertical movement (non-zero dy) triggers a
     * check.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (abs(dy) > 0) {
                    checkLoadMore()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = Unit
        }
        recyclerView.addOnScrollListener(listener)
    }

    fun getItem(position: Int) = items[position]

    /**
     * In a non-ITEMS state the only row is the state row. It is tinted only when its layout
     * contains labelError, grey5 for the light app and grey90 otherwise, and binding stops there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (state != AdapterState.ITEMS) {
            if (holder is StateViewHolder)
                if (holder.itemView.findViewById<View>(R.id.labelError) != null) {
                    val infoIv = holder.itemView.findViewById<ImageView>(R.id.ivImage)
                    val tvError = holder.itemView.findViewById<TextView>(R.id.labelError)
                    val isLight = AppConfigStore.IS_WHITE_APP
                    infoIv.setTint(if (isLight) R.color.grey5 else R.color.grey90)
                    tvError.apply {
                        setTextColor(ResourceUtils.getColor(if (isLight) R.color.grey5 else R.color.grey90))
                    }
                }
            return
        }

        // The casts rely on onCreateViewHolder building a ProgressViewHolder for TYPE_PROGRESS and
        // the subclass's VH for every other item view type.
        when (getItemViewType(position)) {
            TYPE_PROGRESS -> {
                if (!suspended) {
                    (holder as ProgressViewHolder).showLoading()
                } else {
                    (holder as ProgressViewHolder).showSuspended()
                }
            }
            else -> bindItem(holder as VH, position)
        }
    }

    /**
     * Chooses by the current state first and by view type only after that; the footer's retry
     * click is wired once, when each footer holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (state) {
            AdapterState.ITEMS -> {
                when (viewType) {
                    TYPE_PROGRESS -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_progress, parent, false)
                        view.visibility = progressVisibility
                        val vh = ProgressViewHolder(view)
                        vh.apply {
                            retryView.setOnClickListener {
                                onRetryClicked(this@LoadingListAdapter, it)
                            }
                        }
                    }
                    else -> {
                        createItemViewHolder(parent, viewType)
                    }
                }
            }
            else -> {
                createStateViewHolder(parent, state)
            }
        }
    }

    /**
     * Notifies only on a real change, at the footer's position items.size: with 5 items, turning
     * the footer on inserts position 5.
     */
    fun setShowFooter(show: Boolean) {
        val changed = showFooter != show
        showFooter = show
        if (!changed) return

        if (!show) {
            notifyItemRemoved(items.size)
        } else {
            notifyItemInserted(items.size)
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * For example, 10 items with the footer give 11 rows; any non-ITEMS state gives 1, whatever
     * the items hold.
     */
    override fun getItemCount() = when (state) {
        AdapterState.ITEMS -> items.size + if (showFooter) 1 else 0
        else -> 1
    }

    fun getDataSize() = items.size

    protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    protected abstract fun bindItem(holder: VH, position: Int)
}
