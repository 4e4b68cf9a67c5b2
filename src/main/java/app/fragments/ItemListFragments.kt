/*
 * Lists a repository's items as offer rows, one page of the offers pager each. A subclass supplies
 * the LiveData of items and the mapping of one item to a Campaign. The base observes that LiveData
 * for the view's lifetime. Each emission maps every item to a Campaign, installs a fresh
 * OfferAdapter and shows the empty text only for an empty list. The surveys and ads subclasses
 * read their repositories through Injector and fill in only the Campaign fields their items carry.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.OfferAdapter
import app.theme.style.PrefsHelper
import campaigns.Campaign
import com.sysalin.R
import core.Injector

/** A page of the offers pager listing [items] as offer rows that open the details screen. */
abstract class ItemListFragment<T> : Fragment() {

    /**
     * Read once, in onViewCreated, and observed with the view's lifecycle owner.
     */
    abstract val items: LiveData<List<T>>
    /**
     * Called for every item of each emitted list.
     */
    abstract fun toCampaign(item: T): Campaign

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.norravia_fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val theme = PrefsHelper.loadTheme(PrefsHelper.getPrefs(requireContext(), "NORRAVIA_SHARED_PREFERENCES"))
        val list = view.findViewById<RecyclerView>(R.id.offersList)
        val empty = view.findViewById<TextView>(R.id.emptyText)
        list.layoutManager = LinearLayoutManager(requireContext())
        items.observe(viewLifecycleOwner) { loaded ->
            list.adapter = OfferAdapter(ArrayList(loaded.map(::toCampaign)), requireActivity() as AppCompatActivity, theme)
            empty.visibility = if (loaded.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}

/** The surveys page. */
class SurveyListFragment : ItemListFragment<surveys.Survey>() {
    /**
     * The getter asks Injector each time it is read.
     */
    override val items get() = Injector.provideSurveysRepository().items
    /**
     * The display text payoutText wins over the raw payout when it is not null.
     */
    override fun toCampaign(item: surveys.Survey) = Campaign(
        id = item.id, title = item.name, payout = item.payoutText ?: item.payout, currency = item.currency,
        image = item.logo, link = item.link,
    )
}

/** The ads page. */
class AdListFragment : ItemListFragment<app.offers.Offer>() {
    override val items get() = Injector.provideAdsRepository().items
    override fun toCampaign(item: app.offers.Offer) = Campaign(
        id = item.id, title = item.name, details = item.description, payout = item.payoutText ?: item.payout,
        currency = item.currency, image = item.logo, link = item.link,
    )
}
