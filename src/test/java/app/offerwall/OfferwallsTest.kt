/*
 * Exercises the offerwall grid and the ad providers in Robolectric against the test backend. Tests
 * sign in, wait for MainMenuFragment, tap the skins menu item and wait for OfferwallsFragment to
 * show one tile per enabled provider. Provider state is read from the OfferProviderManager
 * singleton. Tile taps go through the grid's RecyclerView after a forced measure and layout.
 * coveredAndBack imitates leaving for an opened activity and coming back, and the TAPJOY tests
 * rely on this for the reload of a used-up wall. The providers config is saved per test instance
 * and restored after each test.
 */
package app.offerwall

import android.view.View
import android.widget.Button
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import ads.RewardedAdManager
import ads.adapters.UnityAdsAdapter
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import app.ads.AdClient
import app.ads.ConnectivityMonitor
import com.tapjoy.Tapjoy
import app.placement.PlacementListener
import com.ixritec.common.R
import com.ixritec.common.gui.activities.GameActivity
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.fragments.MainMenuFragment
import com.ixritec.gui.menu.MenuView
import com.sysalin.ui.activities.LoadingScreenActivity
import io.adjoe.sdk.Adjoe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import provider.OfferProvider
import provider.OfferProviderManager
import testing.pull
import testing.Backend
import testing.WithBackend
import testing.await
import testing.signedInMain
import testing.signedInShell

