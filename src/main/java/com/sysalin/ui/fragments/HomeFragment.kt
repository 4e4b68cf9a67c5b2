package com.sysalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.OfferPagerAdapter
import app.databinding.TabPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.sysalin.R

/**
 * The shell's start screen: the offers pager with a tab for each page that the config's
 * sortedFragments lists (nav argument SORTED_FRAGMENTS), in that order; all three without it.
 */
class HomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.norravia_fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = TabPagerBinding(null, view)
        // The default order is pages 1, 0, 2. Every entry indexes norravia_page_titles, so it must
        // be below that array's length.
        val pages = arguments?.getIntArray("SORTED_FRAGMENTS") ?: intArrayOf(1, 0, 2)
        binding.viewPager.adapter = OfferPagerAdapter(requireActivity() as AppCompatActivity).apply { setDefaultFragmentSort(pages) }
        val titles = resources.getStringArray(R.array.norravia_page_titles)
        // The tab at position p shows the title of page pages[p]. With the default order, tab 0
        // shows title 1.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = titles[pages[position]] }.attach()
    }
}
