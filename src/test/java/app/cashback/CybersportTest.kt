/*
 * Drives the Cybersport screens and the main menu's stream player through Robolectric against an
 * in-process backend, whose Twitch state the tests both change and check. Each test signs in with
 * signedInMain, acts through views, then awaits either server state or UI state, since requests
 * finish off the main thread. A test that replaces a server route keeps the handler that route
 * returns and hands it back in a finally block, so later tests see the usual answers. The channel
 * list is restored after each test from a copy taken when the class is built, and the player
 * manager's stream is cleared before each test. In the stream tests a pull-to-refresh must bring
 * the stream list before the menu shows its open button.
 */
package app.cashback

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.Network
import app.withdrawal.text.TwitchPlayerManager
import app.withdrawal.text.TwitchStream
import com.ixritec.common.R
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.gui.menu.MenuView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import prefs.PrefKeys
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import server.BackendServer
import server.TwitchChannel
import server.TwitchState
import testing.pull
import testing.Backend
import testing.WithBackend
import testing.await
import testing.signedInMain

/**
 * Cybersport: the link screen that the menu's tile opens (streamers' top, linking a Twitch channel)
 * and the stream player of the main menu.
 */
@RunWith(RobolectricTestRunner::class)
class CybersportTest : WithBackend() {

    private val server = Backend.server
    /**
     * A getter, so each use reads server.state again; the cast fails the test if that key does not
     * hold a TwitchState.
     */
    private val twitch get() = server.state["twitch"] as TwitchState
    /**
     * Each channel is copied into a new TwitchChannel, so a test that changes a channel's online
     * flag, as withNoStreamsTheMenuShowsNoPlayer does, leaves this copy as it was.
     */
    private val seeded = twitch.channels.map { TwitchChannel(it.name, it.points, it.online, it.accountId) }

    /** Each test is a fresh start: no profile result and no stream of an earlier test is kept. */
    @Before
    fun freshProcess() {
        // TwitchPlayerManager is reached statically, so what it holds outlives any activity; this
        // runs before signedInMain builds a new one.
        TwitchPlayerManager.loadStream(null)
    }

    @After
    fun restoreChannels() {
        // The list the server holds is cleared and refilled in place rather than replaced, which
        // undoes channels a test added and online flags a test switched off.
        twitch.channels.clear()
        twitch.channels += seeded
    }

    /**
     * The session is looked up by the stored active session id; the `!!` fails the test if no
     * sign-in has stored one.
     */
    private fun account() = server.sessions[PrefKeys.activeSessionId.string]!!

    private fun <T : View> MainActivity.view(id: Int): T? = findViewById(id)

    /** The user taps the menu's cybersport tile; the link screen shows once its top has loaded. */
    private fun openLinkScreen(main: MainActivity) {
        // await polls until the lambda gives a non-null value, because the tile exists only once
        // the menu has been inflated.
        await { main.view<MenuView>(R.id.menuView)?.cybersportMenuItem }!!.performClick()
        // The destination is checked right after the click, before the top has loaded.
        assertEquals(R.id.cybersportFragment, main.findNavController(R.id.fragmentContainer).currentDestination?.id)
        // The scroll view turns visible only after the top has loaded, so waiting for it means
        // topNames will find the rows.
        await { main.view<View>(R.id.cs_scroll_view)?.takeIf { it.visibility == View.VISIBLE } }!!
    }

