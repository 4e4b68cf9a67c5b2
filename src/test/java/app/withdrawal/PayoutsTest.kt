/*
 * Drives the payouts screen of a signed-in MainActivity against the fake backend. It covers
 * opening the screen from the menu tile or by navigation, withdrawing through the pay-system
 * spinner, refusing an amount over the balance, a failed payout's dialog, receiving and copying a
 * gift code, refusing used or expired codes, the offline drawer, the account screen's tips, and a
 * recycled view holder. The screen is found as the primary navigation fragment inside the fragment
 * container. It counts as ready once its spinner holds one entry for each server pay system plus a
 * leading entry that is not a pay system. Balances, payouts and sessions are read and changed
 * directly on Backend.server.
 */
package app.withdrawal

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PayoutViewHolder
import app.currency.UserSession
import app.withdrawal.text.WithdrawalTexts
import com.google.android.material.navigation.NavigationView
import com.ixritec.common.R
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.fragments.MainMenuFragment
import com.ixritec.common.network.models.withdrawal.WithdrawalDto
import com.ixritec.common.network.models.withdrawal.WithdrawalNotReadyReason
import com.ixritec.gui.menu.MenuView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefKeys
import server.BackendServer
import server.Payout
import server.payouts
import testing.Backend
import testing.WithBackend
import testing.await
import testing.signedInMain

/**
 * The payouts screen: pay systems and their tips, withdrawals from the balance, and their gift codes.
 */
@RunWith(RobolectricTestRunner::class)
class PayoutsTest : WithBackend() {

    private val app = RuntimeEnvironment.getApplication()
    private val server = Backend.server


    /**
     * This is the server account behind the app's active session id. It throws if the server holds
     * no session for that id.
     */
    private val MainActivity.account: BackendServer.Account
        get() = server.sessions[PrefKeys.activeSessionId.string]!!

    /** Opens payouts from the main menu's tile, as a user does, and waits for the pay systems. */
    private fun openPayouts(main: MainActivity): WithdrawalFragment {
        // await retries until the menu view exists, and the payouts tile is then clicked as a user
        // would click it.
        await { main.findViewById<MenuView>(R.id.menuView) }!!.payoutsMenuItem.performClick()
        return awaitScreen(main)
    }

    /**
     * The spinner count must be the server's pay systems plus one, so a screen whose pay systems
     * have not loaded yet is never returned.
     */
    private fun awaitScreen(main: MainActivity): WithdrawalFragment = await {
        main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment
            .let { it as? WithdrawalFragment }
            ?.takeIf { it.view?.findViewById<Spinner>(R.id.withdrawal_pay_systems)?.adapter?.count == server.paySystems.size + 1 }
    }!!

    /** Picks the pay system at index of the server's list, types amount and asks for the withdrawal. */
    private fun withdraw(screen: WithdrawalFragment, index: Int, amount: String) {
        val view = screen.requireView()
        // Index + 1 skips the leading spinner entry.
        view.findViewById<Spinner>(R.id.withdrawal_pay_systems).setSelection(index + 1)
        // Waits until the view model holds the selection before the amount is typed, so the create
        // click sees a chosen pay system.
        await { screen.viewModel.selectedPaySystem }
        view.findViewById<EditText>(R.id.withdrawal_amount).setText(amount)
        view.findViewById<Button>(R.id.withdrawal_create).performClick()
    }

    private fun list(screen: WithdrawalFragment) = screen.requireView().findViewById<RecyclerView>(R.id.withdrawal_list)

    /**
     * Payouts of other accounts on the shared server are left out.
     */
    private fun payoutsOf(main: MainActivity) = server.payouts.payouts.filter { it.accountId == main.account.id }

    /** Withdraws amount with the first pay system and waits until the list shows the new payout. */
    private fun withdrawPaid(main: MainActivity, screen: WithdrawalFragment, amount: String) {
        val count = payoutsOf(main).size
        withdraw(screen, 0, amount)
        // The count is taken before withdrawing. The wait needs both the list and the server to
        // reach count + 1, so a stale list or a payout not yet recorded keeps it polling.
        assertNotNull(await { list(screen).adapter?.itemCount?.takeIf { it == count + 1 && payoutsOf(main).size == count + 1 } })
    }

    private fun card(screen: WithdrawalFragment) = await { list(screen).findViewHolderForAdapterPosition(0)?.itemView }!!

    /**
     * Returns null while no AlertDialog with a message is showing, so await keeps polling.
     */
    private fun latestMessage(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun payoutsOpenFromTheTileAndListTheServersPaySystems() {
        val main = signedInMain()
        val screen = openPayouts(main)
        val spinner = screen.requireView().findViewById<Spinner>(R.id.withdrawal_pay_systems)
        // Adapter position 0 is skipped; the remaining entries must match the server's pay-system
        // names in order.
        assertEquals(server.paySystems.map { it["name"] }, (1 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as PsItem).paySystem.name })
        assertTrue(!main.isFinishing)
    }

