/*
 * Runs the offerwall module from its public entry point through its screens under Robolectric,
 * against the module's routes on the backend. openModule builds the module, writes the terms flag
 * to its shared preferences and follows the intent that openOffers starts to the loading screen.
 * next follows each further intent and builds that activity, so tests chain the loading screen,
 * the shell and the details in the order a user reaches them. Before each test, reflection clears
 * the static instances of the module and of the offer database and puts a new OffersModuleState on
 * the server, so nothing carries over between tests. The list helpers lay out RecyclerViews at a
 * fixed size and collect the texts of their rows for the checks.
 */
package com.sysalin

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.offers.NorraviaOffers
import app.theme.style.PrefsHelper
import app.fragments.CampaignListFragment
import app.fragments.SurveyListFragment
import app.fragments.AdListFragment
import com.sysalin.ui.activities.LoadingScreenActivity
import com.sysalin.ui.activities.MainActivity
import com.sysalin.ui.activities.OfferDetailsActivity
import com.sysalin.ui.fragments.HomeFragment
import com.sysalin.ui.fragments.TransactionFragment
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import core.Injector
import util.ViewModelUtils
import viewmodels.LoadingViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.OFFERS_MODULE_PAGE
import server.OffersModuleState
import server.offersModule
import testing.Backend
import testing.WithBackend
import testing.await

/**
 * The offerwall module as the NORRAVIA tile opens it: its loading screen, its shell with the lists
 * of the server's offers, surveys and campaigns, the offer's details and the user's transactions.
 */
@RunWith(RobolectricTestRunner::class)
class OfferModuleTest : WithBackend() {

    private val server = Backend.server
    private val app get() = RuntimeEnvironment.getApplication()

    init {
        // Set when the test class is created, before any test builds the module; the module's URL
        // is the backend's base followed by api/.
        System.setProperty("app.offers.url", server.url + "api/")
    }

    /** Each test is a new process: the module is not started yet and the server's module is new. */
    @Before
    fun freshProcess() {
        // The field is private, so it is made accessible before being set to null; the next build
        // then makes a new instance.
        NorraviaOffers::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Clears the database's static instance the same way, so each test opens its own database.
        com.sysalin.service.localDb.OfferDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Starts the backend with fresh module data: lists, config, failing routes and
        // transactions.
        server.state["offersModule"] = OffersModuleState()
    }

    /** Starts the module as NorraviaOffers' callers do, and returns the loading screen that it opens. */
    private fun openModule(terms: Boolean = true): LoadingScreenActivity {
        // The user id here is the one the transaction tests record under.
        NorraviaOffers.Builder().setAppId("norravia-app").setUserId("user-7").build(app)
        // Written before openOffers, so the loading screen and the shell read the wanted terms
        // state.
        app.getSharedPreferences("NORRAVIA_SHARED_PREFERENCES", 0).edit().putBoolean("NORRAVIA_TERMS_ACCEPTED", terms).apply()
        NorraviaOffers.openOffers(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoadingScreenActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LoadingScreenActivity::class.java, intent).setup().get()
    }

