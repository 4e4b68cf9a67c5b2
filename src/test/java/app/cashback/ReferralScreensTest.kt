/*
 * Walks the referral, bonus code, balance history, settings, terms, support and promo flows
 * through real activities and fragments under Robolectric, checking both what the screens show and
 * how the in-process backend's accounts change. Screens are reached by tapping menu items or
 * navigating directly, and `screen<T>()` polls the nested navigation host until a fragment of the
 * wanted type has a view, so each step waits for its navigation. Robolectric does not launch
 * started activities, so the tests capture the started intent, build that activity themselves and,
 * where a result is expected, hand it back to the main activity. Tests change shared server state
 * such as balances, referrers, bonus codes and config, and restore the config flags in finally
 * blocks.
 */
package app.cashback

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MainMenuBinding
import com.ixritec.common.gui.fragments.MainMenuFragment
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.AppConfigStore
import com.ixritec.common.R
import com.ixritec.common.gui.activities.InviteCodeActivity
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.activities.PromoActivity
import com.ixritec.common.gui.activities.SupportActivity
import com.ixritec.common.gui.base.LoadingListAdapter
import com.ixritec.common.gui.widget.GldWidgetProvider
import com.ixritec.common.managers.devicePreferences.DevicePreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefKeys
import prefs.UserPrefKeys
import server.BackendServer
import server.referral
import testing.Backend
import testing.WithBackend
import testing.await
import testing.signedInMain