    /**
     * Collects usernames by a depth-first walk in child order, so the list follows the order in
     * which the rows are laid out.
     */
    private fun topNames(main: MainActivity): List<String> {
        val names = mutableListOf<String>()
        fun walk(v: View) {
            if (v.id == R.id.new_tv_top_item_username) names += (v as TextView).text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(main.view<View>(R.id.cs_top_bar)!!)
        return names
    }

    private fun submit(main: MainActivity, link: String) {
        main.view<EditText>(R.id.cs_input_field)!!.setText(link)
        main.view<Button>(R.id.cs_submit_button)!!.performClick()
    }

    @Test
    fun theTileOpensTheLinkScreenWithTheServersTop() {
        val main = signedInMain()
        openLinkScreen(main)

        // Expects rows ordered by points, highest first; sortedByDescending is stable, so tied
        // channels keep the server's order.
        assertEquals(twitch.channels.sortedByDescending { it.points }.map { it.name }, topNames(main))
        // The input field starts with the link prefix already filled in.
        assertEquals("twitch.tv/", main.view<EditText>(R.id.cs_input_field)!!.text.toString())
    }

    @Test
    fun aValidChannelStartsCybersportOnTheServer() {
        val main = signedInMain()
        openLinkScreen(main)
        submit(main, "twitch.tv/my_channel_1")

        // Polled because the link request completes off the main thread; null until the server has
        // stored it.
        val linked = await { twitch.linkedBy(account().id) }!!
        assertEquals("my_channel_1", linked.name)
        // The label changes only after the server has answered.
        await { main.view<TextView>(R.id.label)?.text?.takeIf { it == "Your linked channel" } }!!
        assertEquals("Your Twitch channel is linked", ShadowToast.getTextOfLatestToast())
        assertEquals("twitch.tv/my_channel_1", main.view<EditText>(R.id.cs_input_field)!!.text.toString())
    }

    @Test
    fun aBadLinkIsRefusedWithTheAppsMessage() {
        val main = signedInMain()
        openLinkScreen(main)
        // The prefix with no channel name after it; the toast is asserted with no await, so this
        // input is refused before any request is made.
        submit(main, "twitch.tv/")

        assertEquals("Enter a valid link to a Twitch channel", ShadowToast.getTextOfLatestToast())
        assertTrue(main.view<EditText>(R.id.cs_input_field)!!.isEnabled)
        assertNull(twitch.linkedBy(account().id))
    }

    @Test
    fun aChannelTheServerRefusesShowsItsMessage() {
        // Giving the channel another account's id makes the server refuse to link it again; the
        // toast is matched only by its start because its full text comes from the server.
        twitch.channels += TwitchChannel("taken_channel", 10, true, accountId = 999)
        val main = signedInMain()
        openLinkScreen(main)
        submit(main, "twitch.tv/taken_channel")

        await { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("This channel") } }!!
        assertTrue(main.view<EditText>(R.id.cs_input_field)!!.isEnabled)
        assertNull(twitch.linkedBy(account().id))
    }

    @Test
    fun aNetworkErrorOffersRetryWhichLoadsTheTop() {
        // A handler that throws stands for a dropped connection; `top` keeps the usual handler so
        // it can be put back.
        val top = server.route("GET", "twitch/tournament/top") { throw IllegalStateException("connection dropped") }!!
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network info is saved so that it can be restored for the retry and in
        // finally.
        val online = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        try {
            val main = signedInMain()
            // The network is marked disconnected only after sign-in, so signing in still reaches
            // the server.
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
            await { main.view<MenuView>(R.id.menuView)?.cybersportMenuItem }!!.performClick()
            val retry = await { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }!!

            // Route and network are restored before Retry is tapped, so the retry can load the
            // top.
            server.route("GET", "twitch/tournament/top", top)
            connectivity.setActiveNetworkInfo(online)
            retry.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            await { main.view<View>(R.id.cs_scroll_view)?.takeIf { it.visibility == View.VISIBLE } }!!
            assertEquals(8, topNames(main).size)
        } finally {
            // Restoring again in finally covers a failed assertion above; setting the same handler
            // and network twice has no further effect.
            server.route("GET", "twitch/tournament/top", top)
            connectivity.setActiveNetworkInfo(online)
        }
    }

    @Test
    fun streamsThatTheServerAnswersWithAnErrorGiveNoChannels() {
        // A 200 status whose body is an error: the client has to read the body as well as the
        // status, and here it returns an empty channel list.
        val streams = server.route("GET", "twitch/v2/streams") { BackendServer.Answer(200, server.error("SESSION_EXPIRED", "Sign in again")) }!!
        try {
            signedInMain()
            // runBlocking because getFilteredStreams is a suspend function.
            assertEquals(emptyList<String>(), runBlocking { Network.getFilteredStreams() })
        } finally {
            server.route("GET", "twitch/v2/streams", streams)
        }
    }

    /**
     * The user pulls the main menu to refresh it: the first profile of a start brings the Twitch
     * config, a refresh with it asks the server for the streams as well.
     */
    private fun pullToRefresh(main: MainActivity) {
        val layout = await { main.view<SwipeRefreshLayout>(R.id.refreshLayout) }!!
        // Pulled again until a refresh has brought the stream list (the first may only bring the config).
        for (pull in 1..3) {
            layout.pull()
            // await gives null when nothing arrives in time, so the loop pulls again; after three
            // pulls with no list it returns quietly, and the caller's next await fails.
            if (await { (TwitchPlayerManager.getPlayerState() as? TwitchStream)?.streamsList } != null) return
        }
    }

