package app.binding

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragments.CampaignListFragment
import app.fragments.SurveyListFragment
import app.fragments.AdListFragment

class OfferPagerAdapter(activity: AppCompatActivity?) : FragmentStateAdapter(activity!!) {

    /**
     * Keys are fragment ids, not positions. fragmentOrder maps each page position to one of these
     * keys; each makes a new page, as the pager asks.
     */
    private val fragments: Map<Int, () -> Fragment> = mapOf(
        1 to ::CampaignListFragment,
        2 to ::AdListFragment,
        0 to ::SurveyListFragment
    )

    private var fragmentOrder: IntArray? = null

    fun setDefaultFragmentSort(defaultFragmentSort: IntArray) {
        fragmentOrder = defaultFragmentSort
    }

    /**
     * setDefaultFragmentSort must be called before the pager asks for a count or a page, or !!
     * throws.
     */
    override fun getItemCount(): Int = fragmentOrder!!.size

    /**
     * Each call makes a new fragment of the page's kind.
     */
    override fun createFragment(position: Int): Fragment = fragments[fragmentOrder!![position]]!!()
}
