/*
 * Builds a CardAdapter over one ActionItem and one CardItem under a themed application. It binds
 * each item into a fresh view holder, checks which views are visible and what text they show, then
 * clicks each card's button to prove its own action runs.
 */
package app.adapter

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.model.ActionItem
import app.model.CardItem
import com.ixritec.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.themedApplication

/**
 * The onboarding cards: an action card shows its icon and button, a withdrawal card its rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardAdapterTest {

    private val context = themedApplication()

    @Test
    fun bindsEachKindOfCardAndRunsItsAction() {
        // Each action adds a different weight, 1 for the action card and 10 for the row card, so
        // the final sum shows which actions ran.
        var clicks = 0
        val rows = listOf("a" to "1", "b" to "2", "c" to "3", "d" to "4")
        val adapter = CardAdapter(
            listOf(
                ActionItem("Jackpot", "", 0, R.drawable.ic_onboarding_help, action = { clicks++ }),
                CardItem("Limits", "", 0, rows, action = { clicks += 10 }),
            )
        )
        val parent = FrameLayout(context)

        // Both holders are made for view type 0; only the bound position differs.
        val action = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.itemView
        assertEquals("Jackpot", action.findViewById<TextView>(R.id.textView).text.toString())
        assertEquals(View.VISIBLE, action.findViewById<View>(R.id.imageView3).visibility)
        // The action card hides the rows container and shows its icon instead.
        assertEquals(View.GONE, action.findViewById<View>(R.id.card_content).visibility)
        val button = action.findViewById<Button>(R.id.button2)
        assertEquals("Next", button.text.toString())
        button.performClick()

        val card = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }.itemView
        assertEquals(View.GONE, card.findViewById<View>(R.id.imageView3).visibility)
        // After binding, these views hold the last of the four rows, d with 4.
        assertEquals("d", card.findViewById<TextView>(R.id.textView29).text.toString())
        assertEquals("4", card.findViewById<TextView>(R.id.textView28).text.toString())
        card.findViewById<Button>(R.id.button2).performClick()

        // 11 means one click of each button: 1 from the action card plus 10 from the row card.
        assertEquals(11, clicks)
    }
}
