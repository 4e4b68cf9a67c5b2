/*
 * Drives the mini-games end to end in Robolectric against the test backend. Each test signs in,
 * opens GameActivity with the intent that OfferwallConfig.startGameActivity sends, and polls with
 * await for fragments, popups and server state. The helpers build on each other: openGamesShell
 * builds the activity, hub and hubWithMissions wait for the resumed GameMainFragment and its two
 * mission rows, startFirstMission opens the GamePlayerFragment and closes its start popup, and
 * pageClient gives the test the WebViewClient to feed score URLs to. The backend's games, sessions
 * and config live on the shared Backend.server, so the providers entry is saved per test instance
 * and put back after each test.
 */
package app.minigames

import android.app.AlertDialog
import android.view.View
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gamepopup.GamePlayerFragment
import app.gametop.GameTopFragment
import app.missions.GameMainFragment
import com.ixritec.common.R
import com.ixritec.common.gui.activities.GameActivity
import offerwall.OfferwallConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefKeys
import app.profile.ProfileManager
import server.games
import testing.pull
import testing.Backend
import testing.WithBackend
import testing.await
import testing.signedInMain
import java.io.File

/**
 * The mini-games as the user reaches them from the MINI_GAMES offerwall tile: the hub with the
 * server's missions, a game that downloads, plays and is rewarded, and the tournament top.
 */
@RunWith(RobolectricTestRunner::class)
class GamesTest : WithBackend() {

    /**
     * Read when the test instance is built, before any test changes the providers entry, so
     * restoreConfig can always put back the original value.
     */
    private val server = Backend.server
    private val providers = server.config["providers"]

    @After
    fun restoreConfig() {
        server.config["providers"] = providers
    }

    /**
     * Looked up again on each access, from the session id the app currently holds; the double bang
     * fails until sign-in has stored an active session.
     */
    private val account get() = server.sessions[PrefKeys.activeSessionId.string]!!

    /** Signs up, then opens the games as the MINI_GAMES tile does (OfferwallConfig.startGameActivity). */
    private fun openGames(): GameActivity = openGamesShell().get()

    /**
     * Returns the controller rather than the activity so the recreate tests can rebuild the
     * activity. The launch intent is taken from the application's queue of started activities and
     * checked to target GameActivity before it builds the activity.
     */
    private fun openGamesShell(): ActivityController<GameActivity> {
        signedInMain()
        OfferwallConfig.startGameActivity()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GameActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(GameActivity::class.java, intent).setup()
    }

    /**
     * Polls until a GameMainFragment exists and is resumed; the double bang turns a null from
     * await into a test failure.
     */
    private fun GameActivity.hub() = await { supportFragmentManager.fragments.filterIsInstance<GameMainFragment>().firstOrNull()?.takeIf { it.isResumed } }!!

    /**
     * R.id.feedList is the hub's RecyclerView of mission rows.
     */
    private fun GameMainFragment.missions() = requireView().findViewById<RecyclerView>(R.id.feedList)

    /** The hub once the server's missions are in its list. */
    private fun GameActivity.hubWithMissions(): GameMainFragment = hub().also { hub ->
        await { hub.missions().takeIf { it.adapter!!.itemCount == 2 && it.childCount == 2 } }!!
    }

    /**
     * Only the last fragment counts, so this waits until a GamePlayerFragment is the most recently
     * added one.
     */
    private fun GameActivity.player() = await { supportFragmentManager.fragments.lastOrNull() as? GamePlayerFragment }!!

