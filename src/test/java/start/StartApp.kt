/*
 * Drives the whole app in Robolectric from its launcher intent, printing each screen's visible
 * texts and saving a PNG of it, so one run yields a transcript and a sequence of pictures. start()
 * follows the launcher chain with open(), walks the menu and drawer with tour(), reopens the app
 * with its stored session, then drives the home-screen widget through enable and update
 * broadcasts. Between steps settle() drains the main looper, and show() records a screen. The
 * server's state is changed directly between steps, and each later step reads what the app made of
 * it.
 */
package start

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.profile.ProfileManager
import com.google.android.material.navigation.NavigationView
import com.ixritec.common.R
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.activities.PromoActivity
import com.ixritec.common.gui.activities.auth.AuthorizeActivity
import com.ixritec.common.gui.widget.GldWidgetProvider
import com.ixritec.common.managers.devicePreferences.DevicePreferencesManager
import androidx.viewpager2.widget.ViewPager2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import prefs.PrefKeys
import provider.OfferProvider
import provider.OfferProviderManager
import server.cashback
import testing.Backend
import testing.WithBackend
import testing.installProviders
import testing.pull
import util.AppUtil
import java.io.File

/**
 * The start command: the app in Robolectric against the stand-in backend, from the manifest's
 * launcher on, following each activity it starts; each screen's texts are printed and its picture
 * written under target/screens, on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp : WithBackend() {


    private val app = RuntimeEnvironment.getApplication()
    /**
     * Numbers the pictures in the order they are taken, so a screen shown twice keeps both files.
     */
    private var shots = 0

    @Test
    fun start() {
        // Pictures of an earlier run are removed, so the folder holds only this run's, numbered
        // from 1.
        File("target/screens").deleteRecursively()
        // Must come before the launcher opens: Robolectric creates none of the manifest's
        // providers itself.
        installProviders()
        settle()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // The first opening must reach a MainActivity, or the !! throws and the test fails.
        tour(open(launcher)!!)
        println("-- the app starts again with its stored session, in a new process")
        // Drops the profile results that the first opening left, so the second opening reads the
        // stored session as a new process would.
        ProfileManager.clearResults()
        // The same launcher intent is followed again; the drawer's first header view holds the
        // account and email texts printed below.
        val drawer = open(launcher)!!.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
        println("   drawer header: ${listOf(R.id.account_text, R.id.email_text).map { drawer.findViewById<TextView>(it).text }}")
        println("-- a widget is placed while the server holds a free chest; the chest is used")
        val provider = ComponentName(app, GldWidgetProvider::class.java)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Places one widget with that layout; the id it returns is used both to read its views and
        // to address the update broadcast.
        val widget = widgets.createWidget(GldWidgetProvider::class.java, R.layout.appwidget_search)
        // A lambda, so each call reads the widget's views as the latest broadcast left them.
        val shown = { listOf(R.id.balance_text, R.id.chest_btn, R.id.chest_badge).map { widgets.getViewFor(widget).findViewById<TextView>(it).text } }
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider))
        settle()
        println("   widget: ${shown()}")
        // Marks the free chest as used now for the account of the session the device stores; the
        // !! fails the test if the server no longer knows that session.
        Backend.server.cashback.lastFreeChest[Backend.server.sessions[PrefKeys.activeSessionId.string]!!.id] = System.currentTimeMillis()
        // The update names only this widget's id, so the provider redraws it from the changed
        // server state.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widget)))
        settle()
        println("   widget: ${shown()}")
    }

    /** Follows each activity that intent starts, as the platform does, and gives the main shell that it reaches. */
    private fun open(launch: Intent?): MainActivity? {
        // Stays null if the chain never reaches a MainActivity; a later one replaces an earlier
        // one.
        var main: MainActivity? = null
        var intent: Intent? = launch
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            // setup() takes the activity through create, start and resume and makes it visible.
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            show(activity)
            // A pager is paged through as a user does: its page's button, until the screen finishes.
            val pager = activity.findViewById<View>(android.R.id.content).find(ViewPager2::class.java)
            // With no pager this does not run; otherwise only a click that finishes the activity
            // ends it.
            while (pager != null) {
                // The pager's first child is its RecyclerView; the holder at currentItem is the
                // page on screen, and the !! throws if it is not bound.
                val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
                // Clicks the first shown Button in the page's tree, depth first; a page without
                // one throws.
                page!!.itemView.find(Button::class.java)!!.performClick()
                settle()
                if (activity.isFinishing) break
                show(activity)
            }
            if (activity is MainActivity) main = activity
            // nextStartedActivity takes the intent off the queue, so each started activity is
            // followed once; null ends the loop.
            intent = shadowOf(app).nextStartedActivity
        }
        return main
    }

    /**
     * EARN COINS (the server's offerwall) and the drawer's screens, each opened as a user opens it; then a session that the server has
     * expired (sign-in and back to the menu), a config change that the menu shows after a refresh,
     * the promo offer, and a server that asks for a newer client.
     */
    private fun tour(main: MainActivity) {
        println("-- EARN COINS, with promos off")
        // Fetched before the click, so its availability can be read after the wall has opened.
        val wall = OfferProviderManager.getInstance()!!.getProvider(OfferProvider.TAPJOY)!!
        main.findViewById<Button>(R.id.actionButton).performClick()
        settle()
        println("   the server's offerwall (${wall.provider}) opened and used its content: ${!wall.isAvailable()}")
        val drawer = main.findViewById<NavigationView>(R.id.navigationView)
        // Only the visible items are visited, in menu order.
        val items = (0 until drawer.menu.size()).map { drawer.menu.getItem(it) }.filter { it.isVisible }
        for (item in items) {
            println("-- drawer: ${item.title}")
            drawer.menu.performIdentifierAction(item.itemId, 0)
            settle()
            show(main)
            // Returns to the main menu and keeps it, so each item starts from the same screen.
            Navigation.findNavController(main, R.id.fragmentContainer).popBackStack(R.id.mainMenuFragment, false)
            settle()
        }
        println("-- the server expires the session; the menu refreshes")
        // With no sessions left, the app's next profile request meets an expired session.
        Backend.server.sessions.clear()
        ProfileManager.updateProfile()
        settle()
        // The refresh above made the app start its sign-in screen; this takes that intent.
        val signIn = shadowOf(app).nextStartedActivity
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, signIn).setup().get()
        show(authorize)
        authorize.findViewById<Button>(R.id.authorize_button).performClick()
        settle()
        // Hands the sign-in screen's result code back to main for the same intent, with no data,
        // as the platform returns an activity result.
        shadowOf(main).receiveResult(signIn, shadowOf(authorize).resultCode, null)
        settle()
        show(main)
        println("-- the server turns the cybersport tile off and promos on; the app comes back to the foreground, the menu is pulled")
        // Replaces the map with a copy where one key changed, so the other settings under it stay.
        Backend.server.config["twitchConfig"] = (Backend.server.config["twitchConfig"] as Map<*, *>) + ("cybersportEnabled" to false)
        Backend.server.config["promoEnabled"] = true
        // Stop then start acts as a trip to the background and back.
        DevicePreferencesManager.onStop(ProcessLifecycleOwner.get())
        DevicePreferencesManager.onStart(ProcessLifecycleOwner.get())
        settle()
        main.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).pull()
        settle()
        show(main)
        println("-- the menu's promo button")
        main.findViewById<Button>(R.id.actionButton).performClick()
        settle()
        show(Robolectric.buildActivity(PromoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get())
        println("-- the server asks for a newer client than build ${AppUtil.BUILD_NUMBER}")
        // One above the build's number, so the client is just too old.
        Backend.server.minClientVersion = AppUtil.BUILD_NUMBER + 1
        ProfileManager.updateProfile()
        settle()
        shadowOf(app).latestPopupWindow?.contentView?.texts()?.forEach { println("   popup: $it") }
        // Reset so that no later request is refused for the client's version.
        Backend.server.minClientVersion = 0
    }

    /** Lets the app's background work and the main thread's queue run out. */
    private fun settle() {
        // Twenty rounds of idling and 50 ms sleeps give background threads about a second to post
        // results, which the next idle runs.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        root.texts().forEach { println("   $it") }
        // createBitmap throws for a zero width or height, as a view with no layout has, so both
        // are at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The parent folder is made again, since start() deleted it.
        val file = File("target/screens/${++shots}-${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun View.texts(): List<String> = when {
        // A view that is hidden or wholly off screen gives nothing, and its children are not read.
        !isShown || !getGlobalVisibleRect(Rect()) -> emptyList()
        // Also covers Buttons, which extend TextView; blank texts are dropped.
        this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun <T : View> View.find(type: Class<T>): T? = when {
        // The view itself is tested before its children; a hidden match is skipped, but its
        // children are still searched.
        type.isInstance(this) && isShown -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }
}
