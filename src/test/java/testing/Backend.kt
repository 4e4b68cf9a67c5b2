package testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.content.pm.PackageManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.profile.ProfileManager
import app.webview.WebViewHelper
import com.ixritec.common.R
import app.state.AppStateHolder
import app.state.InitialState
import com.ayetstudios.publishersdk.AyetSdk
import provider.OfferProviderManager
import com.ixritec.common.gui.activities.LaunchActivity
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.managers.widget.WidgetManager
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import java.util.Collections
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * One stand-in backend for the run, started before the app so that the app's first calls reach it.
 */
object Backend {
    /**
     * The object starts the server once per JVM. The properties are set before the app first reads
     * them.
     */
    val server: BackendServer = BackendServer().start().also {
        System.setProperty("app.api.url", it.url)
        // it.url is taken to end in a slash, so this gives its "api/" path.
        System.setProperty("app.offers.url", it.url + "api/")
    }
}

/**
 * Base of the classes that run the app: the backend starts before the app's Application does.
 */
abstract class WithBackend {

    private val activities = mutableListOf<Activity>()
    private val started = mutableSetOf<Activity>()
    private val resumed = mutableSetOf<Activity>()

    /** What the app's threads threw and nothing caught: on a phone each of them ends the app. */
    private val crashes = Collections.synchronizedList(mutableListOf<Throwable>())

    /**
     * Starts each test as a new process does: no result of the last test's process is kept, nor
     * its offer providers and ayeT's SDK (the app starts them again), and none of its posts to
     * the process-wide LiveData waits (a post that the last test's looper never ran blocks every
     * later one). Records each activity that the test's app creates, and each crash.
     */
    @Before
    fun startFresh() {
        // Uncaught exceptions are recorded rather than ending the thread silently. The @After
        // method checks them.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // These are private LiveData fields, read by reflection, so a library that renames them
        // breaks every test here.
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        val lock = LiveData::class.java.getDeclaredField("mDataLock").apply { isAccessible = true }
        // No widget was added or removed in the new process: a held post that reaches the widget
        // manager sends its data only to a placed widget.
        ReflectionHelpers.setStaticField(WidgetManager::class.java, "widgetEnabled", null)
        // Under the post's lock, a post that the looper still holds runs first: dropping only its value would deliver NOT_SET.
        listOf(ProfileManager.getUpdateResult(), ProfileManager.getSignupResult(), AppStateHolder.state).forEach {
            // The looper runs on this thread, so the held post takes this same monitor again
            // without deadlock.
            synchronized(lock.get(it)) { shadowOf(Looper.getMainLooper()).idle(); pending.set(it, notSet) }
        }
        ProfileManager.clearResults()
        // The device signs up to the same account in each test: it starts again from nothing.
        Backend.server.accounts.forEach { it.balance = 0; it.changes.clear(); it.agreementAccepted = false }
        listOf("cashback", "payouts", "games").forEach { Backend.server.state.remove(it) }
        // A null instance makes getInstance build the providers again.
        OfferProviderManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AyetSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        AppStateHolder.setState(InitialState)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities += activity }
            override fun onActivityStarted(activity: Activity) { started += activity }
            override fun onActivityResumed(activity: Activity) { resumed += activity }
            override fun onActivityPaused(activity: Activity) { resumed -= activity }
            override fun onActivityStopped(activity: Activity) { started -= activity }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /**
     * Stops and destroys the activities that the test left, as the platform does when their
     * process ends, so that none of them stays an observer of the app's process-wide state, nor
     * counts as started for the process lifecycle, in the next test. A test that crashed the app
     * fails.
     */
    @After
    fun destroyActivities() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pause, stop, then destroy, in the platform's order. Activities already destroyed are
        // skipped, so none is destroyed twice.
        resumed.filter { !it.isDestroyed }.forEach { instrumentation.callActivityOnPause(it) }
        started.filter { !it.isDestroyed }.forEach { instrumentation.callActivityOnStop(it) }
        // Called by reflection, as performDestroy is not public API.
        activities.filter { !it.isDestroyed }.forEach { ReflectionHelpers.callInstanceMethod<Unit>(it, "performDestroy") }
        // The process goes to the background, as ProcessLifecycleOwner tells it after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The handler is reset before the assertion, so a failing test does not leave it
        // recording.
        Thread.setDefaultUncaughtExceptionHandler(null)
        // Comparing with an empty list prints the crashes in the failure message.
        assertEquals(emptyList<Throwable>(), crashes.toList())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Touching Backend starts the server before any test's Application is created.
            Backend.server
        }
    }
}

/**
 * Creates the content providers of the manifest, as the platform does when it starts the app
 * (Robolectric leaves them out).
 */
fun installProviders() {
    val app = RuntimeEnvironment.getApplication()
    // providers is null when the manifest declares none.
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
    }
}

/** The user's pull to refresh, as the swipe ends it: the spinner shows and the layout's listener runs. */
fun SwipeRefreshLayout.pull() {
    isRefreshing = true
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** Runs the main looper until value gives something, for up to 15 seconds; null if it never does. */
fun <T> await(value: () -> T?): T? {
    // 300 rounds of 50 ms give the 15-second limit.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        // The first non-null value ends the wait, and it is checked after each idle.
        value()?.let { return it }
        Thread.sleep(50)
    }
    return null
}

private fun launchController(toScreen: String?) = RuntimeEnvironment.getApplication().let { app ->
    Robolectric.buildActivity(LaunchActivity::class.java, Intent(app, LaunchActivity::class.java).putExtra("to_screen", toScreen)).setup()
}

/** Starts LaunchActivity (a new device signs up). */
fun launch(toScreen: String? = null): LaunchActivity = launchController(toScreen).get()

/**
 * Signs a new device up through LaunchActivity and opens the MainActivity that it starts; the
 * finished LaunchActivity is destroyed, as the platform does.
 */
fun signedInMain(toScreen: String? = null): MainActivity = signedInShell(toScreen).get()

/** As signedInMain, with the MainActivity's controller, for a test that plays its lifecycle as the platform does. */
fun signedInShell(toScreen: String? = null): ActivityController<MainActivity> {
    val launch = launchController(toScreen)
    // Waits until LaunchActivity, after signing up, has started the next activity.
    val intent = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
    launch.pause().stop().destroy()
    installProviders()
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/** The running Application (a plain one, for the classes that run no app) with the app's theme, as the app's views read it. */
fun themedApplication(): Application = RuntimeEnvironment.getApplication().also {
    it.setTheme(R.style.AppTheme)
    WebViewHelper.configure(it)
}