    /** The activity that [from] starts next, created and shown. */
    private inline fun <reified A : Activity> next(from: Activity): A {
        // Starts follow asynchronous loading, so await polls; the check on the class name fails
        // early if a different screen opens.
        val intent = await { shadowOf(from).nextStartedActivity }!!
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun shell(terms: Boolean = true): MainActivity = next(openModule(terms))

    /**
     * The screen shown is the last child fragment of the navigation host.
     */
    private fun MainActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.lastOrNull()

    /** The titles that the list of [page] shows. */
    private fun MainActivity.titles(page: Class<out Fragment>): List<String>? {
        // Null while the page is not created yet, which makes the await around the calls poll
        // again.
        val pageFragment = allFragments().firstOrNull { page.isInstance(it) } ?: return null
        val list = pageFragment.view?.findViewById<RecyclerView>(R.id.offersList) ?: return null
        // A RecyclerView creates its rows only during layout, so the list is measured and laid out
        // at 1080 by 4000 pixels to bind enough rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Flattens the texts of all rows, in row order, into one list.
        return (0 until list.childCount).map { list.getChildAt(it) }.flatMap { row -> row.texts() }
    }

    /** The fragments of the shell at every level (the pager's pages sit in the activity's manager). */
    private fun MainActivity.allFragments(): List<Fragment> {
        // Walks every fragment and its children depth first, the parent before its children.
        fun below(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { below(it) }
        return supportFragmentManager.fragments.flatMap { below(it) }
    }

    /**
     * Collects the texts of TextViews depth first; other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun loadingScreenLoadsTheServersDataShowsThePercentageAndOpensTheShell() {
        val loading = openModule()
        val percent = await { loading.findViewById<TextView>(R.id.messageText).text.toString().takeIf { it.contains("%") } }
        assertTrue(percent != null)
        // Every listed source with data, in the order the config's lists are handed out: surveys, ads, offers.
        assertEquals(listOf(0, 2, 1), await { shadowOf(loading).peekNextStartedActivity() }!!.getIntArrayExtra("AVAILABLE_FRAGMENTS")!!.toList())
        val main = next<MainActivity>(loading)
        assertTrue(loading.isFinishing)
        // The config that was loaded is kept in the module's shared preferences as JSON, which
        // must name the recommended theme.
        val saved = app.getSharedPreferences("NORRAVIA_SHARED_PREFERENCES", 0).getString("NORRAVIA_APP_GLOBAL_CONFIG", "")!!
        assertTrue(saved.contains("\"themeName\":\"recommended\""))
        assertTrue(await { main.screen() as? HomeFragment } != null)
    }

    @Test
    fun aSourceThatFailsShowsTheConnectionError() {
        // Marks the config route as failing for this test, so loading stops with an error.
        server.offersModule.failing += "app/config"
        val loading = openModule()
        val error = await { loading.findViewById<TextView>(R.id.subtitleText).text.toString().takeIf { it.contains("Error connecting") } }
        assertTrue(error != null)
        // With the config failing, the loading screen starts nothing.
        assertNull(shadowOf(loading).nextStartedActivity)
    }

    @Test
    fun failingListsStillOpenTheShellWithTheOthers() {
        // With the offers and surveys routes failing, the shell still opens, and the offers
        // repository must hold exactly one item, since single throws otherwise.
        server.offersModule.failing += listOf("offers", "surveys")
        shell()
        assertEquals("Dragon Legends", Injector.provideOffersRepository().items.value!!.single().title)
    }

    @Test
    fun emptySourcesOpenTheShellAtOnce() {
        // Empties the three lists, so loading has nothing to wait for before it starts the shell.
        server.offersModule.surveys.clear()
        server.offersModule.ads.clear()
        server.offersModule.campaigns.clear()
        val main = next<MainActivity>(openModule())
        assertTrue(await { main.screen() as? HomeFragment } != null)
    }

    @Test
    fun aConfigWithoutFeaturesOpensTheShell() {
        // A config whose features list is empty must still lead to the home screen.
        server.offersModule.config["features"] = emptyList<String>()
        val main = next<MainActivity>(openModule())
        assertTrue(await { main.screen() as? HomeFragment } != null)
    }

    @Test
    fun payoutsInWordsAreConvertedWithTheirDecimalsOrKeptWithoutDigits() {
        // "2.5 coins" at the config's rate of 2 becomes "Up to 5.00"; "Free" has no digits and
        // stays as it is.
        server.offersModule.ads[0] = server.offersModule.offer(11, "Install Fit Tracker", "Open the app once", "2.5 coins")
        server.offersModule.ads[1] = server.offersModule.offer(12, "Try Word Quest", "Finish the tutorial", "Free")
        shell()
        // At the config's rate of 2.
        assertEquals(listOf("Up to 5.00", "Free"), Injector.provideAdsRepository().items.value!!.map { it.payoutText })
    }

    @Test
    fun aClearedLoadingModelStopsItsProgress() {
        NorraviaOffers.Builder().setAppId("norravia-app").setUserId("user-7").build(app)
        val store = ViewModelStore()
        val config = PrefsHelper.loadAppConfig(app.getSharedPreferences("NORRAVIA_SHARED_PREFERENCES", 0))
        // A store of its own lets the test clear the model, which runs its onCleared.
        val vm = ViewModelProvider(store, ViewModelUtils.viewModelFactory { LoadingViewModel(config, app, false) })[LoadingViewModel::class.java]
        // Waits for the theme, so that loading and its progress have started.
        await { vm.theme.value }!!
        store.clear()
        val count = vm.loadingPercent.value
        // Advances the main looper by one second; an unchanged percentage shows that no tick runs
        // after the clear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(count, vm.loadingPercent.value)
    }

    @Test
    fun theShellShowsTheConfigsHeaderPagesInOrderAndTheMultiplier() {
        val main = shell()
        val home = await { main.screen() as? HomeFragment }!!
        val pager = home.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // One page for each of the three sources with data.
        assertEquals(3, pager.adapter!!.itemCount)
        val tabs = home.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        val titles = app.resources.getStringArray(R.array.norravia_page_titles)
        // sortedFragments: offers, surveys, ads.
        assertEquals(listOf(titles[1], titles[0], titles[2]), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The banner shows the config's multiplier of 2.0 and a countdown.
        val banner = main.findViewById<TextView>(R.id.multiplierBanner)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(banner.text.toString().startsWith("Earn 2.0x more | Ends in"))
    }

    @Test
    fun eachListShowsTheServersItemsAndAnOfferOpensItsDetails() {
        val main = shell()
        // takeIf makes await retry until the campaigns list holds the expected title.
        val campaigns = await { main.titles(CampaignListFragment::class.java)?.takeIf { "Dragon Legends" in it } }!!
        // The iOS campaign is left out.
        assertFalse("iOS only" in campaigns)
        val pager = (await { main.screen() as? HomeFragment })!!.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // Moving the pager creates the page's fragment, so its list can be read.
        pager.currentItem = 1
        assertTrue(await { main.titles(SurveyListFragment::class.java)?.takeIf { "Shopping habits" in it && "Daily news" in it } } != null)
        pager.currentItem = 2
        val ads = await { main.titles(AdListFragment::class.java)?.takeIf { "Install Fit Tracker" in it } }!!
        assertTrue("Try Word Quest" in ads)

        val adsPage = main.allFragments().first { it is AdListFragment }
        // A click on the first row of the ads list must open that ad's details.
        adsPage.requireView().findViewById<RecyclerView>(R.id.offersList).getChildAt(0).performClick()
        val details = next<OfferDetailsActivity>(main)
        assertEquals("Install Fit Tracker", details.findViewById<TextView>(R.id.detailsTitle).text.toString())
        // Payout 40 at the config's rate of 2.
        assertTrue(details.findViewById<TextView>(R.id.detailsPayout).text.toString().startsWith("80"))
    }

    @Test
    fun transactionsArePagedByPeriod() {
        // Records two more transactions than a page holds; every index divisible by 3 is credited
        // and the rest are pending, so, for example, 0, 3 and 6 are credited.
        repeat(OFFERS_MODULE_PAGE + 2) { server.offersModule.addTransaction("user-7", "Offer $it", if (it % 3 == 0) "credited" else "pending", 10.0) }
        val main = shell()
        main.findViewById<View>(R.id.profileActionBtn).performClick()
        val transactions = await { main.screen() as? TransactionFragment }!!
        val list = transactions.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // At least a full first page must load.
        assertTrue(await { list.adapter?.takeIf { it.itemCount >= OFFERS_MODULE_PAGE } } != null)
        // The next page, then the last (empty) one.
        await { list.adapter?.takeIf { it.itemCount == OFFERS_MODULE_PAGE + 2 }.also { if (it == null) scrollToEnd(list) } }!!
        // The request for the last (empty) page finishes before the period changes, as a user's pause would let it.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val spinner = transactions.requireView().findViewById<Spinner>(R.id.periodSpinner)
        // Picks the third entry of the period spinner, which reloads the list.
        spinner.setSelection(2)
        // Credited only: 0, 3 and 6 of the recorded ones.
        assertEquals(3, await { list.adapter?.itemCount?.takeIf { it == 3 } } ?: list.adapter?.itemCount)
        // Profile again: back to the loading screen.
        main.findViewById<View>(R.id.profileActionBtn).performClick()
        // The second tap on the profile button starts the loading screen and not the transactions
        // again.
        assertEquals(LoadingScreenActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun transactionsShowWhileAnotherLoadingScreenHasNoConfig() {
        server.offersModule.addTransaction("user-7", "Offer 1", "credited", 10.0)
        val main = shell()
        // The module opened again, whose config fails: the stored one is blanked.
        server.offersModule.failing += "app/config"
        // Opens a second loading screen whose config request fails, while the first shell stays
        // open.
        openModule()
        main.findViewById<View>(R.id.profileActionBtn).performClick()
        val transactions = await { main.screen() as? TransactionFragment }!!
        val list = transactions.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The transactions still load in the shell that is already open.
        assertEquals(1, await { list.adapter?.itemCount?.takeIf { it == 1 } })
    }

    private fun scrollToEnd(list: RecyclerView) {
        // A height of 600 pixels is shorter than the list's content, so the scroll by 10_000
        // pixels reaches the last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        list.scrollBy(0, 10_000)
    }

    @Test
    fun theTermsDialogShowsUntilAccepted() {
        val main = shell(terms = false)
        // With terms not accepted, the shell shows the terms dialog when it opens.
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(dialog.isShowing)
        // Accept does nothing until the box is ticked.
        dialog.findViewById<View>(R.id.accept_btn).performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.checkbox_row).performClick()
        dialog.findViewById<View>(R.id.accept_btn).performClick()
        assertFalse(dialog.isShowing)
        // Accepting writes the flag to the module's shared preferences and keeps the shell open.
        assertTrue(app.getSharedPreferences("NORRAVIA_SHARED_PREFERENCES", 0).getBoolean("NORRAVIA_TERMS_ACCEPTED", false))
        assertFalse(main.isFinishing)
    }

    @Test
    fun declinedTermsCloseTheShell() {
        val main = shell(terms = false)
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // Declining finishes the shell and leaves the stored flag false.
        dialog.findViewById<View>(R.id.decline_btn).performClick()
        assertTrue(main.isFinishing)
        assertFalse(app.getSharedPreferences("NORRAVIA_SHARED_PREFERENCES", 0).getBoolean("NORRAVIA_TERMS_ACCEPTED", false))
    }

    @Test
    fun withAVpnOnTheLoadingScreenRefuses() {
        NorraviaOffers.Builder().setAppId("norravia-app").setUserId("user-7").build(app)
        // Built with true as its last argument, the model must report the VPN error and set no UI
        // state.
        val vm = LoadingViewModel(PrefsHelper.loadAppConfig(app.getSharedPreferences("NORRAVIA_SHARED_PREFERENCES", 0)), app, true)
        assertEquals("Please disable VPN connection.", await { vm.errorMessage.value })
        assertNull(vm.uiState.value)
    }
}