    /** The main menu's stream, once the server's stream list has come with a refresh. */
    private fun openStream(main: MainActivity): WebView {
        await { main.view<MenuView>(R.id.menuView)?.cybersportMenuItem }!!
        pullToRefresh(main)
        // The open button turns visible only once a refresh has brought the streams.
        await { main.view<View>(R.id.openButton)?.takeIf { it.visibility == View.VISIBLE } }!!.performClick()
        val player = main.view<WebView>(R.id.videoPlayer)!!
        // Waits until the player has loaded its HTML page.
        await { shadowOf(player).lastLoadDataWithBaseURL }
        return player
    }

    @Test
    fun theMainMenuStreamPlaysTheFirstChannelAndMovesThroughTheList() {
        val main = signedInMain()
        val player = openStream(main)
        // Online channels in server order, the order in which the player is expected to step
        // through them.
        val live = twitch.channels.filter { it.online }.map { it.name }

        val page = shadowOf(player).lastLoadDataWithBaseURL
        assertEquals("https://player.twitch.tv/", page.baseUrl)
        // The channel name sits in the page's query string, followed by `&`.
        assertTrue(page.data, page.data.contains("channel=${live[0]}&"))
        // Next and Previous switch channels by evaluating JavaScript in the page rather than
        // loading it again.
        main.view<View>(R.id.tvBtnNext)!!.performClick()
        await { shadowOf(player).lastEvaluatedJavascript?.takeIf { it.contains("'${live[1]}'") } }!!
        main.view<View>(R.id.tvBtnPrevious)!!.performClick()
        await { shadowOf(player).lastEvaluatedJavascript?.takeIf { it.contains("'${live[0]}'") } }!!
        // Previous from the first channel wraps around: with n live channels, index 0 goes to n−1,
        // i.e. live.last().
        main.view<View>(R.id.tvBtnPrevious)!!.performClick()
        await { shadowOf(player).lastEvaluatedJavascript?.takeIf { it.contains("'${live.last()}'") } }!!

        main.view<View>(R.id.btnCloseVideo)!!.performClick()
        // Closing loads about:blank into the player and shows the open button again.
        assertEquals("about:blank", shadowOf(player).lastLoadedUrl)
        assertEquals(View.VISIBLE, main.view<View>(R.id.openButton)!!.visibility)
    }

    @Test
    fun aStreamPreloadedFromTheResponseIsTheOneThePlayerShows() {
        val config = server.config["twitchConfig"]
        // The config map is copied with one more key, and the original map is put back in finally.
        server.config["twitchConfig"] = (config as Map<*, *>) + ("loadingOnAppStart" to true)
        try {
            val main = signedInMain()
            await { main.view<MenuView>(R.id.menuView)?.cybersportMenuItem }!!
            pullToRefresh(main)
            // With loadingOnAppStart the manager builds and loads its WebView before the user
            // opens the player.
            val preloaded = await { (TwitchPlayerManager.getPlayerState() as? TwitchStream)?.getWebView() }!!
            val first = twitch.channels.first { it.online }.name
            assertTrue(shadowOf(preloaded).lastLoadDataWithBaseURL.data.contains("channel=$first&"))

            await { main.view<View>(R.id.openButton)?.takeIf { it.visibility == View.VISIBLE } }!!.performClick()
            // Identity check: the preloaded WebView itself is placed in the layout, not a new one.
            assertTrue(preloaded === main.view<WebView>(R.id.videoPlayer))
            // After handing its WebView over, the manager no longer holds one.
            assertNull(TwitchPlayerManager.getTwitchStream().getWebView())
        } finally {
            server.config["twitchConfig"] = config
        }
    }

    @Test
    fun aStreamThatFailsToLoadIsLoadedAgainUpToThreeTimes() {
        val main = signedInMain()
        val player = openStream(main)
        val first = shadowOf(player).lastLoadDataWithBaseURL
        // A main-frame request with a host-lookup error; only these two values are set for the
        // client to react to.
        val request = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://player.twitch.tv/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        var last = first
        repeat(3) {
            shadowOf(player).webViewClient.onReceivedError(player, request, error)
            // `!==` detects a new load by identity, since each reload carries the same data as the
            // first.
            last = await { shadowOf(player).lastLoadDataWithBaseURL.takeIf { it !== last } }!!
            assertEquals(first.data, last.data)
            // The page itself finishes, though its frame keeps failing to resolve.
            shadowOf(player).webViewClient.onPageFinished(player, "https://player.twitch.tv/")
        }
        // A fourth error after three retries; idling the main looper runs any reload it might have
        // queued.
        shadowOf(player).webViewClient.onReceivedError(player, request, error)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The same object as the third reload means the fourth error loaded nothing.
        assertTrue(shadowOf(player).lastLoadDataWithBaseURL === last)
    }

