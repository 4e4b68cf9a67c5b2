/*
 * Hosts the navigation drawer and a nav host of screens, opening a requested screen and keeping
 * the drawer header and offer providers in step with profile results. The companion builds intents
 * that carry a "to_screen" name; onCreate hands that name to the navigation graph as the start
 * argument. onCreate also subscribes to ProfileManager's signup and update results and registers a
 * callback with the shared OfferProviderManager, which onDestroy removes. Back presses pop a
 * single stacked screen, or exit on a second press within two seconds.
 */
package com.ixritec.common.gui.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.support.ClipboardHelper
import com.google.android.material.internal.NavigationMenuPresenter
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseBindingActivity
import com.squareup.picasso.Picasso
import offerwall.OfferAdapter
import provider.OfferProviderManager
import app.currency.CurrencyUtils
import app.ui.binding.NavDrawerBinding
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.profile.ProfileManager
import app.profile.NetworkResult
import com.ixritec.common.network.models.main.MainUserResponse
import app.profile.UpdateResult
import app.support.ContextUtils.isLandscape
import app.support.ResourceUtils
import transform.CircleTransform

class MainActivity: BaseBindingActivity<NavDrawerBinding>() {
    /**
     * Milliseconds of the last unconfirmed back press; 0 means none yet, so the first press always
     * shows the toast.
     */
    private var lastBackPressTime: Long = 0L

