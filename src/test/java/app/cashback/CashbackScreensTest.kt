package app.cashback

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.R
import com.ixritec.common.gui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import app.withdrawal.text.TwitchPlayerManager
import com.ixritec.gui.menu.MenuView
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefKeys
import prefs.UserPrefKeys
import provider.OfferProvider
import provider.OfferProviderManager
import ads.adapters.UnityAdsAdapter
import app.placement.PlacementListener
import com.unity3d.ads.UnityAds
import server.BackendServer
import server.cashback
import server.payouts
import testing.pull
import testing.Backend
import testing.WithBackend
import testing.await
import testing.signedInMain
import testing.signedInShell
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * The cashback, the chest lottery with its rewarded ad and the blackmarket with its tops, as the
 * user reaches them from the main screen, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class CashbackScreensTest : WithBackend() {

    /**
     * One backend for all tests, so routes and lists changed in a test are put back in finally.
     */
    private val server = Backend.server

    /** Draws that always give value: 0.0 wins a card and puts the small prize in a chest. */
    private val lucky = object : Random() { override fun nextBits(bitCount: Int) = 0 }
    /** Draws just under 1.0: the card loses and the chest is empty. */
    private val unlucky = object : Random() { override fun nextBits(bitCount: Int) = -1 ushr (32 - bitCount) }

    /** The account that the app is signed in to. */
    private val account get() = server.sessions[PrefKeys.activeSessionId.string]!!

    /** Opens the chest from the main menu's tile, shown once the profile says the lottery is on. */
    private fun MainActivity.openChest(): ChestFragment {
        await { findViewById<MenuView>(R.id.menuView).chestMenuItem.takeIf { it.isShown } }!!.performClick()
        return awaitScreen()
    }

    /** Taps the chest. */
    private fun ChestFragment.tapTheChest() {
        view(R.id.statusSwitcher).performClick()
    }

    /** The screen that the main shell's navigation shows now. */
    private fun MainActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.childFragmentManager?.fragments?.lastOrNull()

    private inline fun <reified F : Fragment> MainActivity.awaitScreen(): F = await { screen() as? F }!!

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    private fun Fragment.text(id: Int) = (view(id) as TextView).text.toString()

    private fun Fragment.shows(id: Int) = view(id).visibility == View.VISIBLE

    /** A pull to refresh, as the user's swipe ends it. */
    private fun Fragment.pullToRefresh() = (requireView() as SwipeRefreshLayout).pull()

    /** A cashback counter as the app stored it for the widget. */
    private fun storedCount(key: String) =
        RuntimeEnvironment.getApplication().getSharedPreferences("conf", Context.MODE_PRIVATE).getInt(key, -2)

    private fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun cashbackIsStartedCountsTheTasksAndIsTakenToTheBalance() {
        val main = signedInMain("CASHBACK")
        val cashback = main.awaitScreen<CashbackFragment>()
        // Not started yet: the start screen with the configured task count.
        await { cashback.takeIf { it.shows(R.id.cb_footer_panel) } }!!
        assertEquals(-1, storedCount("cashbackCount"))

        cashback.view(R.id.cb_primary_button).performClick()
        await { cashback.takeIf { it.shows(R.id.cb_header_panel) } }!!
        assertEquals("0", cashback.text(R.id.cb_amount_text))
        assertEquals(0, storedCount("cashbackCount"))

        // Unfinished: taking it only tells the minimum, the server is not asked.
        cashback.view(R.id.cb_secondary_button).performClick()
        assertNotNull(await { latestDialog()?.takeIf { it.isShowing } })
        latestDialog()!!.dismiss()

        // Five tasks of 1000 hundredths each, 50 coins in all.
        repeat(5) { account.change(1_000, "offer") }
        cashback.pullToRefresh()
        await { cashback.takeIf { it.text(R.id.cb_amount_text) == "5" } }!!
        assertEquals(5, storedCount("cashbackCount"))

        cashback.view(R.id.cb_secondary_button).performClick()
        await { account.changes.lastOrNull()?.takeIf { it.third == "cashback" } }!!
        // 10 % of the 50 coins earned since the start.
        assertEquals(5_500L, account.balance)
        await { cashback.takeIf { it.text(R.id.cb_amount_text) == "0" } }!!
        assertEquals(0, storedCount("cashbackCount"))
        // The total keeps the 5 tasks after the running count is reset to 0.
        assertEquals(5, storedCount("cashbackTotalCount"))
    }

    /** The Unity Ads provider that the app started, with a listener that records how its ads end. */
    private fun unityAdEnds(): List<String> = mutableListOf<String>().also { ends ->
        (OfferProviderManager.getInstance()!!.getProvider(OfferProvider.UNITYADS) as UnityAdsAdapter).addListener(object : PlacementListener {
            override fun onPlacementCompleted() { ends += "watched" }
            override fun onPlacementSkipped() { ends += "skipped" }
            override fun onPlacementShowFailed() = Unit
        })
    }

    @Test
    fun theChestOpensAfterTheAdAndCreditsThePrizeThatTheServerDrew() {
        server.cashback.random = lucky
        // The widget's link to the chest (the skipped ad below opens it from the menu's tile).
        val chest = signedInMain("CHEST").awaitScreen<ChestFragment>()
        // The ad must be ready before the tap, since the chest opens only after it.
        await { chest.takeIf { it.shows(R.id.contentLayout) && it.isVideoEnabled } }!!
        val ends = unityAdEnds()

        // The day's first chest is free.
        chest.tapTheChest()
        val (_, type, amount) = await { server.cashback.chestPrizes.lastOrNull() }!!
        assertEquals(listOf("watched"), ends)
        assertEquals("SMALL_PRIZE", type)
        assertEquals(amount, account.balance)
        // The stored balance is updated after the server, so it is awaited.
        assertEquals(amount, await { UserPrefKeys.balance.long?.takeIf { it == amount } })
        // The prize over the opened chest: 500 hundredths are 5 coins.
        assertTrue(chest.text(R.id.timeText), chest.text(R.id.timeText).replace("\n", " ").startsWith("+5 "))
    }

    @Test
    fun aChestThatTheBalanceCannotPayIsNotOpened() {
        val main = signedInMain()
        // Marks today's free chest as used, so this one must be paid from a balance of 0.
        server.cashback.lastFreeChest[account.id] = System.currentTimeMillis()
        val chest = main.openChest()
        await { chest.takeIf { it.shows(R.id.contentLayout) } }!!

        chest.tapTheChest()
        assertEquals(WithdrawalTexts.dialogTitle, ShadowToast.getTextOfLatestToast())
        assertTrue(server.cashback.chestPrizes.none { it.first == account.id })
        // The chest is clickable again for another try.
        assertTrue(chest.view(R.id.statusSwitcher).isClickable)
    }

    @Test
    fun aSkippedAdLeavesTheChestClosedAndAServerErrorLeavesTheBalance() {
        val chest = signedInMain().openChest()
        await { chest.takeIf { it.shows(R.id.contentLayout) && it.isVideoEnabled } }!!
        val ends = unityAdEnds()

        // The next ad ends as skipped.
        UnityAds.skipNextAd()
        chest.tapTheChest()
        await { ends.takeIf { it == listOf("skipped") } }!!
        await { chest.view(R.id.statusSwitcher).takeIf { it.isClickable } }!!
        assertTrue(server.cashback.chestPrizes.none { it.first == account.id })

        // route returns the handler it replaced, which finally puts back.
        val attempt = server.route("GET", "roblox/chest/attempt") { BackendServer.Answer(500, server.error("INTERNAL", "down")) }!!
        try {
            chest.tapTheChest()
            assertNotNull(await { latestDialog()?.takeIf { it.isShowing } })
            await { chest.view(R.id.statusSwitcher).takeIf { it.isClickable } }!!
            // A failed attempt leaves the balance at 0.
            assertEquals(0L, account.balance)
            assertTrue(server.cashback.chestPrizes.none { it.first == account.id })
        } finally {
            server.route("GET", "roblox/chest/attempt", attempt)
        }
    }

    private fun openBlackmarket(main: MainActivity): BlackmarketFragment {
        // The main menu's blackmarket tile, with the pay system of the profile.
        val menu = main.findViewById<MenuView>(R.id.menuView)
        // The tile is tapped only once the player has loaded as well.
        await { menu.blackmarketMenuItem?.takeIf { TwitchPlayerManager.playerLoaded } }!!.performClick()
        val blackmarket = main.awaitScreen<BlackmarketFragment>()
        await { blackmarket.takeIf { it.shows(R.id.content_layout) } }!!
        return blackmarket
    }

    /** Taps the roll button and confirms the try. */
    private fun BlackmarketFragment.tryTheCard() {
        view(R.id.btn_next).performClick()
        val confirm = await { latestDialog()?.takeIf { it.isShowing } }!!
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aBlackmarketTryIsPaidFromTheBalanceAndItsWinnerIsInTheTop() {
        server.cashback.random = lucky
        val main = signedInMain()
        // 5000 hundredths, 50 coins.
        account.change(5_000, "offer")
        val blackmarket = openBlackmarket(main)
        // The card's price, 10 coins.
        assertTrue(blackmarket.text(R.id.ads_text).contains("10"))

        blackmarket.tryTheCard()
        // The card costs 10 coins; the win turns the rest of the balance into a payout.
        val payout = await { server.payouts.payouts.lastOrNull { it.accountId == account.id } }!!
        // 5000 - 1000 for the card leaves 4000 as the payout.
        assertEquals(4_000L, payout.amount)
        assertEquals(0L, account.balance)
        assertEquals(listOf(-1_000L, -4_000L), account.changes.takeLast(2).map { it.second })
        await { blackmarket.takeIf { it.text(R.id.btn_next) == "To payouts" } }!!

        // Back to the card on offer, now with this win among the winners.
        blackmarket.pullToRefresh()
        await { blackmarket.takeIf { (it.view(R.id.m_pager) as android.view.ViewGroup).childCount > 0 } }!!
        blackmarket.view(R.id.creator_label).performClick()
        val top = main.awaitScreen<BlackmarketTopFragment>()
        await { top.takeIf { (it.view(R.id.bmt_top_panel) as android.view.ViewGroup).childCount > 0 } }!!
    }

    @Test
    fun aBlackmarketTryWithoutEnoughBalanceIsRefusedAndALostTryOnlyCostsTheCard() {
        server.cashback.random = unlucky
        val main = signedInMain()
        val blackmarket = openBlackmarket(main)

        blackmarket.tryTheCard()
        // A balance of 0 cannot pay the 10-coin card.
        assertEquals("Not enough balance for a secret card", await { ShadowToast.getTextOfLatestToast() })
        assertEquals(0L, account.balance)

        account.change(3_000, "offer")
        blackmarket.pullToRefresh()
        blackmarket.tryTheCard()
        await { account.changes.lastOrNull()?.takeIf { it.third == "blackmarket" } }!!
        // 3000 - 1000 for the lost card leaves 2000; no payout follows.
        assertEquals(2_000L, account.balance)
        assertTrue(server.cashback.losers.first()["name"] == account.name)
        assertFalse(server.payouts.payouts.any { it.accountId == account.id })
    }

    @Test
    fun aPaySystemWithoutALimitOffersTheWholeBalance() {
        // Edited in place and restored in finally, because the server is shared by every test.
        @Suppress("UNCHECKED_CAST") val systems = server.paySystems as MutableList<Map<String, Any>>
        val limited = systems.toList()
        systems.replaceAll { it - "limit" }
        try {
            val main = signedInMain()
            account.change(5_000, "offer")
            val button = openBlackmarket(main).text(R.id.btn_next)
            // Without a limit, the whole 5000 hundredths, 50 coins, is offered.
            assertTrue(button, button.contains(": 50 "))
        } finally {
            systems.clear()
            systems += limited
        }
    }

    @Test
    fun aChestOpenedBeforeTheScreenIsRecreatedLeavesTheNextChestToItsOwnResult() {
        server.cashback.random = lucky
        val shell = signedInShell()
        account.change(5_000, "offer")
        // get() gives the shell's current activity, which changes after recreate.
        var chest = shell.get().openChest()
        await { chest.takeIf { it.shows(R.id.contentLayout) && it.isVideoEnabled } }!!
        chest.tapTheChest()
        // The chest is open and clickable again once its animation is over.
        await { chest.takeIf { it.shows(R.id.overlayLayout) && it.view(R.id.statusSwitcher).isClickable } }!!

        // The old fragment is gone after recreate, so the chest is looked up again.
        shell.recreate()
        chest = await { shell.get().screen() as? ChestFragment }!!
        await { chest.takeIf { it.shows(R.id.overlayLayout) } }!!
        // A new chest, whose attempt the server answers only once the chest's animation is over.
        chest.tapTheChest()
        val gate = CountDownLatch(1)
        // lateinit lets the new handler call the handler it replaces, which route returns.
        lateinit var attempt: (BackendServer.Call) -> BackendServer.Answer
        attempt = server.route("GET", "roblox/chest/attempt") { gate.await(5, TimeUnit.SECONDS); attempt(it) }!!
        try {
            chest.tapTheChest()
            // The attempt is held by the gate, so the chest stays loading.
            await { chest.takeIf { it.shows(R.id.loadingBar) } }!!
            assertFalse(chest.shows(R.id.overlayLayout))
            server.cashback.lastChest.clear()
        } finally {
            // Released in finally, so the server thread never waits out the 5 s after a failed
            // assertion.
            gate.countDown()
            server.route("GET", "roblox/chest/attempt", attempt)
        }
        await { chest.takeIf { it.shows(R.id.overlayLayout) } }!!
        // One prize before the recreation and one after.
        assertEquals(2, server.cashback.chestPrizes.count { it.first == account.id })
    }
}