    @Test
    fun aWithdrawalWithinTheBalanceIsPaidAndListed() {
        val main = signedInMain()
        // Adds 1000 to the server balance, which covers the withdrawal of "6" below.
        main.account.change(1000, "TEST")
        val balance = main.account.balance
        val count = payoutsOf(main).size
        val screen = openPayouts(main)
        withdraw(screen, 0, "6")
        assertNotNull(await { list(screen).adapter?.itemCount?.takeIf { it == count + 1 } })
        // Entering 6 takes 600 from the balance, so the typed amount is a hundredth of balance
        // units.
        assertEquals(balance - 600, main.account.balance)
        assertEquals("READY", payoutsOf(main).last().state)
        // A READY payout's card offers the receive button.
        assertEquals(View_VISIBLE, card(screen).findViewById<Button>(R.id.receiveButton).visibility)
    }

    @Test
    fun oneAboveTheBalanceIsRefusedWithItsReason() {
        val main = signedInMain()
        main.account.change(1000, "TEST")
        val balance = main.account.balance
        val count = payoutsOf(main).size
        val screen = openPayouts(main)
        // balance / 100 + 1 is one unit more than the balance covers. If the balance were 1050,
        // this types "11", which is 1100 in balance units and more than 1050.
        withdraw(screen, 0, "${balance / 100 + 1}")
        // The expected text is built with WithdrawalTexts from the limit reason rather than
        // written out.
        val expected = with(WithdrawalTexts) { WithdrawalNotReadyReason.WITHDRAWAL_LIMIT_EXCEPTION.toReasonText() }
        assertEquals(expected, await { latestMessage() })
        assertEquals(balance, main.account.balance)
        // Neither the balance nor the server's payouts changed.
        assertEquals(count, payoutsOf(main).size)
    }

    @Test
    fun cancelInAFailedPayoutsDialogLeavesPayoutsForTheMenu() {
        val main = signedInMain()
        // A FAILED payout goes straight into the server list under the next id, so the screen
        // shows it when it loads.
        server.payouts.payouts += Payout(++server.payouts.lastId, main.account.id, server.paySystems[0], 600, "player").apply { state = "FAILED" }
        val screen = openPayouts(main)
        card(screen).findViewById<View>(R.id.messageButton).performClick()
        val dialog = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!

        // The negative button must lead to the main menu fragment, and the activity must keep
        // running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertNotNull(await { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment as? MainMenuFragment })
        assertFalse(main.isFinishing)
    }

    @Test
    fun theGiftCodeIsReceivedShownAndCopied() {
        val main = signedInMain()
        main.account.change(1000, "TEST")
        val screen = openPayouts(main)
        withdrawPaid(main, screen, "5")
        card(screen).findViewById<Button>(R.id.receiveButton).performClick()
        (await { ShadowDialog.getLatestDialog() } as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val payout = payoutsOf(main).last()
        // Waits until the server has marked the code GIVEN and the card shows its get button.
        await { card(screen).findViewById<Button>(R.id.getButton).takeIf { payout.codeState == "GIVEN" && it.visibility == View_VISIBLE } }!!
            .performClick()
        // After get is clicked, the card's code text must equal the server's code, and the server
        // then marks the code TAKEN.
        val code = await { card(screen).findViewById<TextView>(R.id.newCodeLayout).text.toString().takeIf { it == payout.code } }
        assertEquals("TAKEN", payout.codeState)
        assertNotNull(code)
        // The copy button must put the shown code on the clipboard.
        card(screen).findViewById<android.view.View>(R.id.copyCodeButton).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun expiredAndUsedCodesAreRefused() {
        val main = signedInMain()
        // 2000 covers two withdrawals of "5", which take 500 each.
        main.account.change(2000, "TEST")
        val first = openPayouts(main)
        withdrawPaid(main, first, "5")
        withdrawPaid(main, first, "5")
        // Both were received: their codes are given, not yet shown.
        val (older, newer) = payoutsOf(main).takeLast(2)
        // Both payouts are changed on the server: processed, codes given, a distinct code built
        // from each id, and an expiry that is never reached.
        listOf(older, newer).forEach { it.state = "PROCESSED"; it.codeState = "GIVEN"; it.code = "C${it.id}"; it.expireTime = Long.MAX_VALUE }
        // Navigating to payouts again reloads the list with these states.
        main.findNavController(R.id.fragmentContainer).navigate(R.id.payoutsFragment)
        val screen = awaitScreen(main)
        // Waits until the card at the given position shows a visible get button.
        fun getButton(position: Int) = await {
            list(screen).findViewHolderForAdapterPosition(position)?.itemView?.findViewById<Button>(R.id.getButton)?.takeIf { it.visibility == View_VISIBLE }
        }!!
        // Both cards must offer their codes before the server state changes again.
        getButton(0)
        getButton(1)
        // While the list still offers them, one code is used elsewhere and the other runs out.
        newer.codeState = "TAKEN"
        older.expireTime = 0
        // Position 0 is the newer payout, whose code is now TAKEN.
        getButton(0).performClick()
        assertEquals("This gift code has already been used.", await { latestMessage() })
        // The dialog is dismissed and the shadow's record is reset, so latestMessage then reads
        // only the next dialog.
        ShadowDialog.getLatestDialog().dismiss()
        ShadowDialog.reset()
        // Position 1 is the older payout, whose expiry of 0 has already passed.
        getButton(1).performClick()
        assertEquals("This gift code has expired.", await { latestMessage() })
    }

    @Test
    fun offlineTheDrawerDoesNotOpenPayouts() {
        val main = signedInMain()
        // The current network is saved so that finally can restore it for later tests; an active
        // network of null makes the device look offline.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        try {
            // Picks the drawer's payouts item; the app must stay on the main menu and show a
            // toast.
            main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.payoutsFragment, 0)
            // Runs the main-thread work that the menu action queued before the destination is
            // checked.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(R.id.mainMenuFragment, main.findNavController(R.id.fragmentContainer).currentDestination!!.id)
            assertNotNull(ShadowToast.getLatestToast())
        } finally {
            connectivity.setActiveNetworkInfo(online)
        }
    }