    companion object {
        /**
         * NEW_TASK with CLEAR_TASK replaces the existing task, so this activity becomes its root.
         * NEW_TASK is also needed because the application context is not an activity. With a null
         * screen no extra is set.
         */
        fun createIntent(context: Context, initialScreen: String?): Intent {
            val intent = Intent(context.applicationContext, MainActivity::class.java)
            if (initialScreen != null) {
                intent.putExtra("to_screen", initialScreen)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

        /**
         * Targets LaunchActivity rather than this class, with a fixed screen name under the same
         * "to_screen" key.
         */
        fun createPayoutsIntent(context: Context): Intent {
            val intent = Intent(context.applicationContext, LaunchActivity::class.java)
            intent.putExtra("to_screen", "PAYOUTS")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

        /**
         * Same as the payouts intent, with "CHEST" as the screen name.
         */
        fun createChestIntent(context: Context): Intent {
            val intent = Intent(context.applicationContext, LaunchActivity::class.java)
            intent.putExtra("to_screen", "CHEST")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

        /**
         * Same as the payouts intent, with "CASHBACK" as the screen name.
         */
        fun createCashbackIntent(context: Context): Intent {
            val intent = Intent(context.applicationContext, LaunchActivity::class.java)
            intent.putExtra("to_screen", "CASHBACK")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    // The offer providers follow each profile that comes through, whichever screen shows: a
    // widget's link opens its screen before the main menu's view gets one.
    private val offersObserver = Observer<UpdateResult?> { result ->
        val response = result?.response?.takeIf { result.success == true && it.exception == null } ?: return@Observer
        OfferProviderManager.getInstance()!!.apply {
            // A missing user gives an empty id and an empty ref code, not null.
            requestOffers(this@MainActivity, response.offerProviders, null, response.user?.id?.toString().orEmpty(), response.user?.refCode.orEmpty())
            setSelectedProvider(response.currentOfferProvider)
        }
    }

    // A provider that has started gets its content loaded, as the menu's refresh does, so that the
    // promo button can open it.
    private val offersLoader = object : OfferAdapter.OfferCallback {
        override fun onReady(provider: OfferAdapter, state: Boolean) {
            // Only a true state triggers loading; a false state and onReadyStateChanged are
            // ignored.
            if (state) OfferProviderManager.getInstance()!!.checkReadyAndNotify(this@MainActivity)
        }

        override fun onReadyStateChanged(provider: OfferAdapter, state: Boolean) = Unit
    }

    override fun onDestroy() {
        // Pairs with addCallback in onCreate, so the callback, which refers to this activity, is
        // not left registered once the activity is destroyed.
        OfferProviderManager.getInstance()!!.removeCallback(offersLoader)
        super.onDestroy()
    }

    /**
     * Looked up on each access; the cast throws if the container holds anything but a
     * NavHostFragment.
     */
    private val navHost: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    override val bindingInflater: (LayoutInflater) -> NavDrawerBinding
        get() = NavDrawerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same observer follows both signup and update results, so the header shows whichever
        // arrives last. With this activity as owner, delivery stops when it is destroyed.
        ProfileManager.getSignupResult().observe(this, userObserver)
        ProfileManager.getUpdateResult().observe(this, userObserver)
        ProfileManager.getUpdateResult().observe(this, offersObserver)
        OfferProviderManager.getInstance()!!.addCallback(offersLoader)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val navController = navHostFragment.navController

        val initialScreen = intent.getStringExtra("to_screen")
        // The requested screen goes to the start destination (the main menu) as its "to_screen"
        // argument; MainMenuFragment reads it and opens that screen. After recreation the nav
        // controller restores its own back stack and the argument is not read again.
        val args = Bundle()
        if (savedInstanceState == null && initialScreen != null) {
            args.putString("to_screen", initialScreen)
        }
        // Setting the graph with args makes the argument reach the start destination.
        navController.setGraph(R.xml.main_navigation, args)

        NavigationUI.setupWithNavController(binding.navigationView, navController)
        // This replaces the listener that setupWithNavController installed, so it must come after
        // that call. In the other order, the setup call would overwrite it.
        binding.navigationView.setNavigationItemSelectedListener { onNavigationItemSelected(navController, it) }

        // Index 0 is the drawer's first header, which holds the close image, the profile link and
        // the user fields.
        val header = binding.navigationView.getHeaderView(0)
        val closeImage = header.findViewById<ImageView>(R.id.close_drawer_image)
        val profileLink = header.findViewById<TextView>(R.id.profile_link_text)
        closeImage.setOnClickListener(::onCloseDrawerClick)
        profileLink.setOnClickListener(::onProfileLinkClick)
        configureMenuGrid()
    }

    override fun onBackPressed() {
        // With exactly one back stack entry, back pops that entry instead of starting the exit
        // confirmation. The screens are stacked in the nav host, not in this activity's manager.
        if (navHost.childFragmentManager.backStackEntryCount == 1) {
            navHost.navController.popBackStack()
            return
        }

        // A second back press within two seconds closes the screen
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
            return
        }

        // Each unconfirmed press restarts the two-second window.
        lastBackPressTime = System.currentTimeMillis()
        val backConfirmToast = Toast.makeText(this, R.string.press_again_to_close, Toast.LENGTH_SHORT)
        backConfirmToast.show()
    }

    fun openDrawer() {
        binding.drawerLayout.open()
    }

    fun closeDrawer() {
        binding.drawerLayout.close()
    }

    fun openAccountScreen() {
        closeDrawer()
        navHost.navController.navigate(R.id.accountFragment)
    }

    // Null when the drawer has no such item
    fun findMenuItem(id: Int): MenuItem? {
        return binding.navigationView.menu.findItem(id)
    }

    private fun onNavigationItemSelected(navController: NavController, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cashbackFragment -> {
                // Cashback and payouts navigate only through runWhenOnline. Every other item
                // navigates by its own id, so drawer item ids must match destination ids in the
                // graph.
                CurrencyUtils.runWhenOnline { navController.navigate(R.id.cashbackFragment) }
            }

            R.id.payoutsFragment -> CurrencyUtils.runWhenOnline { navController.navigate(R.id.payoutsFragment) }
            else -> navController.navigate(item.itemId)
        }
        // The drawer closes at once, even when runWhenOnline has not yet navigated; returning true
        // marks the item as selected.
        closeDrawer()
        return true
    }

    private fun onCloseDrawerClick(view: View) {
        closeDrawer()
    }

    private fun onProfileLinkClick(view: View) {
        ClipboardHelper.showProfile(this)
    }

    // In landscape the drawer menu is shown as a two-column grid whose first row spans both columns
    private fun configureMenuGrid() {
        if (isLandscape()) {
            val navigationView = binding.navigationView
            // Reaches the private "presenter" field, then its "menuView" field, by reflection.
            // getDeclaredField throws NoSuchFieldException if the library's field names differ.
            val presenterField = navigationView.javaClass.getDeclaredField("presenter")
            presenterField.isAccessible = true
            val presenter =
                presenterField.get(navigationView) as NavigationMenuPresenter
            val menuViewField = presenter.javaClass.getDeclaredField("menuView")
            menuViewField.isAccessible = true
            val menuView = menuViewField.get(presenter) as NavigationMenuView
            val layoutManager = GridLayoutManager(this, 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Position 0 (the first row) fills both columns, and later items pair up:
                // positions 1 and 2 share the next row.
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        0 -> 2
                        else -> 1
                    }
                }
            }
            menuView.layoutManager = layoutManager
        }
    }

    private fun bindUser(result: NetworkResult<MainUserResponse>) {
        val header = binding.navigationView.getHeaderView(0)
        // With no response or no user, the header keeps whatever it showed before.
        val user = result.response?.user ?: return
        // The placeholder is tinted to the title color; the !! throws if the drawable cannot be
        // loaded.
        val drawable: Drawable = ResourceUtils.getDrawable(R.drawable.profile_dummy_ic)!!
        drawable.setTint(ResourceUtils.getColor(R.color.textTitle))
        val avatar = header.findViewById<ImageView>(R.id.avatar_image)
        val account = header.findViewById<TextView>(R.id.account_text)
        val emailView = header.findViewById<TextView>(R.id.email_text)
        // Picasso loads asynchronously and crops the image to a circle, showing the tinted
        // placeholder until it arrives.
        Picasso.get().load(user.avatarUrl)
            .placeholder(drawable)
            .transform(CircleTransform())
            .into(avatar)
        account.text = user.name
        emailView.text = user.email
    }

    /**
     * Property initializers run when the activity is constructed, so this is set before onCreate
     * subscribes it, despite being declared later.
     */
    private val userObserver =
        object: Observer<NetworkResult<MainUserResponse>> {
            override fun onChanged(result: NetworkResult<MainUserResponse>?) {
                // Null emissions are skipped, so they never clear the header.
                if (result != null) {
                    bindUser(result)
                }
            }
        }
}
