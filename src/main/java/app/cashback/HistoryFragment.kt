/*
 * Shows a paged list of events fetched with Network.getEvents, plus a spinner that switches
 * between all events and only income or outcome events. The first page comes through refreshData
 * and onEventsLoaded, which replace the local cache. Later pages are requested by the adapter's
 * load-more listener using nextPage and appended by onLoadMoreResult. The events list keeps every
 * loaded event unfiltered, while the adapter holds only what filterByKind lets through, so a
 * filter change rebuilds the adapter from events. Swipe-to-refresh is off while a first page loads
 * and is turned back on only after a successful load.
 */
package app.cashback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.Network
import app.bottombar.ScreenRegistry
import app.config.AppConfigStore
import app.currency.CurrencyUtils
import app.currency.UserSession
import app.api.ApiResult
import app.api.data
import app.api.isSuccess
import app.support.ResourceUtils
import app.ui.binding.RecyclerScreenBinding
import app.ui.widgets.setGone
import app.ui.widgets.setInvisible
import app.ui.widgets.setVisible
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.gui.base.LoadingListAdapter as PagingAdapter
import com.ixritec.common.network.models.others.EventDto
import com.ixritec.common.network.models.others.EventsListResponse
import com.ixritec.common.network.models.others.KindType
import java.util.Date
import util.AppUtil

