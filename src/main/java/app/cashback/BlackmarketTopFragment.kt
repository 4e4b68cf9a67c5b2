/*
 * Shows a fixed list of top earners in a reusable refresh layout whose pull-to-refresh and loading
 * bar are switched off. The list and the compact flag go in through create and sit in plain
 * fields, not arguments, so retaining the instance is what keeps them across configuration
 * changes.
 */
package app.cashback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.ResourceUtils
import app.ui.binding.BlackmarketRefreshBinding
import app.ui.widgets.setGone
import app.ui.widgets.setVisible
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.network.models.blackmarket.BlackmarketTopItemDto

class BlackmarketTopFragment : BaseBindingFragment<BlackmarketRefreshBinding>(
    R.layout.screen_blackmarket_refresh,
    ResourceUtils.getString(R.string.widget_top_earners)
) {
    companion object {
        /**
         * The list is copied with toList, so later changes to the caller's list do not reach this
         * screen.
         */
        fun create(top: List<BlackmarketTopItemDto>, compact: Boolean) = BlackmarketTopFragment().apply {
            this.top = top.toList()
            this.compact = compact
        }
    }

    /**
     * Set only by create; a fragment built any other way throws when onBindingCreated reads it.
     */
    private lateinit var top: List<BlackmarketTopItemDto>
    private var compact = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BlackmarketRefreshBinding =
        { inflater, parent, attach -> BlackmarketRefreshBinding.inflate(inflater, parent, attach) }

    override fun onBindingCreated(binding: BlackmarketRefreshBinding, view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.setRefreshing(false)
        binding.loadingBar.setGone()
        binding.bottomLayout.setVisible()
        binding.scrollView.setVisible()
        // Compact shows the list in topPanel inside contentLayout and hides the footer; otherwise
        // bottomPanel in footerLayout gets it and contentLayout is hidden, so only one panel is
        // ever shown.
        if (compact) {
            binding.footerLayout.setGone()
            binding.contentLayout.setVisible()
            binding.topPanel.setItems(top, compact)
        } else {
            binding.contentLayout.setGone()
            binding.footerLayout.setVisible()
            binding.bottomPanel.setItems(top, compact)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }
}
