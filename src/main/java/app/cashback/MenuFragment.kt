/*
 * Shows a settings list in a RecyclerView. On creation the fragment registers the shared screen
 * hooks and sets up the action bar, and once the binding exists it fills the list from buildItems.
 * That list pairs localized headers with their bodies as expandable items. Three tappable rows
 * follow, and each one replaces the container with a terms, privacy or support screen on the back
 * stack.
 */
package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.View
import app.model.ExpandableItem
import app.model.ListItem
import app.adapter.SettingsAdapter
import app.model.TextItem
import app.bottombar.ScreenRegistry
import app.support.ResourceUtils.getString
import app.support.ResourceUtils.getStringArray
import app.ui.binding.RecyclerListBinding
import app.currency.CurrencyUtils.runWhenOnline
import app.withdrawal.text.TwitchPlayerManager
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.gui.base.setupActionBar

internal class MenuFragment :
    BaseBindingFragment<RecyclerListBinding>(R.layout.fragment_recycler_list, getString(R.string.label_settings)) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's plugins gain the shared screen hooks, and action-bar setup is skipped
        // when the host activity has no support action bar.
        plugins().addAll(ScreenRegistry.instance.hooks)
        (activity as AppCompatActivity).supportActionBar?.let {
            setupActionBar(it)
        }
    }

    override fun onBindingCreated(binding: RecyclerListBinding, view: View, savedInstanceState: Bundle?) = with(binding) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = SettingsAdapter(buildItems())
    }

    fun buildItems(): MutableList<ListItem> {
        val result = mutableListOf<ListItem>()
        // Titles and contents are separate lists that the final mapping matches by index, so every
        // insertion into one needs a partner at the same position in the other.
        val titles = getStringArray(R.array.terms_headers).toMutableList()
        // Front insertions run in reverse display order, so with streams enabled the titles end as
        // continueText, balanceText, then the array headers, matching emptyText and the
        // current-payment label in contents.
        if (TwitchPlayerManager.shouldEnableWithdrawalStreams()) {
            titles.add(0, WithdrawalTexts.balanceText)
        }
        titles.add(0, WithdrawalTexts.continueText.orEmpty())
        val contents = getStringArray(R.array.terms_contents).toMutableList()

        // The fifth entry carries a placeholder for the Google Play help link
        contents[4] = contents[4].format(
            "[https://support.google.com/googleplay/answer/9037938](https://support.google.com/googleplay/answer/9037938)"
        )

        // The format call ran before any insertion, so index 4 still meant the array's fifth
        // entry, and both streams checks must agree or every pair shifts by one.
        if (TwitchPlayerManager.shouldEnableWithdrawalStreams()) {
            contents.add(0, getString(R.string.label_current_payment))
        }
        contents.add(0, WithdrawalTexts.emptyText)

        // When a playback position exists, one extra title and its formatted percent label are
        // appended together at the end.
        TwitchPlayerManager.playbackPosition?.run {
            titles.add(WithdrawalTexts.termsText)
            contents.add(WithdrawalTexts.formatPercentLabel(this))
        }

        // Each title i reads contents[i], so contents needs at least as many entries as titles;
        // for example, three headers with streams enabled give five titles.
        titles.mapIndexedTo(result) { i, it -> ExpandableItem(it, contents[i]) }

        // Add terms item
        result += TextItem(R.string.label_user_terms) {
            // Terms and privacy open only through runWhenOnline, differ only in the flag given to
            // TermsFragment.create, and share one back-stack name.
            runWhenOnline {
                parentFragmentManager.commit {
                    replace(R.id.container, TermsFragment.create(false))
                    addToBackStack("USER_TERMS")
                }
            }
        }

        // Add privacy policy item
        result += TextItem(R.string.label_privacy_policy) {
            runWhenOnline {
                parentFragmentManager.commit {
                    replace(R.id.container, TermsFragment.create(true))
                    addToBackStack("USER_TERMS")
                }
            }
        }

        // Add support item
        result += TextItem(R.string.label_support) {
            // Support opens directly, without the online wrapper.
            parentFragmentManager.commit {
                replace(R.id.container, SupportFragment.create())
                addToBackStack("SUPPORT")
            }
        }

        return result
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecyclerListBinding
        get() = MenuBindingInflater

    companion object {
        fun create() = MenuFragment()
    }
}
