/*
 * Shows the kind-2 tip. It opens a titleless dialog sized to 90% of the screen with the tutorial
 * layout, then logs an analytics event. Two headers toggle their content sections and switch their
 * end icon between the active and inactive dropdown drawables. Finally each tutorial text view is
 * filled with markdown built from string resources, the game title and the currency count.
 */
package app.withdrawal

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import app.currency.CurrencyUtils
import app.support.Analytics
import app.support.ResourceUtils
import app.ui.widgets.setVisibilityByFlags

object TutorialTip : TipKind(2) {

    override fun show(fragment: WithdrawalFragment) {

        val dialog = Dialog(fragment.requireContext())
        // Without a window the dialog cannot be set up, so the tip is skipped silently.
        val window = dialog.window ?: return
        // The no-title feature must be requested before setContentView, otherwise the request throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(fragment.layoutInflater.inflate(R.layout.dialog_tutorial, null))
        // For example, a 1080x2340 screen gives a 972x2106 dialog, because toInt drops any
        // fraction.
        val dialogWidth = (fragment.resources.displayMetrics.widthPixels * 0.9).toInt()
        val dialogHeight = (fragment.resources.displayMetrics.heightPixels * 0.9).toInt()
        window.setLayout(dialogWidth, dialogHeight)
        dialog.show()

        // The event is logged after show(), once for each time the tutorial is displayed.
        Analytics.logEvent("tutorial_showed")

        //Help
        val helpIcon = dialog.findViewById<TextView>(R.id.tutorial__title_how_to)
        val helpContent = dialog.findViewById<View>(R.id.tutorial_content_1)
        helpIcon.setOnClickListener {
            // It toggles on GONE only: a GONE section is shown and marked active, while any other
            // visibility hides it.
            val shouldShow = helpContent.visibility == View.GONE
            setVisibilityByFlags(helpContent, shouldShow)
            // Relative drawables put the icon on the end edge, so it follows the layout direction.
            helpIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                if (shouldShow) R.drawable.ic_sign_dropdown_active else R.drawable.ic_sign_dropdown_inactive,
                0
            )
        }

        val faqIcon = dialog.findViewById<TextView>(R.id.tutorial__title_faq)
        val faqContent = dialog.findViewById<View>(R.id.tutorial_content_4)
        faqIcon.setOnClickListener {
            val shouldShow = faqContent.visibility == View.GONE
            setVisibilityByFlags(faqContent, shouldShow)
            faqIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                if (shouldShow) R.drawable.ic_sign_dropdown_active else R.drawable.ic_sign_dropdown_inactive,
                0
            )
        }

        // Pairs each view id with its formatted text. Both header views are included, so their
        // text is replaced here as well.
        val tutorials: List<Pair<Int, String>> = listOf(
            R.id.tutorial__text_start to ResourceUtils.getStringWithArgs(R.string.tutorial_start, CurrencyUtils.getGameTitle()),
            R.id.tutorial__title_how_to to ResourceUtils.getStringWithArgs(R.string.tutorial_how_to, CurrencyUtils.getGameTitle()),
            R.id.tutorial__text_length to ResourceUtils.getStringWithArgs(R.string.tutorial_length, CurrencyUtils.getCurrencyHundredCount()),
            R.id.tutorial__text_where_to_get to ResourceUtils.getStringWithArgs(R.string.tutorial_where_to_get,
                "https://store.steampowered.com/account/redeemwalletcode"
            ),
            R.id.tutorial_text_where_to_invite to ResourceUtils.getStringWithArgs(R.string.tutorial_game_link_is_not_open,
                "https://store.steampowered.com/app/945360/Among_Us",
                CurrencyUtils.getGameTitle()
            ),
            R.id.tutorial__title_faq to ResourceUtils.getStringWithArgs(R.string.tutorial_reason_1, CurrencyUtils.getGameTitle()),
            R.id.tutorial__text_reason_2 to ResourceUtils.getStringWithArgs(R.string.tutorial_reason_2, CurrencyUtils.getCurrencyHundredCount()),
            R.id.tutorial__text_reason_3 to ResourceUtils.getStringWithArgs(R.string.tutorial_reason_3, CurrencyUtils.getGameTitle())
        )

        // Each text is rendered as markdown into the view found for its id.
        tutorials.forEach { (id, text) ->
            val textView = dialog.findViewById<TextView>(id)
            CurrencyUtils.setMarkdownText(textView, text)
        }

    }
}