class HistoryFragment : BaseBindingFragment<RecyclerScreenBinding>(
    R.layout.recycler_screen,
    ResourceUtils.getString(R.string.history_screen_title)
) {

    private val adapter = HistoryAdapter()
    /**
     * Cursor for the next page. It is null before the first load and again once the server reports
     * no further page, which hides the footer.
     */
    private var nextPage: Long? = null
    /**
     * Set only by create and read once in onBindingCreated to preselect the balance filter.
     */
    private var shouldSelectBalance: Boolean = false
    /**
     * Every event loaded so far, unfiltered. A successful non-empty first page clears and refills
     * it, and each load-more page is appended to it.
     */
    private var events: MutableList<EventDto> = arrayListOf()
    private var session: UserSession? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecyclerScreenBinding
        get() = RecyclerScreenBinding::inflate

    /**
     * Read by filterByKind and changed only by the spinner listener.
     */
    private var filter: FilterType = FilterType.ALL

    override fun onBindingCreated(binding: RecyclerScreenBinding, view: View, savedInstanceState: Bundle?) = with(binding) {
        session = UserSession.fromPreferences()
        // Order matters: onItemSelected maps position 1 to BALANCE_CHANGE, so the balance label
        // must stay second.
        val filters = arrayListOf(ResourceUtils.getString(R.string.history_screen_filter_all), ResourceUtils.getString(R.string.history_screen_filter_balance))
        val filterAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, filters)
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        eventsHistorySpinner.adapter = filterAdapter
        eventsHistorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                filter = FilterType.ALL
                adapter.clearItems()
                adapter.addItems(events.filterByKind())
            }
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Any position other than 1, including 0, means ALL. The adapter is rebuilt from
                // the full events list, so switching back to ALL brings back rows the balance
                // filter had hidden.
                filter = if (position == 1){
                    FilterType.BALANCE_CHANGE
                }else{
                    FilterType.ALL
                }
                adapter.clearItems()
                adapter.addItems(events.filterByKind())
            }
        }
        // Set before the recycler is wired up; the selection listener then applies the balance
        // filter once the spinner reports the choice.
        // The main menu's balance opens it with TAG=BALANCE_HISTORY, create(true) with the field.
        if (shouldSelectBalance || arguments?.getString("TAG") == "BALANCE_HISTORY") eventsHistorySpinner.setSelection(1)
        // init recycler
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        eventsHistoryRv.layoutManager = mLayoutManager
        eventsHistoryRv.adapter = adapter
        // The adapter starts in PROGRESS with a footer, and onEventsLoaded moves it to ITEMS or
        // CONNECTION_FAILED.
        adapter.updateState(PagingAdapter.AdapterState.PROGRESS)
        adapter.setShowFooter(true)
        adapter.setLoadMoreListener(object : PagingAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Loading stays true until onLoadMoreResult clears it on either outcome. The
                // request uses nextPage as it is when the listener fires.
                adapter.setLoading(true)
                launchInBackground {
                    val result = Network.getEvents(nextPage)
                    launchInScope { onLoadMoreResult(result) }
                }
            }
        })
        eventsHistorySrl.setOnRefreshListener(onRefreshListener)
        // Refresh stays disabled until the first page loads successfully.
        eventsHistorySrl.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same registry hooks are also run on each inflated row in createItemViewHolder.
        plugins().addAll(ScreenRegistry.instance.hooks)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshData()
    }

    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { refreshData() }

    private fun refreshData() {
        // Disabling the layout stops a second swipe from starting another first-page load while
        // this one runs.
        binding.eventsHistorySrl.isEnabled = false
        // A null page asks for the list from the start.
        loadData({ Network.getEvents(null) }, { result -> onEventsLoaded(result) })
    }

    /**
     * A null result is handled the same way as a failed one.
     */
    private fun onEventsLoaded(pr: ApiResult<EventsListResponse>?) {
        val filter = binding.eventsHistorySpinner
        val refresh = binding.eventsHistorySrl
        val title = binding.eventsHistoryEmptyTv
        val recycler = binding.eventsHistoryRv
        //show result
        if (pr != null && pr.isSuccess) {
            filter.setVisible()
            adapter.setShowFooter(true)
            refresh.isRefreshing = false
            refresh.isEnabled = true
            adapter.updateState(PagingAdapter.AdapterState.ITEMS)
            val data = pr.data!!
            // The empty placeholder shows only when the page is empty and the adapter has no rows.
            // If the adapter still holds rows from an earlier load, an empty page takes the else
            // branch, which clears both the adapter and events.
            if(data.events!!.isEmpty() && adapter.getDataSize() == 0){
                title.setVisible()
                val icon = if (AppConfigStore.IS_WHITE_APP)  R.drawable.ic_transactions_white else  R.drawable.ic_transactions
                title.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(icon), null, null, null)
                recycler.setGone()
                filter.setGone()
            }else{
                title.setGone()
                recycler.setVisible()
                filter.setVisible()

                // A refresh starts again from page one, so the adapter and the cache are emptied
                // before the new page is added.
                adapter.clearItems()
                events.clear()
                events.addAll(data.events!!)
                adapter.addItems(events.filterByKind())
                nextPage = data.nextPage

                if (nextPage == null) {
                    adapter.setShowFooter(false)
                } else {
                    scheduleLoadMore()
                }
            }
        } else {
            filter.setGone()
            adapter.setShowFooter(false)
            refresh.isRefreshing = false
            refresh.isEnabled = false
            // After a failure the spinner and footer are hidden and swipe stays disabled, so only
            // the adapter's failed state is left.
            adapter.updateState(PagingAdapter.AdapterState.CONNECTION_FAILED)
        }
    }

    /**
     * The bare filter call inside resolves to the standard library's Iterable.filter on the
     * receiver list, because the fragment's filter field is not callable. With ALL, the same list
     * is returned. With BALANCE_CHANGE, only INCOME and OUTCOME events are kept, so a list of
     * INCOME, another kind and OUTCOME yields two events.
     */
    private fun List<EventDto>.filterByKind(): List<EventDto> {
        if (filter == FilterType.BALANCE_CHANGE){
            return filter {  it.kind == KindType.INCOME ||       // доход;
                    it.kind == KindType.OUTCOME
            }
        }
        return this
    }

    private fun scheduleLoadMore() {
        // The adapter's load-more check runs 100 ms later on the recycler's queue. This repeats
        // after every page until nextPage is null or a page comes back empty.
        binding.eventsHistoryRv.postDelayed({triggerLoadMore()}, 100)
    }

    private fun triggerLoadMore() {
        adapter.checkLoadMore()
    }

    fun onLoadMoreResult(pr: ApiResult<EventsListResponse>?) {
        if (pr != null && pr.isSuccess) {
            adapter.setLoading(false)
            val data = pr.data!!
            // An empty page ends paging by hiding the footer and leaves nextPage unchanged.
            if (data.events.isNullOrEmpty()) {
                adapter.setShowFooter(false)
            } else {
                events.addAll(data.events!!)
                // Only the new page is filtered and appended to the adapter. The raw page goes
                // into events, so a later filter change still includes it.
                adapter.addItems(data.events!!.filterByKind())
                nextPage = data.nextPage
                if (nextPage == null) {
                    adapter.setShowFooter(false)
                } else {
                    scheduleLoadMore()
                }
            }
        } else {
            adapter.setLoading(false)
            // nextPage is left unchanged, so the next request made through the listener asks for
            // the same page again.
            adapter.suspendLoading()
        }
    }

    private enum class FilterType {
        ALL,
        BALANCE_CHANGE,
    }

    private inner class HistoryAdapter : PagingAdapter<EventDto, EventViewHolder>() {

        /**
         * All rows share one view type.
         */
        override fun getItemType(position: Int) = 0

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)
            // Every registered hook gets each new row view before its holder is built.
            ScreenRegistry.instance.hooks.forEach { it.onViewCreated(requireActivity(), v, null) }
            return EventViewHolder(v)
        }

        override fun bindItem(viewHolder: EventViewHolder, position: Int) {
            viewHolder.bind(getItem(position))
        }
    }

    private inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val dateView: TextView = itemView.findViewById(R.id.txt_date)
        private val countView: TextView = itemView.findViewById(R.id.txt_count)
        private val sumView: TextView = itemView.findViewById(R.id.txt_sum)
        private val messageView: TextView = itemView.findViewById(R.id.txt_message)
        private var event: EventDto? = null

        /**
         * dto must not be null, because the non-null assertion throws on null.
         */
        fun bind(dto: EventDto?) {
            event = dto
            messageView.text = dto!!.title
            dateView.text = AppUtil.dateFormat.format(Date(dto.time))
            // The count is shown only when it is 2 or more: a count of 3 shows "(3)", and a count
            // of 1 shows an empty string.
            val count = if (dto.count >= 2) dto.count else null
            countView.text = if (count == null) {
                ""
            } else {
                "($count)"
            }
            // Amounts are divided by 100.0 before formatting, so 12345 is passed on as 123.45.
            val sum = CurrencyUtils.formatDecimalAmount(dto.amount / 100.0)
            // Holders are reused, so income and outcome rows call setVisible below to undo this
            // hiding from an earlier bind.
            if (dto.kind != KindType.INCOME && dto.kind != KindType.OUTCOME) {
                sumView.setInvisible()
                return
            }

            // An INCOME event of 123.45 gets a plus sign, green text and the up arrow. OUTCOME
            // gets a minus sign, red text and the down arrow.
            val (text, color, icon) = if (dto.kind == KindType.INCOME) {
                Triple("+" + sum, R.color.green, R.drawable.ic_arrow_up_green)
            } else {
                Triple("-" + sum, R.color.red, R.drawable.ic_arrow_down_red)
            }
            sumView.setVisible()
            sumView.setTextColor(ResourceUtils.getColor(color))
            sumView.text = text
            sumView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

    companion object {

        fun create(
            keepBalance: Boolean = false
        ): HistoryFragment {
            // The fragment is built through its no-argument constructor by reflection. keepBalance
            // is stored in a field rather than in the arguments bundle that the TAG check reads.
            val fragment = HistoryFragment::class.java.getConstructor().newInstance()
            fragment.shouldSelectBalance = keepBalance
            return fragment
        }
    }
}
