/*
 * Shows the loaded campaigns page by page, filtered by platform and sorted on request.
 * onViewCreated builds a CampaignAdapter that is handed this fragment, and wires a scroll listener
 * that asks the adapter for more rows at the bottom of the list. Each new repository list resets
 * the adapter's offset to 0 and reloads it. requestCampaigns cuts one page out of the repository's
 * current items, records whether it was the last page, and hands it to the adapter a frame later.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CampaignAdapter
import app.theme.style.ConfigRegistry
import app.theme.style.PrefsHelper
import com.sysalin.R
import core.Injector

/**
 * The offers page: the loaded campaigns, 12 a page, filtered by platform and sorted as the header
 * of CampaignAdapter asks.
 */
class CampaignListFragment : Fragment() {

    /**
     * Set only while the view exists and cleared in onDestroyView, so a page posted just before
     * the view goes away finds null and is dropped.
     */
    private var adapter: CampaignAdapter? = null
    /**
     * Set by each requestCampaigns call; while true, the scroll listener stops asking for more
     * rows.
     */
    private var lastPage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.norravia_fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val theme = PrefsHelper.loadTheme(PrefsHelper.getPrefs(requireContext(), "NORRAVIA_SHARED_PREFERENCES"))
        val campaignAdapter = CampaignAdapter(
            requireActivity() as AppCompatActivity, this, ConfigRegistry.sortLabels.first(), ConfigRegistry.SortOrder.NONE, theme
        )
        adapter = campaignAdapter
        val list = view.findViewById<RecyclerView>(R.id.offersList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = campaignAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads more only on a downward scroll that reaches the end: dy > 0 and
                // canScrollVertically(1) false.
                if (dy > 0 && !lastPage && !recyclerView.canScrollVertically(1)) campaignAdapter.increaseOffset()
            }
        })
        // Every new list from the repository starts over at the first page.
        Injector.provideOffersRepository().items.observe(viewLifecycleOwner) {
            campaignAdapter.offset = 0
            campaignAdapter.loadCampaigns()
        }
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    /** Shows page [offset] (rows from) of the campaigns for [platform] (1 all, 0 android ones) in [sortOrder]. */
    fun requestCampaigns(platform: Int, sortOrder: ConfigRegistry.SortOrder, offset: Int) {
        // Platform 1 keeps every campaign; any other value keeps only campaigns whose visibility
        // equals it, for example 0 keeps those with visibility 0.
        val campaigns = Injector.provideOffersRepository().items.value.orEmpty()
            .filter { platform == 1 || it.visibility == platform }
        val sorted = when (sortOrder) {
            // A null or non-numeric payout sorts as 0.0, so "abc" ranks with "0".
            ConfigRegistry.SortOrder.PAYOUT_HIGH -> campaigns.sortedByDescending { it.payout?.toDoubleOrNull() ?: 0.0 }
            ConfigRegistry.SortOrder.PAYOUT_LOW -> campaigns.sortedBy { it.payout?.toDoubleOrNull() ?: 0.0 }
            ConfigRegistry.SortOrder.NAME -> campaigns.sortedBy { it.title.orEmpty() }
            ConfigRegistry.SortOrder.NONE -> campaigns
        }
        // Offset 12 yields rows 12 to 23 of the sorted list, or fewer near its end.
        val page = ArrayList(sorted.drop(offset).take(PAGE_SIZE))
        // With 30 campaigns, offset 24 gives 6 rows and sets lastPage. With exactly 24, offset 12
        // still gives 12 rows, so one more request returns an empty page before lastPage is set.
        lastPage = page.size < PAGE_SIZE
        // Delivered on the next frame, as a data source would: the request can come from the list's
        // own layout pass (the header spinner's first selection).
        view?.post { if (offset == 0) adapter?.setCampaigns(page) else adapter?.appendCampaigns(page) }
    }

    private companion object {
        /**
         * Rows per request; also the threshold for lastPage.
         */
        const val PAGE_SIZE = 12
    }
}