    @Test
    fun theAccountScreenShowsThePickedPaySystemsTips() {
        val main = signedInMain()
        main.findNavController(R.id.fragmentContainer).navigate(R.id.accountFragment)
        // awaitScreen also works here because it waits for the same pay-systems spinner.
        val screen = awaitScreen(main)
        assertTrue(screen is PaySystemTipFragment)
        // Selection 1 is the first pay system, after the leading entry.
        screen.requireView().findViewById<Spinner>(R.id.withdrawal_pay_systems).setSelection(1)
        val title = "How to withdraw, ${main.account.name}"
        // The first tip is a title that contains the account's name.
        assertNotNull(await { screen.tips.firstOrNull()?.takeIf { (it as app.tip.TipTitleItem).text == title } })
        // The theme's tip (TutorialTip, kind 2) opens on the pick.
        assertNotNull(await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tutorial__text_start) })
    }

    @Test
    fun aRecycledCardKeepsNoCodeNorIdOfItsLastRow() {
        // One holder is bound to five rows in turn, as RecyclerView reuses a view. Each bind must
        // replace what the previous row left behind.
        val holder = PayoutViewHolder(android.view.LayoutInflater.from(app).inflate(R.layout.item_card_payout, null))
        // Parses a minimal row with the given id and a pay system named PS plus that id, along
        // with the extra JSON fields passed in.
        fun row(id: Int, json: String) = util.AppUtil.fromJson("""{"id":$id,"paySystem":{"name":"PS$id"},$json}""", WithdrawalDto::class.java)!!
        val view = holder.itemView
        holder.bind(row(1, """"state":"PROCESSED","giftCode":{"state":"TAKEN","code":"CODE1"}"""))
        // The copy button's tag carries the code that is to be copied.
        assertEquals("CODE1", view.findViewById<View>(R.id.copyCodeButton).tag)
        // A taken code the server did not send, a row still in progress, a row without a gift code.
        holder.bind(row(2, """"state":"PROCESSED","giftCode":{"state":"TAKEN"}"""))
        // A TAKEN code sent without its text shows neither the copy nor the info button, so CODE1
        // from the previous bind is not offered.
        assertFalse(listOf(R.id.copyCodeButton, R.id.infoButton).any { view.findViewById<View>(it).visibility == View_VISIBLE })
        holder.bind(row(3, """"state":"PROCESSED","giftCode":{"state":"TAKEN","code":"CODE3"}"""))
        holder.bind(row(4, """"state":"READY","paymentInCurrency":5,"giftCode":{"state":"EMPTY"}"""))
        // A READY row with an EMPTY code must not keep CODE3 from the row before as the code
        // layout's tag.
        assertEquals("", view.findViewById<View>(R.id.newCodeLayout).tag)
        holder.bind(row(5, """"state":"PROCESSED""""))
        // A row without any gift code still tags the get button with its own id and shows its own
        // pay-system name.
        assertEquals("5" to "PS5", view.findViewById<View>(R.id.getButton).tag to view.findViewById<TextView>(R.id.payout_pay_system_text).text.toString())
    }

    @Test
    fun eachServerMessageHasARowAndAMinimumThatIsNoNumberShowsNone() {
        // Each layout in messageLayouts must inflate to a TextView at its root.
        WithdrawalMessages.messageLayouts.values.forEach { assertTrue(android.view.LayoutInflater.from(app).inflate(it, null) is TextView) }
        // A minimum sum that is not a number must still give masked amount text rather than fail.
        assertNotNull(WithdrawalTexts.buildMaskedAmount(UserSession().apply { minSum = "none" }))
    }

    private companion object {
        const val View_VISIBLE = android.view.View.VISIBLE
    }
}