    /**
     * Only a popup that is still showing counts, so a dismissed popup reads as null. Callers
     * compare instances to tell a new popup from an earlier one.
     */
    private fun popup(): PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }

    private fun PopupWindow.text(id: Int) = contentView.findViewById<TextView>(id).text.toString()

    private fun PopupWindow.tap(id: Int) = contentView.findViewById<View>(id).performClick()

    private fun GamePlayerFragment.webView() = findWebView(requireView())!!

    /**
     * Depth-first walk of the view tree that returns the first WebView it finds, or null if there
     * is none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the first mission and plays to its start popup, which it closes; returns the player. */
    private fun GameActivity.startFirstMission(): GamePlayerFragment {
        // Row 0 is the first mission; its click is what downloads the game and opens the player.
        hubWithMissions().missions().getChildAt(0).performClick()
        val player = player()
        // The start popup appears asynchronously, so it is polled for.
        val start = await { popup() }!!
        // The task: the first level's target of 30 points for 5 coins.
        assertEquals("5", start.text(R.id.confetti_caption_text))
        start.tap(R.id.confetti_skip_button)
        // Waits for two things: the popup is gone and the player reports it can resume. Callers
        // then start from a running game.
        await { player.takeIf { popup() == null && it.canResumeGame() } }!!
        return player
    }

    /** The page's client, after the blank start page has loaded and loaded the game page. */
    private fun GamePlayerFragment.pageClient(): Pair<WebView, android.webkit.WebViewClient> {
        // The WebView is found by searching the player's view tree.
        val web = webView()
        // The client is set on the WebView asynchronously, so it is polled for.
        val client = await { shadowOf(web).webViewClient }!!
        // The blank-page finish is called by hand. Per the helper's comment, finishing the blank
        // start page is what loads the game page, which callers read back as lastLoadedUrl.
        client.onPageFinished(web, "about:blank")
        return web to client
    }

    @Test
    fun theMiniGamesTileOpensTheHubWithTheServersMissionsAndItsDialogs() {
        val games = openGames()
        val hub = games.hubWithMissions()
        // Row 1 is the second of the two missions that hubWithMissions waits for.
        val row = hub.missions().getChildAt(1)
        assertEquals("Fruit Slice", row.findViewById<TextView>(R.id.game_main_item_title_tv).text.toString())
        // labelText shows the account's total game reward, which is 0 before any game.
        assertEquals("0", hub.requireView().findViewById<TextView>(R.id.labelText).text.toString())

        // The rules, then the thanks.
        hub.requireView().findViewById<View>(R.id.summaryText).performClick()
        // Each dialog is taken as the latest dialog that is showing.
        val rules = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        rules.findViewById<View>(R.id.game_main_tip_ok_btn).performClick()
        assertFalse(rules.isShowing)
        hub.requireView().findViewById<View>(R.id.actionsLayout).performClick()
        // The thanks dialog must be a different instance from the rules dialog that was just
        // dismissed.
        assertTrue(await { ShadowDialog.getLatestDialog()?.takeIf { it !== rules && it.isShowing } } != null)

        // Points won elsewhere show on a pull to refresh.
        server.games.totalReward[account.id] = 12.0
        hub.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout).pull()
        // The label changes after pull returns, so it is polled until it reads exactly 12.
        await { hub.requireView().findViewById<TextView>(R.id.labelText).text.toString().takeIf { it == "12" } }!!
    }

    @Test
    fun aMissionDownloadsPlaysAndItsEndWithAScoreIsRewarded() {
        val games = openGames()
        val player = games.startFirstMission()
        // The archive from the server is unpacked with the app's scripts.
        val folder = File(RuntimeEnvironment.getApplication().filesDir, "miniGames/game101")
        assertTrue(File(folder, "index.html").readText().contains("finish=1"))
        assertTrue(File(folder, "continue.js").exists())
        val session = server.games.sessions[account.id]!!
        // Starting the first mission opened a server session at level 1.
        assertEquals(1, session.level)

        val (web, client) = player.pageClient()
        val page = shadowOf(web).lastLoadedUrl
        // The page must be the unpacked index.html in app files; the assertion message shows the
        // real URL if it is not.
        assertTrue(page, page.endsWith("miniGames/game101/index.html"))
        // The page records each score, then its end.
        client.doUpdateVisitedHistory(web, "$page?score=20", false)
        // The score in the player's toolbar.
        assertEquals("20", await { games.findViewById<TextView>(R.id.game_player_score_tv).text.toString().takeIf { it == "20" } })
        // finish=1 marks the end. A score of 40 passes the level's target of 30, named in
        // startFirstMission, so this is a win.
        client.doUpdateVisitedHistory(web, "$page?score=40&finish=1", false)

        val reward = await { popup() }!!
        // The popup shows 5 coins while the balance below reads 500. Likewise, in the doubling
        // test 10 coins match a balance of 1000.
        assertEquals("5", reward.text(R.id.confetti_caption_text))
        assertEquals(500L, account.balance)
        // The server marks level 1 completed for this account.
        assertEquals(1, server.games.progressOf(account.id, 1).completedLevel)
        // Null either when no session exists or when the account's session has a different id, so
        // it only shows that the finished session is gone.
        assertNull(server.games.sessions[account.id]?.takeIf { it.id == session.id })

        // Closing the reward starts the next level on the server.
        reward.tap(R.id.confetti_skip_button)
        // The level-2 session is created asynchronously after the skip tap, so it is polled for.
        await { server.games.sessions[account.id]?.takeIf { it.level == 2 } }!!
    }

    @Test
    fun theDoubleRewardIsPaidAfterTheAd() {
        val games = openGames()
        val player = games.startFirstMission()
        val (web, client) = player.pageClient()
        // 35 beats the target of 30, so this is a win paying 5 coins, as the 500 balance confirms.
        client.doUpdateVisitedHistory(web, "${shadowOf(web).lastLoadedUrl}?score=35&finish=1", false)
        val reward = await { popup() }!!
        assertEquals(500L, account.balance)

        // The next button on a win popup leads to the doubling. The balance moving from 500 to
        // 1000 and level 1 listed in doubled show the server paid once more.
        reward.tap(R.id.confetti_next_button)
        await { account.balance.takeIf { it == 1000L } }!!
        assertEquals(listOf(1), server.games.progressOf(account.id, 1).doubled)
        // The doubled reward: 5 and 5 more.
        assertEquals("10", await { popup()?.takeIf { it !== reward } }!!.text(R.id.confetti_caption_text))
    }

    @Test
    fun theLeaderboardShowsTheServersTopWithTheUsersPlace() {
        val games = openGames()
        // The rating is set before the top is opened. With 200 the user lands third among the
        // server's fixed names.
        server.games.rating[account.id] = 200.0
        // The tournament panel of the hub opens the top.
        games.hubWithMissions().requireView().findViewById<View>(R.id.contentLayout).performClick()
        val top = await { games.supportFragmentManager.fragments.lastOrNull() as? GameTopFragment }!!
        // childCount counts laid-out row views, not adapter items, so at least five rows must be
        // on screen.
        val list = await { top.requireView().findViewById<RecyclerView>(R.id.list_forest).takeIf { it.childCount >= 5 } }!!
        val names = (0 until 5).map { list.getChildAt(it).findViewById<TextView>(R.id.game_top_item_name_tv).text.toString() }
        // The user appears under the account's refCode.
        assertEquals(listOf("blockmaster", "tinytitan", account.refCode, "skyjumper", "craftkid"), names)
        // Row index 2 shows place 3, so places are numbered from 1.
        assertEquals("3", list.getChildAt(2).findViewById<TextView>(R.id.game_top_item_place_tv).text.toString())
        assertTrue(top.requireView().findViewById<View>(R.id.header).visibility == View.VISIBLE)
    }

    @Test
    fun aMissingOrBadArchiveOpensNoGame() {
        val games = openGames()
        val hub = games.hubWithMissions()
        // Game 101 goes into the server's missingArchives set, so tapping the first mission must
        // end in the data_error toast.
        server.games.missingArchives += 101
        hub.missions().getChildAt(0).performClick()
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == RuntimeEnvironment.getApplication().getString(R.string.data_error) } }!!

        // The toast record is reset so that the second wait cannot be met by the first toast.
        ShadowToast.reset()
        server.games.missingArchives.clear()
        server.games.brokenArchives += 101
        hub.missions().getChildAt(0).performClick()
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == RuntimeEnvironment.getApplication().getString(R.string.data_error) } }!!
        // After the broken archive, no game folder is left behind, no player is opened and no
        // server session remains.
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, "miniGames/game101").exists())
        assertTrue(games.supportFragmentManager.fragments.none { it is GamePlayerFragment })
        assertTrue(server.games.sessions.isEmpty())
    }

    @Test
    fun leavingCancelsTheSessionAndACancelledSessionPaysNothing() {
        val games = openGames()
        games.startFirstMission()
        val session = server.games.sessions[account.id]!!

        // Back asks to leave; leaving cancels the running session on the server.
        games.onBackPressed()
        // The leave prompt is an AlertDialog; its positive button confirms leaving.
        val ask = await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Cancellation reaches the server asynchronously, so cancelled is polled for this
        // session's id.
        await { server.games.cancelled.takeIf { it.any { s -> s.id == session.id } } }!!
        assertNull(server.games.sessions[account.id])
        await { games.supportFragmentManager.fragments.none { it is GamePlayerFragment }.takeIf { it } }!!

        // A session that the server cancelled (from elsewhere): its end pays nothing.
        val player = games.startFirstMission()
        val (web, client) = player.pageClient()
        // The session moves to cancelled on the server before the app reports the finish, so the
        // app's reward call meets a session that has already ended.
        server.games.cancelled += server.games.sessions.remove(account.id)!!
        client.doUpdateVisitedHistory(web, "${shadowOf(web).lastLoadedUrl}?score=50&finish=1", false)
        // The app shows the server's message as a toast, pays nothing and shows no reward popup.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "The game session is over" } }!!
        assertEquals(0L, account.balance)
        assertNull(popup())
    }

    @Test
    fun theRestartWaitsForAnAdThatIsReady() {
        // The UNITYADS key is removed before the app starts, so no rewarded ad can load.
        server.config["providers"] = (providers as Map<*, *>) - "UNITYADS"
        val games = openGames()
        val player = games.startFirstMission()
        val (web, client) = player.pageClient()
        // A score of 10 is under the target of 30, so the popup is a failure popup; its next
        // button means restart.
        client.doUpdateVisitedHistory(web, "${shadowOf(web).lastLoadedUrl}?score=10&finish=1", false)
        val failed = await { popup() }!!
        // The session count before the tap, to show that the tap starts none.
        val sessions = server.games.sessions.size

        // With no Unity Ads in the server's providers no ad is loaded: the restart does nothing.
        failed.tap(R.id.confetti_next_button)
        assertTrue(failed.isShowing)
        assertEquals(sessions, server.games.sessions.size)

        // Unity Ads comes back in the server's providers: the app starts it with the next profile.
        server.config["providers"] = providers
        // A new profile fetch carries the restored providers. The restart is only tried again once
        // the player reports isVideoEnabled.
        ProfileManager.updateProfile()
        await { player.takeIf { it.isVideoEnabled } }!!
        failed.tap(R.id.confetti_next_button)
        // The restart opens a new session for the account and then closes the failure popup.
        await { server.games.sessions[account.id] }!!
        await { failed.takeIf { !it.isShowing } }!!
    }

    @Test
    fun aRecreatedPlayerLoadsTheGameInItsNewView() {
        val shell = openGamesShell()
        shell.get().startFirstMission()
        shell.recreate()
        // The WebView is looked up in the recreated player's current view, not kept from before
        // the recreation.
        val web = await { shell.get().player().view?.let(::findWebView) }!!
        await { shadowOf(web).webViewClient }!!
        // about:blank shows the new WebView started over at the blank start page.
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aRecreatedTopListsInItsNewViewOnly() {
        val shell = openGamesShell()
        shell.get().hubWithMissions().requireView().findViewById<View>(R.id.contentLayout).performClick()
        // This fragment reference is kept across the recreation below.
        val top = await { shell.get().supportFragmentManager.fragments.lastOrNull() as? GameTopFragment }!!
        val list = await { top.requireView().findViewById<RecyclerView>(R.id.list_forest).takeIf { it.childCount >= 5 } }!!
        shell.recreate()
        // The same top instance gets a new list view that fills again to five rows, so the
        // instance is kept across recreation.
        await { top.view?.findViewById<RecyclerView>(R.id.list_forest)?.takeIf { it !== list && it.childCount >= 5 } }!!
        // The list of the view that went no longer holds the retained adapter (nor it that list).
        assertNull(list.adapter)
    }
}