/**
 * The referral, bonus code, balance history, settings/support and promo screens, reached as a user
 * reaches them, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralScreensTest : WithBackend() {

    /**
     * The application context, used for system services and to read which activities it started.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val server = Backend.server


    private fun account(): BackendServer.Account = server.sessions[PrefKeys.activeSessionId.string]!!

    /** The screen the main shell shows, once it is of type T. */
    private inline fun <reified T : Fragment> MainActivity.screen(): T = await {
        // fragmentContainer holds the navigation host; its child manager holds the destinations,
        // and the newest fragment of type T that already has a view is taken, so a screen still
        // being created is skipped.
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments
            .lastOrNull { it is T && it.view != null } as T?
    }!!

    /**
     * Throws if the view has no TextView with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Null when no dialog has been shown or the latest one is not an AlertDialog.
     */
    private fun latestDialogText(): String? =
        (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.let { shadowOf(it).message?.toString() }

    @Test
    fun inviteTileShowsTheCodeCopiesAndSharesIt() {
        val main = signedInMain()
        val menu = main.screen<MainMenuFragment>()
        // The screen reads the stored code once, so the profile that stores it comes first
        await { UserPrefKeys.userRefCode.string?.ifEmpty { null } }
        // Binds to the menu's existing view rather than inflating a new one.
        val binding = MainMenuBinding.bind(menu.requireView())
        binding.menuView.inviteMenuItem.performClick()
        val view = main.screen<ReferralFragment>().requireView()
        val code = account().refCode

        // The subtitle shows the account's code as the server holds it.
        assertEquals(code, view.text(R.id.referral_subtitle_text))
        assertTrue(view.text(R.id.referral_footer_text).contains("15%"))
        view.findViewById<View>(R.id.referral_list_layout).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Tapping the list row puts the code on the clipboard.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        view.findViewById<View>(R.id.referral_action_layout).performClick()
        // The share intent is wrapped in EXTRA_INTENT, the shape Intent.createChooser produces.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun aFriendsInviteCodeEnteredOnTheReferralScreenCreditsBoth() {
        // The friend is added at the front of the server's accounts so that its refCode can be
        // found.
        val friend = BackendServer.Account(0, "friend-device").also { server.accounts.add(0, it) }
        val main = signedInMain()
        // Each sign-up of this device is the same account: it starts without a referrer here
        server.referral.referrers.remove(account().id)
        // Both balances are read before the code is entered, so the credits are checked as
        // differences.
        val (mine, friends) = account().balance to friend.balance
        MainMenuBinding.bind(main.screen<MainMenuFragment>().requireView()).menuView.inviteMenuItem.performClick()
        main.screen<ReferralFragment>().requireView().findViewById<View>(R.id.referral_header_text).performClick()
        // The referral screen starts InviteCodeActivity for a result; the captured request carries
        // the intent used to build it.
        val ask = shadowOf(main).nextStartedActivityForResult
        assertEquals(InviteCodeActivity::class.java.name, ask.intent.component!!.className)

        val invite = Robolectric.buildActivity(InviteCodeActivity::class.java, ask.intent).setup().get()
        invite.findViewById<EditText>(R.id.code_input_field).setText(friend.refCode)
        invite.findViewById<Button>(R.id.code_submit_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(invite).resultCode)
        // Hands the invite screen's result to the main activity as if that screen had returned.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(invite).resultIntent)

        assertEquals(app.getString(R.string.promo_success_ref_code), await { latestDialogText() })
        // The new user gains 1,000 and the friend 500: e.g. balances 0 and 0 become 1000 and 500.
        assertEquals(mine + 1_000L, account().balance)
        assertEquals(friends + 500L, friend.balance)
    }

    @Test
    fun anEmptyInviteCodeIsNotReturned() {
        // Built with no intent, and no sign-in is needed because the empty field is refused before
        // any request.
        val invite = Robolectric.buildActivity(InviteCodeActivity::class.java).setup().get()
        invite.findViewById<Button>(R.id.code_submit_button).performClick()
        assertEquals(app.getString(R.string.empty_promo_code), latestDialogText())
        // The invite screen stays open after refusing the empty code.
        assertTrue(!invite.isFinishing)
    }

    private fun openBonusCode(main: MainActivity): View {
        val menu = main.screen<MainMenuFragment>()
        // The view with id closeButton is what leads to EnterCodeFragment here.
        menu.requireView().findViewById<View>(R.id.closeButton).performClick()
        return main.screen<EnterCodeFragment>().requireView()
    }

    private fun submit(view: View, code: String) {
        view.findViewById<EditText>(R.id.code_input_field).setText(code)
        view.findViewById<Button>(R.id.code_submit_button).performClick()
    }

    @Test
    fun aBonusCodeRaisesTheBalanceAndTheMenuShowsIt() {
        // Registered in upper case and submitted in lower case on the next lines, so the server
        // matches codes without regard to case.
        server.referral.bonusCodes["GIFT42"] = 4_200L
        val main = signedInMain()
        val before = account().balance
        submit(openBonusCode(main), "gift42")

        assertEquals(app.getString(R.string.promo_success_gift_code), await { latestDialogText() })
        assertEquals(before + 4_200L, account().balance)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val menu = main.screen<MainMenuFragment>().requireView()
        // Balances are in hundredths and shown with one decimal: before 0 gives 4200 / 100.0 =
        // 42.0, shown as "42.0".
        val shown = "%.1f".format((before + 4_200L) / 100.0)
        assertNotNull(await { menu.text(R.id.emptyText).takeIf { it.contains(shown) } })
    }

    @Test
    fun anEmptyOrUnknownCodeIsRefused() {
        val main = signedInMain()
        val before = account().balance
        val view = openBonusCode(main)
        submit(view, "")
        // The empty code is refused without an await, so no request is made; the unknown code
        // below is awaited because the server refuses it.
        assertEquals(app.getString(R.string.promo_invalid_code), latestDialogText())

        // Reset so the latest dialog read next is the second refusal, not the first.
        ShadowDialog.reset()
        submit(view, "NO-SUCH-CODE")
        assertEquals(app.getString(R.string.promo_invalid_code), await { latestDialogText() })
        assertEquals(before, account().balance)
    }

    @Test
    fun historyShowsTheBalanceChangesFiltersAndPages() {
        val main = signedInMain()
        account().changes.clear()
        // Twelve prizes of 100 to 1200, then a withdrawal of −300 and a welcome of 0: fourteen
        // events in all, the welcome being the newest.
        repeat(12) { account().change(100L * (it + 1), "chest_prize") }
        account().change(-300, "withdrawal")
        account().change(0, "welcome")
        // The balance opens the history with the balance filter preselected
        main.screen<MainMenuFragment>().requireView()
            .findViewById<View>(R.id.loadingBar).performClick()
        val view = main.screen<HistoryFragment>().requireView()
        val list = view.findViewById<RecyclerView>(R.id.history_recycler)
        val adapter = list.adapter as LoadingListAdapter<*, *>
        val spinner = view.findViewById<Spinner>(R.id.history_filter_spinner)

        // Position 1 is the balance filter, which leaves out the zero-change welcome.
        assertEquals(1, spinner.selectedItemPosition)
        // The first page holds the 10 newest events; the welcome event has no balance change
        assertNotNull(await { adapter.getDataSize().takeIf { it == 9 } })
        list.scrollBy(0, 100_000)
        // Scrolling far past the end asks for the next page, and idling 200 ms lets the delayed
        // load run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertNotNull(await { adapter.getDataSize().takeIf { it == 13 } })
        list.scrollToPosition(0)
        // Robolectric lays nothing out by itself, so measure and layout are called by hand to bind
        // view holders.
        list.measure(0, 0); list.layout(0, 0, 1080, 10000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // −300 hundredths shown as "-3 coins"; the withdrawal is the newest event left once the
        // welcome is filtered out.
        assertEquals("-3 coins", first.text(R.id.txt_sum))
        assertEquals("Withdrawal", first.text(R.id.txt_message))

        spinner.setSelection(0)
        // Position 0 shows every event, the zero-change welcome included: 14.
        assertNotNull(await { adapter.getDataSize().takeIf { it == 14 } })
    }

    @Test
    fun anEmptyHistorySaysSo() {
        val main = signedInMain()
        account().changes.clear()
        main.findNavController(R.id.fragmentContainer).navigate(R.id.balanceHistoryFragment)
        val view = main.screen<HistoryFragment>().requireView()
        assertNotNull(await { view.findViewById<View>(R.id.history_empty_text).takeIf { it.visibility == View.VISIBLE } })
        assertEquals(View.GONE, view.findViewById<View>(R.id.history_recycler).visibility)
    }

    @Test
    fun settingsExpandQuestionsAndOpenTermsAndSupport() {
        val main = signedInMain()
        main.findNavController(R.id.fragmentContainer).navigate(R.id.settingsFragment)
        val list = main.screen<MenuFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 10000)
        val question = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Questions start collapsed, and one tap expands the first; the list is laid out again to
        // rebind it.
        assertEquals(View.GONE, question.findViewById<View>(R.id.view).visibility)
        question.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.layout(0, 0, 1080, 10000)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.view).visibility)

        val count = list.adapter!!.itemCount
        // Items are found from the end of the list, so the test does not depend on how many
        // questions come before them.
        list.findViewHolderForAdapterPosition(count - 3)!!.itemView.performClick()
        val terms = main.screen<TermsFragment>().requireView()
        assertEquals(app.getString(R.string.title_terms_of_service), terms.text(R.id.footer_text))
        assertTrue(shadowOf(terms.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl.endsWith("/roblox/agreement"))

        // Laid out again after the terms screen was shown, before a holder is looked up once more.
        list.measure(0, 0); list.layout(0, 0, 1080, 10000)
        list.findViewHolderForAdapterPosition(count - 1)!!.itemView.performClick()
        assertNotNull(main.screen<SupportFragment>())
    }

    @Test
    fun theDrawersPrivacyItemShowsThePrivacyPolicy() {
        val main = signedInMain()
        main.findNavController(R.id.fragmentContainer).navigate(R.id.privacyPolicyFragment)
        val terms = main.screen<TermsFragment>().requireView()
        assertEquals(app.getString(R.string.title_privacy_policy_eng), terms.text(R.id.footer_text))
    }

    @Test
    fun supportSendsTheTypedMessageByMailOnlyWhenOnline() {
        signedInMain()
        val support = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        support.findViewById<EditText>(R.id.support_input_field).setText("My chest is stuck")
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // A null active network is how the test makes the device offline.
        connectivity.setActiveNetworkInfo(null)
        // The button with id support_delete_button is the one that sends the message.
        support.findViewById<Button>(R.id.support_delete_button).performClick()
        assertNull(shadowOf(support).nextStartedActivity)
        // Offline, nothing is started and the internal error toast is shown.
        assertEquals(app.getString(R.string.internal_error), ShadowToast.getTextOfLatestToast())

        connectivity.setActiveNetworkInfo(online)
        support.findViewById<Button>(R.id.support_delete_button).performClick()
        val mail = shadowOf(support).nextStartedActivity
        // Sent as an ACTION_SENDTO mail intent whose body contains the typed text.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@appservice.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("My chest is stuck"))
    }

    @Test
    fun thePromoButtonOpensTheOfferItsResolvedLinkAndItsTrackingCompletesOnce() {
        val main = signedInMain()
        // Removing the completion mark lets this account complete the promo again.
        server.referral.completed.remove(account().id)
        val before = account().balance
        server.config["promoEnabled"] = true
        val intent = try {
            // Promos switched on at the server reach the app when it comes to the foreground again
            DevicePreferencesManager.onStart(ProcessLifecycleOwner.get())
            // Polled until the refreshed config has switched promos on in the app's store.
            assertNotNull(await { AppConfigStore.isPromoEnabled.takeIf { it } })
            main.findViewById<Button>(R.id.actionButton).performClick()
            // The try block's value, the started intent, becomes `intent`, while finally switches
            // promos off at the server again.
            await { shadowOf(app).nextStartedActivity }!!
        } finally {
            server.config["promoEnabled"] = false
        }
        assertEquals(PromoActivity::class.java.name, intent.component!!.className)
        val promo = Robolectric.buildActivity(PromoActivity::class.java, intent).setup().get()
        assertEquals("Add the widget", promo.findViewById<TextView>(R.id.footer_text).text.toString())
        promo.findViewById<Button>(R.id.action_button).performClick()

        val opened = await { shadowOf(promo).nextStartedActivity }!!
        assertEquals("https://promo.example/offer/1?tracking=101", opened.dataString)
        // The tracking id found in the opened link is stored in user prefs.
        assertEquals(101, UserPrefKeys.promoOfferTrackingId.int)

        // Adding the widget completes the tracked promo
        GldWidgetProvider().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        // The first widget broadcast credits 500 to the account.
        assertNotNull(await { account().balance.takeIf { it == before + 500L } })
        GldWidgetProvider().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        // The stored tracking id becomes −1 once the promo is completed.
        assertNotNull(await { UserPrefKeys.promoOfferTrackingId.int.takeIf { it == -1 } })
        // The second broadcast leaves the balance at before + 500, so the promo is credited once.
        assertEquals(before + 500L, account().balance)
    }
}
