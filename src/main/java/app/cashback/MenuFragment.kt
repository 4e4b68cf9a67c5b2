package app.cashback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.View
import app.adapter.ExpandableItem
import app.adapter.ListItem
import app.adapter.SettingsAdapter
import app.adapter.TextItem
import app.bottombar.ScreenRegistry
import app.support.getString
import app.support.getStringArray
import app.ui.binding.RecyclerListBinding
import app.util.runWhenOnline
import app.withdrawal.text.TwitchPlayerManager
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.base.BaseFragment

internal class MenuFragment :
    BaseFragment<RecyclerListBinding>(R.layout.fragment_recycler_list, R.string.label_settings.getString()) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Filled in onCreate, before the view exists, so the items are in place when the base
        // class builds its view.
        items.addAll(ScreenRegistry.instance.getStartConfigs())
        (activity as AppCompatActivity).supportActionBar?.let {
            setupActionBar(it)
        }
    }

    override fun RecyclerListBinding.onViewCreated(view: View, savedInstanceState: Bundle?) {
        container.layoutManager = LinearLayoutManager(context)
        container.adapter = SettingsAdapter(buildItems())
    }

    fun buildItems(): List<ListItem> {
        val result = mutableListOf<ListItem>()
        val titles = R.array.terms_headers.getStringArray().toMutableList()
        // The same check is repeated for contents below; both calls must agree or every later
        // title shifts against its content.
        if (TwitchPlayerManager.instance.isPaymentReminderAvailable()) {
            titles.add(0, WithdrawalTexts.instance.getBalanceText())
        }
        // Inserted at index 0 after the optional balance title, so this title always ends up first
        // and the balance title, when present, second.
        titles.add(0, WithdrawalTexts.instance.getContinueText())
        val contents = R.array.terms_contents.getStringArray().toMutableList()

        // The fifth entry carries a placeholder for the Google Play help link
        contents[4] = contents[4].format(
            "[https://support.google.com/googleplay/answer/9037938](https://support.google.com/googleplay/answer/9037938)"
        )

        if (TwitchPlayerManager.instance.isPaymentReminderAvailable()) {
            contents.add(0, R.string.label_current_payment.getString())
        }
        // Mirrors the title insertions: contents get the same front entries in the same order,
        // keeping titles[i] paired with contents[i].
        contents.add(0, WithdrawalTexts.instance.emptyText)

        // Adds a trailing title/content pair only when a playback position is set.
        TwitchPlayerManager.instance.playbackPosition?.run {
            titles.add(WithdrawalTexts.instance.getTermsText())
            contents.add(WithdrawalTexts.instance.formatPercentLabel(this))
        }

        // Pairs by index, so contents must be at least as long as titles or this throws; the
        // appended terms pair added above keeps both lists growing together.
        titles.mapIndexedTo(result) { i, it -> ExpandableItem(it, contents[i]) }

        // Add terms item
        result += TextItem(R.string.label_user_terms) {
            // Both legal pages load only when online; the support entry below opens without that
            // check.
            runWhenOnline {
                parentFragmentManager.commit {
                    replace(R.id.container, TermsFragment.create(false))
                    // Terms and privacy share one back stack name, so popping by that name treats
                    // either entry alike.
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