    @Test
    fun withNoStreamsTheMenuShowsNoPlayer() {
        // With every channel offline the server's live list is empty; @After restores the flags
        // from the copies in `seeded`.
        twitch.channels.forEach { it.online = false }
        val main = signedInMain()
        await { main.view<MenuView>(R.id.menuView)?.cybersportMenuItem }!!
        pullToRefresh(main)
        // A refresh brought the server's (empty) stream list, and the menu added no player for it.
        assertEquals(emptyList<String>(), (TwitchPlayerManager.getPlayerState() as? TwitchStream)?.streamsList)
        // Idling runs any queued UI work before visibility is checked; the `?.` counts a missing
        // button as not shown.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(main.view<View>(R.id.openButton)?.visibility == View.VISIBLE)
    }

    @Test
    fun streamsGivenAsFullLinksGiveTheirChannelNames() {
        // The channel is given only as a full link in channelUrl.
        val entry = mapOf("uid" to "tw-lava_lily", "name" to "lava_lily", "iconUrl" to "", "twitchId" to "1",
            "channelUrl" to "https://www.twitch.tv/lava_lily", "state" to "ONLINE")
        val streams = server.route("GET", "twitch/v2/streams") {
            BackendServer.Answer(200, mapOf("live" to listOf(entry), "registered" to listOf(entry), "userStream" to null))
        }!!
        try {
            signedInMain()
            // The same entry is listed under live and under registered, and both names come back,
            // so duplicates are kept.
            assertEquals(listOf("lava_lily", "lava_lily"), runBlocking { Network.getFilteredStreams() })
        } finally {
            server.route("GET", "twitch/v2/streams", streams)
        }
    }

    @Test
    fun aTopThatTheServerRefusesEndsTheLoadingAndAPullLoadsItAgain() {
        // A 400 status whose error body carries a message that the app shows word for word in a
        // toast.
        val top = server.route("GET", "twitch/tournament/top") { BackendServer.Answer(400, server.error("INTERNAL", "Top is not ready")) }!!
        try {
            val main = signedInMain()
            await { main.view<MenuView>(R.id.menuView)?.cybersportMenuItem }!!.performClick()
            await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Top is not ready" } }!!
            // Reaches the SwipeRefreshLayout as the scroll view's grandparent, which depends on
            // how the layout nests them.
            val layout = main.view<View>(R.id.cs_scroll_view)!!.parent.parent as SwipeRefreshLayout
            // After the failure the loading bar is hidden and pull-to-refresh stays enabled, so
            // the user can try again.
            assertEquals(View.GONE, main.view<View>(R.id.cs_loading_bar)!!.visibility)
            assertTrue(layout.isEnabled)

            server.route("GET", "twitch/tournament/top", top)
            layout.pull()
            await { main.view<View>(R.id.cs_scroll_view)?.takeIf { it.visibility == View.VISIBLE } }!!
            // After the reload succeeds, the refreshing indicator has stopped.
            assertFalse(layout.isRefreshing)
        } finally {
            server.route("GET", "twitch/tournament/top", top)
        }
    }

    @Test
    fun aMenuLeftWhileItsStreamsLoadIsNotUpdatedLater() {
        // `asked` signals that the request reached the server; `gate` holds back its answer until
        // the menu has been left.
        val asked = CountDownLatch(1)
        val gate = CountDownLatch(1)
        val main = signedInMain()
        await { main.view<MenuView>(R.id.menuView)?.cybersportMenuItem }!!
        // The first refresh brings the config, so the pull below asks for the streams.
        pullToRefresh(main)
        // This route is set after the first refresh, so only the next streams request waits on the
        // gate.
        val streams = server.route("GET", "twitch/v2/streams") {
            asked.countDown()
            // The wait is bounded at 5 s, so the handler thread does not block forever if the test
            // stops early.
            gate.await(5, TimeUnit.SECONDS)
            BackendServer.Answer(200, mapOf("live" to emptyList<Any>(), "registered" to emptyList<Any>(), "userStream" to null))
        }!!
        try {
            // A refresh asks for the streams; the user opens the cybersport screen before they come.
            await { main.view<SwipeRefreshLayout>(R.id.refreshLayout) }!!.pull()
            await { asked.count.takeIf { it == 0L } }!!
            main.view<MenuView>(R.id.menuView)!!.cybersportMenuItem!!.performClick()
            // Idling lets the navigation finish before the held answer is released.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            gate.countDown()
            // The menu's late update would throw now; WithBackend fails a test that crashed the app.
            repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
        } finally {
            // Counted down again so a failed test never leaves the handler waiting; counting down
            // a latch already at zero does nothing.
            gate.countDown()
            server.route("GET", "twitch/v2/streams", streams)
        }
    }
}
