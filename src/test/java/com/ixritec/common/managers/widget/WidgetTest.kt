/*
 * Exercises the home-screen widget from end to end under Robolectric. The helpers create a widget
 * id through the shadow AppWidgetManager, send the broadcasts that the platform would send
 * (enabled, update, disabled) and read the drawn views back through getViewFor. Most tests sign in
 * with signedInMain, change the balance on the backend and wait with await until the widget shows
 * the new value, because updates arrive asynchronously. Before each test the static widgetEnabled
 * field of WidgetManager is cleared through reflection, so that each test starts as a new process.
 * Other tests cover the periodic worker, the taps that go through LaunchActivity to MainActivity,
 * and the push service in the manifest.
 */
package com.ixritec.common.managers.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.cashback.CashbackFragment
import app.cashback.ChestFragment
import app.profile.ProfileManager
import app.withdrawal.WithdrawalFragment
import com.ixritec.common.R
import com.ixritec.common.gui.activities.LaunchActivity
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.widget.GldWidgetProvider
import com.ixritec.common.network.tools.FcmDefaultService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import prefs.PrefKeys
import server.cashback
import testing.Backend
import testing.WithBackend
import testing.await
import testing.signedInMain
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * The home-screen widget as the platform places, updates and removes it, its periodic worker and the
 * push service, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetTest : WithBackend() {

    private val server = Backend.server
    /**
     * These are getters, so each use reads the current application and its widget manager again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    private val provider get() = ComponentName(app, GldWidgetProvider::class.java)

    /** The account that the app is signed in to. */
    private val account get() = server.sessions[PrefKeys.activeSessionId.string]!!

    @Before
    fun freshProcess() {
        // Without this reset, a widget enabled in an earlier test would leave the static flag set
        // for the next one.
        newProcess()
    }

    /** The widget manager as a new process has it: no widget was added or removed in it yet. */
    private fun newProcess() = ReflectionHelpers.setStaticField(WidgetManager::class.java, "widgetEnabled", null)

    /** The user places the widget: the platform binds its id and updates it, and enables the provider. */
    private fun placeWidget(): Int {
        // The shadow binds a new id and inflates the given layout for the provider; the id is what
        // the other helpers read views through.
        val id = widgets.createWidget(GldWidgetProvider::class.java, R.layout.appwidget_search)
        // The enabled broadcast goes to the provider component only, as it would when a widget of
        // this provider is placed.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider))
        return id
    }

    /** The platform's periodic update of the placed widgets. */
    private fun platformUpdate(id: Int) = app.sendBroadcast(
        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
    )

    /**
     * Looks the view up in what the shadow manager drew for this widget id, so it reflects the
     * last update that was applied.
     */
    private fun Int.view(viewId: Int): View = widgets.getViewFor(this).findViewById(viewId)
    /**
     * The cast fails the test if the id names a view that is not a TextView.
     */
    private fun Int.text(viewId: Int) = (view(viewId) as TextView).text.toString()
    private fun Int.shows(viewId: Int) = view(viewId).visibility == View.VISIBLE

    /** Waits until the widget shows balance. */
    private fun Int.awaitBalance(balance: String) = await { takeIf { it.shows(R.id.balance_text) && it.text(R.id.balance_text) == balance } }
        ?: error("the widget shows ${text(R.id.balance_text)} (visible: ${shows(R.id.balance_text)}), not $balance")

    /** Taps a view of the widget and gives the activity that it starts. */
    private fun Int.tap(viewId: Int): Intent {
        // Clears the starts recorded so far, so the returned intent belongs to this tap and not to
        // an earlier launch.
        shadowOf(app).clearNextStartedActivities()
        view(viewId).performClick()
        // Null if the tap started nothing.
        return shadowOf(app).nextStartedActivity
    }

    /** Follows a widget link as the user does: LaunchActivity opens the main shell, which shows the screen. */
    private fun openedScreen(link: Intent): Fragment? {
        // setup takes LaunchActivity through create, start and resume with the link as its intent.
        Robolectric.buildActivity(LaunchActivity::class.java, link).setup()
        val mainIntent = await { shadowOf(app).nextStartedActivity }!!
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        // The screen is the last child fragment of the container's fragment; MainMenuFragment is
        // skipped, so await keeps polling until the linked screen has replaced the menu.
        return await {
            main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.childFragmentManager?.fragments?.lastOrNull()
                ?.takeIf { it !is com.ixritec.common.gui.fragments.MainMenuFragment }
        }
    }

    /**
     * Counts every data broadcast sent so far, which tells whether the widget manager is still
     * pushing data.
     */
    private fun dataBroadcasts() = shadowOf(app).broadcastIntents.count { it.action == "gui.widget.DATA_CHANGED" }

    @Test
    fun placedWidgetShowsTheServersBalanceAndItsTabsOpenTheirScreens() {
        signedInMain()
        // The test expects 12_345 to show as "123", so the widget drops the last two digits; the
        // same holds below, for example 50_000 shows as "500".
        account.change(12_345, "offer")
        val id = placeWidget()

        id.awaitBalance("123")
        assertFalse(id.shows(R.id.login_btn))
        assertEquals("Chest", id.text(R.id.chest_btn))
        assertEquals("Payouts", id.text(R.id.payout_btn))
        assertEquals("Cashback", id.text(R.id.cashback_btn))
        // Pay systems are enabled, so payouts are ready.
        assertEquals("Ready", id.text(R.id.payout_badge))
        // The server has a free chest: its tab is active with its badge, and inactive once the chest was used.
        val chestActive = { (id.view(R.id.chest_btn) as TextView).currentTextColor == app.getColor(R.color.appwidget_label_active) }
        // A chest tab counts as active when its label has the active colour.
        assertEquals("Free" to true, id.text(R.id.chest_badge) to chestActive())
        // Recording a free chest on the server just now makes the next update show the countdown
        // in place of the free badge.
        server.cashback.lastFreeChest[account.id] = System.currentTimeMillis()
        platformUpdate(id)
        // If the badge never changes, the error carries the text that the badge does show.
        await { id.takeIf { it.text(R.id.chest_badge) == "Next free chest in 24 h" } } ?: error(id.text(R.id.chest_badge))
        assertFalse(chestActive())

        // Each tab must carry its screen name in the to_screen extra; the intents are kept to be
        // followed below.
        val links = listOf(R.id.chest_btn to "CHEST", R.id.payout_btn to "PAYOUTS", R.id.cashback_btn to "CASHBACK")
            .map { (button, screen) -> id.tap(button).also { assertEquals(screen, it.getStringExtra("to_screen")) } }
        assertEquals(LaunchActivity::class.java.name, links[0].component!!.className)
        // Each link, followed through LaunchActivity and MainActivity, must end on the fragment
        // for its screen.
        assertTrue(openedScreen(links[0]) is ChestFragment)
        assertTrue(openedScreen(links[1]) is WithdrawalFragment)
        assertTrue(openedScreen(links[2]) is CashbackFragment)
    }

    @Test
    fun balanceChangeOnTheServerReachesTheWidgetOnTheNextUpdate() {
        signedInMain()
        val id = placeWidget()
        id.awaitBalance("0")

        account.change(50_000, "offer")
        platformUpdate(id)
        id.awaitBalance("500")
    }

    @Test
    fun theAppsStartSchedulesTheWorkerAndItsRunRefreshesTheWidget() {
        signedInMain()
        val id = placeWidget()
        id.awaitBalance("0")

        // Signing in must have enqueued exactly one job under this unique name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("widgetUpdateWork").get(10, TimeUnit.SECONDS)
        assertEquals(1, work.size)
        assertEquals(WorkInfo.State.ENQUEUED, work[0].state)
        assertTrue(WidgetUpdateWorker::class.java.name in work[0].tags)
        val workManager = WorkManagerImpl.getInstance(app)
        // The work spec is read through WorkManager's background executor, and the test waits on
        // the FutureTask for the result.
        val spec = FutureTask { workManager.workDatabase.workSpecDao().getWorkSpec(work[0].id.toString())!! }
        workManager.workTaskExecutor.executeOnBackgroundThread(spec)
        // The periodic interval must be 15 minutes.
        assertEquals(TimeUnit.MINUTES.toMillis(15), spec.get(10, TimeUnit.SECONDS).intervalDuration)

        // The run, as WorkManager makes and starts the worker.
        account.change(70_000, "offer")
        val config = workManager.configuration
        // Builds the parameters as WorkManager would, with its own executors, worker factory and
        // progress and foreground updaters, so the worker runs with the app's real configuration.
        val params = WorkerParameters(
            work[0].id, Data.EMPTY, work[0].tags, WorkerParameters.RuntimeExtras(), 0,
            config.executor, workManager.workTaskExecutor, config.workerFactory,
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
        )
        // createWorkerWithDefaultFallback makes the class by name when the configured factory
        // returns no worker.
        val worker = config.workerFactory.createWorkerWithDefaultFallback(app, WidgetUpdateWorker::class.java.name, params)!!
        // The run must succeed; the balance of 70_000 set above must then reach the widget as
        // "700".
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(10, TimeUnit.SECONDS))
        id.awaitBalance("700")
    }

    @Test
    fun signedOutWidgetShowsTheLoginButton() {
        // No signedInMain here, so there is no session and the widget has no account to show.
        val id = placeWidget()
        await { id.takeIf { it.shows(R.id.login_btn) } }!!
        assertEquals("Sign in", id.text(R.id.login_btn))
        assertFalse(id.shows(R.id.balance_text))
        assertFalse(id.shows(R.id.progress))
        val link = id.tap(R.id.login_btn)
        assertEquals(LaunchActivity::class.java.name, link.component!!.className)
    }

    @Test
    fun aWidgetPlacedBeforeTheProcessEndedStillGetsItsData() {
        signedInMain()
        // Waits for the first profile update, so that any broadcast it causes has already been
        // sent before counting.
        await { ProfileManager.getUpdateResult().value }!!
        // No widget is placed: nothing is sent.
        assertEquals(0, dataBroadcasts())
        val id = placeWidget()
        id.awaitBalance("0")

        // Clears the flag again after the widget was placed; the update below must still get data
        // to the widget without it.
        newProcess()
        account.change(40_000, "offer")
        platformUpdate(id)
        id.awaitBalance("400")
    }

    @Test
    fun removedWidgetGetsNoMoreData() {
        signedInMain()
        val id = placeWidget()
        id.awaitBalance("0")

        // Sent as the platform sends it when the last widget of the provider is removed.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(provider))
        // The count after disabling is the baseline that the profile update below must leave as it
        // is.
        val sent = await { dataBroadcasts() }!!
        account.change(20_000, "offer")
        ProfileManager.updateProfile()
        // Waits until ProfileManager holds the new balance of 20_000, so the refresh has surely
        // happened before counting.
        await { ProfileManager.getUpdateResult().value?.response?.user?.balance?.takeIf { it == 20_000L } }!!
        // Runs the pending tasks of the main looper, so any broadcast that the update queued is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sent, dataBroadcasts())
        // The widget keeps its old "0" and does not show "200".
        assertEquals("0", id.text(R.id.balance_text))
    }

    @Test
    fun dataChangeWithoutDataRedrawsWhatTheWidgetHolds() {
        signedInMain()
        account.change(30_000, "offer")
        val id = placeWidget()
        id.awaitBalance("300")

        // Drawn over, so that only a redraw shows the balance again.
        (id.view(R.id.balance_text) as TextView).text = ""
        // A data change with no extras must make the widget redraw from what it already holds; the
        // server's balance is unchanged, so "300" must come back.
        app.sendBroadcast(Intent("gui.widget.DATA_CHANGED").setComponent(provider))
        id.awaitBalance("300")
    }

    @Test
    fun pushServiceIsTheAppsHandlerOfMessagingEvents() {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // Resolves the service that the manifest registers for the messaging action in this
        // package; the !! fails the test if there is none.
        val service = app.packageManager.resolveService(event, 0)!!.serviceInfo
        assertEquals(FcmDefaultService::class.java.name, service.name)
        assertFalse(service.exported)
        // Creating the service checks that its onCreate runs without throwing.
        Robolectric.buildService(FcmDefaultService::class.java).create()
    }

    @Test
    fun theTabsOfEachPlacedWidgetOpenTheirScreens() {
        signedInMain()
        // Two widgets of the same provider; each must get its own data and its own tap intent.
        val ids = listOf(placeWidget(), placeWidget())
        ids.forEach { it.awaitBalance("0") }
        // The safe call lets a tap that started nothing fail the assertion instead of throwing.
        ids.forEach { assertEquals("PAYOUTS", it.tap(R.id.payout_btn)?.getStringExtra("to_screen")) }
    }
}