/**
 * The offerwalls grid that the skins tile opens, the providers behind its tiles and the main
 * menu's rewarded video, against the stand-in backend and the SDK stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class OfferwallsTest : WithBackend() {

    /**
     * Captured per test instance before any test edits the providers entry, so restoreConfig
     * restores the original.
     */
    private val server = Backend.server
    private val providers = server.config["providers"]

    @After
    fun restoreConfig() {
        server.config["providers"] = providers
    }

    /**
     * The screen currently shown inside MainActivity: the last child fragment of the fragment
     * hosted in fragmentContainer, or null before that host exists.
     */
    private fun MainActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.childFragmentManager?.fragments?.lastOrNull()

    /** Signs in, waits for the providers to start and taps the skins tile. */
    private fun openGrid(): Pair<ActivityController<MainActivity>, OfferwallsFragment> {
        val shell = signedInShell()
        val main = shell.get()
        await { main.screen() as? MainMenuFragment }!!
        // The menu view and its skinsMenuItem may not exist yet, so they are awaited before the
        // click.
        await { main.findViewById<MenuView>(R.id.menuView)?.skinsMenuItem }!!.performClick()
        return shell to await { main.screen() as? OfferwallsFragment }!!
    }

    /** What a tile opened covers the shell, as the platform does, until the user comes back to it. */
    private fun ActivityController<MainActivity>.coveredAndBack() {
        pause().stop()
        restart().resume()
    }

    private val OfferwallsFragment.list get() = requireView().findViewById<RecyclerView>(R.id.swipe_recycler_view)

    /** The providers of the grid's tiles, once it shows the expected count. */
    private fun OfferwallsFragment.tiles(count: Int): List<OfferProvider>? =
        (list.adapter as? OfferwallAdapter)?.items?.takeIf { it.size == count && it.all { t -> t.isOfferwallAvailable } }?.map { it.kind }

    /**
     * On timeout the error lists the adapter's items and each provider's disabled, loaded and
     * ready flags, to show why a tile is missing or not yet available.
     */
    private fun OfferwallsFragment.awaitTiles(count: Int): List<OfferProvider> = await { tiles(count) }
        ?: throw AssertionError("Tiles: " + (list.adapter as? OfferwallAdapter)?.items + "; providers: " +
            OfferProvider.values().map { OfferProviderManager.getInstance()!!.getProvider(it)?.let { p -> "${p.provider} ${p.isDisabled} ${p.isLoaded} ${p.isContentReady}" } })

    private fun OfferwallsFragment.tap(kind: OfferProvider) {
        // indexOfFirst gives -1 when the provider has no tile, and the lookup below then fails.
        val position = (list.adapter as OfferwallAdapter).items.indexOfFirst { it.kind == kind }
        // The RecyclerView has no real size under Robolectric, so it is measured and laid out at
        // 1080 by 1920. Otherwise the tile's view holder may not exist to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theSkinsTileOpensAGridWithATileForEachProviderThatTheConfigEnables() {
        val (_, grid) = openGrid()
        // Nine tiles are expected with the default config. Their order is not checked, hence the
        // comparison as sets.
        val tiles = grid.awaitTiles(9)
        assertEquals(
            setOf(OfferProvider.TAPJOY, OfferProvider.FYBER, OfferProvider.MINI_GAMES, OfferProvider.AYET, OfferProvider.ADJOE,
                OfferProvider.ADGATE, OfferProvider.POLLFISH, OfferProvider.TAPRESEARCH, OfferProvider.NORRAVIA),
            tiles.toSet()
        )
        // Pull to refresh rebuilds the grid and ends the spinner.
        (grid.requireView() as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).let { refresh ->
            refresh.pull()
            // Refreshing ends synchronously: the spinner is already off when pull returns.
            assertFalse(refresh.isRefreshing)
        }
        // The rebuilt grid lists the same providers in the same order.
        assertEquals(tiles, grid.tiles(9))

        // The hint under the grid opens the tips dialog.
        grid.requireView().findViewById<View>(R.id.empty_text).performClick()
        val hint = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        assertTrue(texts(hint.window!!.decorView).contains("How do offerwalls work?"))
    }

    /**
     * Collects the text of every TextView under the view, depth-first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eachTileOpensItsProvider() {
        val (shell, grid) = openGrid()
        grid.awaitTiles(9)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val mainShadow = shadowOf(shell.get())
        // A provider may start its activity from the activity or from the application context, so
        // both queues are checked.
        fun started() = await { mainShadow.nextStartedActivity ?: app.nextStartedActivity }!!

        grid.tap(OfferProvider.MINI_GAMES)
        assertEquals(GameActivity::class.java.name, started().component!!.className)
        // After each launch the shell is covered and resumed again, so that the grid is active
        // before the next tap.
        shell.coveredAndBack()
        grid.tap(OfferProvider.NORRAVIA)
        assertEquals(LoadingScreenActivity::class.java.name, started().component!!.className)
        shell.coveredAndBack()
        grid.tap(OfferProvider.ADJOE)
        assertEquals(Adjoe.ACTION_OFFERWALL, started().action)
        shell.coveredAndBack()

        // Tapjoy's wall opens and closes, using its content up; back on the grid it is loaded again.
        val tapjoy = OfferProviderManager.getInstance()!!.getProvider(OfferProvider.TAPJOY)!!
        grid.tap(OfferProvider.TAPJOY)
        // Opening the wall uses up its content, so the wait is for content no longer being ready.
        await { tapjoy.takeIf { !it.isContentReady } }!!
        shell.coveredAndBack()
        await { tapjoy.takeIf { it.isContentReady } }!!
    }

    @Test
    fun theVideoButtonPlaysTheAdAndIsReadyForTheNextOneWhenItCompleted() {
        val main = signedInMain()
        val menu = await { main.screen() as? MainMenuFragment }!!
        val button = main.findViewById<Button>(R.id.retryButton)
        // Shown and enabled means an ad is ready to play.
        await { button.takeIf { it.isShown && it.isEnabled } }!!
        val unity = OfferProviderManager.getInstance()!!.getProvider(OfferProvider.UNITYADS) as UnityAdsAdapter
        var completed = false
        // The listener is added straight to the UNITYADS adapter so the test can see when the
        // placement completes.
        unity.addListener(object : PlacementListener {
            override fun onPlacementCompleted() { completed = true }
            override fun onPlacementShowFailed() = Unit
        })

        button.performClick()
        // The button disables at once on click, before the ad completes.
        assertFalse(button.isEnabled)
        await { completed.takeIf { it } }!!
        // After completion the button is enabled again for the next ad.
        await { button.takeIf { it.isEnabled } }!!
        assertTrue(menu.isVideoEnabled)
        // A rewarded-ad manager over the same provider finds it idle: it neither loads nor shows.
        assertTrue(RewardedAdManager(main, OfferProviderManager.getInstance()!!).apply { onViewCreated(main, menu.requireView(), null) }.isIdle())
    }

    @Test
    fun earnCoinsOpensTheOfferwallThatTheServerNames() {
        val main = signedInMain()
        await { main.screen() as? MainMenuFragment }!!
        val tapjoy = OfferProviderManager.getInstance()!!.getProvider(OfferProvider.TAPJOY)!!
        // The tap below needs the TAPJOY wall loaded and available, or it would have nothing to
        // open.
        await { tapjoy.takeIf { it.isLoaded && it.isAvailable() } }!!

        main.findViewById<Button>(R.id.actionButton).performClick()
        // The server names Tapjoy: its wall opens and uses its content up.
        await { tapjoy.takeIf { !it.isAvailable() } }!!
    }

    @Test
    fun providersThatAreOffUnknownOrFailToStartGetNoTile() {
        // FYBER gets an empty map and ADJOE an empty sdkHash, so both are off. PLANB and
        // SOMETHING_ELSE are keys that match no tile. With two tiles gone, seven of the default
        // nine remain.
        @Suppress("UNCHECKED_CAST")
        server.config["providers"] = (providers as Map<String, Any>) + mapOf(
            "FYBER" to emptyMap<String, String>(),
            "ADJOE" to mapOf("sdkHash" to ""),
            "PLANB" to mapOf("key" to "x"),
            "SOMETHING_ELSE" to mapOf("key" to "x"),
        )
        val (_, grid) = openGrid()
        val tiles = grid.awaitTiles(7)
        assertFalse(OfferProvider.FYBER in tiles)
        assertFalse(OfferProvider.ADJOE in tiles)
        assertTrue(OfferProvider.TAPJOY in tiles)
    }

    @Test
    fun aTapjoyWallWhoseReloadFailsIsLoadedAgainWhenTheGridComesBack() {
        val (shell, grid) = openGrid()
        grid.awaitTiles(9)
        val tapjoy = OfferProviderManager.getInstance()!!.getProvider(OfferProvider.TAPJOY)!!
        // The wall is used up, and the grid's reload of it on the way back fails.
        Tapjoy.failNextRequest()
        grid.tap(OfferProvider.TAPJOY)
        await { tapjoy.takeIf { !it.isContentReady } }!!
        shell.coveredAndBack()
        // The failed reload is waited out (loading false) before the second return, which must
        // load the wall again.
        await { tapjoy.takeIf { !it.loading } }!!
        shell.coveredAndBack()
        await { tapjoy.takeIf { it.isContentReady } }!!
    }

    @Test
    fun aTapResearchPlacementThatCannotBeFetchedEndsItsLoading() {
        @Suppress("UNCHECKED_CAST")
        server.config["providers"] = (providers as Map<String, Any>) +
            ("TAPRESEARCH" to mapOf("apiKey" to "", "placementId" to "tapresearch-placement"))
        openGrid()
        val survey = OfferProviderManager.getInstance()!!.getProvider(OfferProvider.TAPRESEARCH)!!
        await { survey.takeIf { it.isLoaded && !it.loading } }!!
    }

    @Test
    fun adGemsClientPingsAndItsMonitorLetsAListenerLeaveFromItsCall() {
        val app = RuntimeEnvironment.getApplication()
        // The first call of a new client: its API is built for it.
        AdClient(app, { "session" }, server.url + "adgem/").pingUrl(server.url + "adgem/ping")

        // The monitor is obtained with getInstance, so the listener added here stays on that
        // shared object after this test.
        val monitor = ConnectivityMonitor.getInstance(app)
        var calls = 0
        monitor.addListener(object : ConnectivityMonitor.ConnectivityListener {
            // Each callback removes its own listener from inside the call. A count of 1 shows that
            // this removal during dispatch is allowed and the listener is called only once.
            override fun onConnected() { calls++; monitor.removeListener(this) }
            override fun onDisconnected() { calls++; monitor.removeListener(this) }
        })
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The broadcast is delivered on the main looper, so the looper is idled before the count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, calls)
    }
}
