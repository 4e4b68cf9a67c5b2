/*
 * Hosts the main offerwall screen. On creation it parses a JSON config saved in shared preferences
 * into a RemoteConfig, picks a theme from ConfigRegistry, styles the header, profile button, logo,
 * banner and bottom bar, and passes the configured fragment order to the navigation graph. Each
 * resume reapplies the config, starts a once-per-second countdown on the multiplier banner when
 * that is enabled, and registers a receiver that finishes the activity on a named broadcast; pause
 * stops the countdown and unregisters the receiver. The profile button first opens the profile
 * fragment and later restarts the loading screen, and a terms dialog must be accepted before first
 * use.
 */
package com.sysalin.ui.activities

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment

import com.bumptech.glide.Glide

import app.theme.style.OfferwallTheme
import app.theme.style.PrefsHelper
import app.theme.style.DimensionHelper
import app.theme.style.BackgroundType
import app.theme.style.ConfigRegistry

import com.sysalin.R
import com.sysalin.databinding.NorraviaMainActivityBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import remote.RemoteConfig
import com.google.gson.Gson

class MainActivity : AppCompatActivity() {

    private lateinit var binding: NorraviaMainActivityBinding
    private lateinit var preferences: SharedPreferences
    private lateinit var navHostFragment: NavHostFragment
    /**
     * Theme chosen by loadConfig; the styling code asserts it is non-null, so that code can only
     * run after loadConfig has succeeded.
     */
    private var offerwallTheme: OfferwallTheme? = null

    /**
     * Set from outside through setExitPending; the next onResume clears it and replaces this
     * activity with the loading screen.
     */
    private var exitPending = false
    /**
     * False until the profile button's first click; after that, both the button and back restart
     * the loading screen.
     */
    private var profileActionDone = false
    private var appConfig: RemoteConfig? = null
    private var handler: Handler? = null
    /**
     * Countdown refresh period, one second, so the seconds field of the banner changes on each
     * tick.
     */
    private val refreshIntervalMs = 1000L
    private var refreshRunnable: Runnable? = null

    /**
     * Finishes the activity when the end-event action arrives; it is registered only between
     * onResume and onPause.
     */
    private val endReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "NORRAVIA_END_ACTIVITY_EVENT") finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.norravia_main_activity)
        binding.setActivity(this)

        preferences = PrefsHelper.getPrefs(this, "NORRAVIA_SHARED_PREFERENCES")

        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        val configJson = preferences.getString("NORRAVIA_APP_GLOBAL_CONFIG", "") ?: ""
        if (configJson != "") {
            loadConfig()
            bindProfileViews()
        }

        // Fragment ids are collected in config order, and keys missing from
        // ConfigRegistry.fragments are skipped, so keys [a, x, b] with x unknown give the ids of a
        // and b only. SORTED_FRAGMENTS is added only when at least one id remains; otherwise the
        // graph gets an empty bundle.
        val navBundle = Bundle()
        val fragmentIds = arrayListOf<Int>()
        // This dereferences appConfig even when no config JSON was stored, so the config is
        // expected to exist before this activity starts; a config without sortedFragments lists none.
        val keys = appConfig!!.sortedFragments
        for (key in keys.orEmpty()) {
            val value = ConfigRegistry.fragments[key]
            if (value != null) fragmentIds.add(value)
        }
        if (fragmentIds.size > 0)
            navBundle.putIntArray("SORTED_FRAGMENTS", fragmentIds.toIntArray())

        navHostFragment.navController.setGraph(R.xml.main_graph, navBundle)

        // Runs after the graph is set; it returns at once if the terms were already accepted.
        showTermsDialog()
    }

    override fun onResume() {
        super.onResume()
        applyConfig()
        // An exit requested while the activity was away makes this resume hand over to the loading
        // screen.
        if (exitPending) {
            exitPending = false
            openLoadingScreen()
        }
        // A receiver of the app's own broadcast; Android 14 requires saying it is not exported.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(endReceiver, IntentFilter("NORRAVIA_END_ACTIVITY_EVENT"), RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(endReceiver, IntentFilter("NORRAVIA_END_ACTIVITY_EVENT"))
        }
    }

    override fun onPause() {
        // Stops the pending countdown tick; applyConfig makes a fresh handler and runnable on the
        // next resume, so the chain restarts there.
        handler?.let { hdl -> refreshRunnable?.let { hdl.removeCallbacks(it) } }
        // Pairs with the registration in onResume, so the receiver is registered once per
        // resume/pause cycle.
        unregisterReceiver(endReceiver)
        super.onPause()
    }
    /**
     * Lets other code request a loading-screen restart on the next resume; onResume resets it to
     * false after acting on it.
     */
    fun setExitPending(value: Boolean) { exitPending = value }
    override fun onBackPressed() {
        // Before the profile screen was opened, back finishes the activity. Once profileActionDone
        // is set, back reopens the loading screen instead.
        if (!profileActionDone) finish() else profileAction(binding.profileActionBtn)
    }

    // ── Profile actions ────────────────────────────────────────────────────────

    /**
     * Click handler for binding.profileActionBtn.
     * First click  → navigate to the profile screen, show the close icon (profileActionDone = true)
     * Second click → reopen the loading screen
     */
    fun profileAction(view: View) {
        if (!profileActionDone) {
            navHostFragment.navController.navigate(R.id.profile_fragment)
            profileActionDone = true
            (view as AppCompatImageView).setImageDrawable(
                ContextCompat.getDrawable(this, offerwallTheme!!.profileButton.backArrow)
            )

            // The background is swapped only when the theme defines a back-arrow background;
            // otherwise the button keeps its current background.
            if (offerwallTheme!!.profileButton.backArrowBackground != null) {
                val profileIconBg = offerwallTheme!!.profileButton.backArrowBackground
                binding.profileActionBtn.background = if (profileIconBg != null)
                    ContextCompat.getDrawable(this, profileIconBg)
                else null
            }

        } else {

            openLoadingScreen()
        }
    }

    /**
     * Opens a web page in a viewer app with the stored user id appended to the ref parameter; with
     * no stored id the parameter ends at the fixed prefix.
     */
    fun refClick(view: View) {
        val userId = preferences.getString("NORRAVIA_USER_ID", "") ?: ""
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://rewards.example/?ref=offerwall-$userId")
            }
        )
    }

    // ── Config ─────────────────────────────────────────────────────────────────

    private fun loadConfig() {
        // Gson maps the saved JSON onto RemoteConfig; callers invoke this only after checking that
        // the stored string is non-empty.
        appConfig = Gson().fromJson(
            preferences.getString("NORRAVIA_APP_GLOBAL_CONFIG", "") ?: "",
            RemoteConfig::class.java
        )

        // This throws if the theme name is missing from ConfigRegistry.themes.
        offerwallTheme = ConfigRegistry.themes[appConfig!!.themeName]!!
    }

    /**
     * Requires loadConfig to have set offerwallTheme; onCreate calls it only when a saved config
     * exists.
     */
    private fun bindProfileViews() {
        // Gradient headers use a drawable resource that must be present; any other type uses the
        // optional color resource and leaves the header unchanged when that color is null.
        when (offerwallTheme!!.headerBackground.type) {
            // ── Gradient background ──────────────────────────────────────────
            BackgroundType.GRADIENT ->

                binding.header.background =
                    ContextCompat.getDrawable(this, offerwallTheme!!.headerBackground.drawable!!)

            else ->

                offerwallTheme!!.headerBackground.color
                    ?.let { binding.header.setBackgroundColor(ContextCompat.getColor(this, it)) }
        }

        // ── Profile icon ──────────────────────────────────────────────────────
        binding.profileActionBtn.setImageDrawable(
            ContextCompat.getDrawable(this, offerwallTheme!!.profileButton.icon)
        )
        binding.profileActionBtn.background = offerwallTheme!!.profileButton.background?.let {
            ContextCompat.getDrawable(this, it)
        }

        // The theme dimension is converted to pixels by DimensionHelper, truncated to Int and
        // applied to all four sides; with no padding, the button keeps its own padding.
        val profileIconPadding = offerwallTheme!!.profileButton.padding
        profileIconPadding
            ?.let { DimensionHelper.toPixels(resources, it) }
            ?.let { padding -> binding.profileActionBtn.setPadding(padding.toInt(),
                padding.toInt(), padding.toInt(), padding.toInt()) }

        Glide.with(this )
            .load(ContextCompat.getDrawable(this, offerwallTheme!!.logo))
            .into(binding.logoImage)

        binding.multiplierBanner.setBackgroundColor(ContextCompat.getColor(this, offerwallTheme!!.bannerColor))
        binding.accentImage    .setImageDrawable(ContextCompat.getDrawable(this, offerwallTheme!!.accentImage))

        // ── Bottom bar background ────────────────────────────────────────────
        if (offerwallTheme!!.bottomBar.background != null) {
            // Only a theme with a bottom-bar background changes the bar; otherwise the layout's
            // background stays.
            val bottomBarBackground = offerwallTheme!!.bottomBar.background
            binding.bottomBar.background = bottomBarBackground
                ?.let { ContextCompat.getDrawable(this, it) }
        }
    }

    /**
     * Runs on every resume. It does nothing without a saved config, loads the config if it is not
     * loaded yet, and shows the banner only when multiplierEnabled is true and a multiplier is
     * set.
     */
    private fun applyConfig() {
        val saved = preferences.getString("NORRAVIA_APP_GLOBAL_CONFIG", "") ?: ""
        if (saved == "") return
        if (appConfig == null) loadConfig()
        if (appConfig?.multiplierEnabled == true && appConfig?.multiplier != null) {
            binding.multiplierBanner.visibility = View.VISIBLE
            // The banner text is set at once, then refreshCountdown repeats every
            // refreshIntervalMs. If parsing the end date throws, the exception is printed before
            // any tick is posted, so the banner stays visible without a countdown.
            try {
                handler = Handler(Looper.getMainLooper())
                updateCountdown()
                refreshRunnable = Runnable { refreshCountdown(this) }
                handler!!.postDelayed(refreshRunnable!!, refreshIntervalMs)
            } catch (e: Exception) {
                println(e)
            }
        }
    }

    private fun updateCountdown() {
        val now = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // The end date string loses its last character (the 'Z') before parsing and is read as UTC. The difference is in milliseconds, so a date already past gives zero or
        // negative fields.
        val diff = sdf.parse(appConfig?.endDate!!.dropLast(1))!!.time - now.time
        // Each field is the remainder of the millisecond difference at its unit: diff = 90061000
        // (86400000 + 3600000 + 60000 + 1000) gives d = 1, h = 1, m = 1, s = 1. Days wrap at 365.
        val s = (diff / 1000) % 60; val m = (diff / 60000) % 60
        val h = (diff / 3600000) % 24; val d = (diff / 86400000) % 365
        binding.multiplierBanner.text =
            "Earn ${appConfig?.multiplier}x more | Ends in ${d}d ${h}h ${m}m ${s}s"
    }

    // ── Navigation helpers ─────────────────────────────────────────────────────

    private fun openLoadingScreen() {
        // Finishing after the start keeps this activity off the back stack, and the fade replaces
        // the default transition.
        startActivity(Intent(this, LoadingScreenActivity::class.java))
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Layout click handler that finishes the activity.
     */
    fun close(view: View) { finish() }

    // ── Terms dialog ───────────────────────────────────────────────────────────

    private fun showTermsDialog() {
        // Acceptance is a stored boolean, so the dialog appears on every creation until it is
        // accepted once.
        if (preferences.getBoolean("NORRAVIA_TERMS_ACCEPTED", false)) return

        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.terms_dialog)
        dialog.setCancelable(true)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // This overrides the earlier setCancelable(true), so back presses and outside taps cannot
        // dismiss the dialog; only accept or decline close it.
        dialog.setCancelable(false)

        val acceptBtn    = dialog.findViewById<View>(R.id.accept_btn)
        val declineBtn   = dialog.findViewById<View>(R.id.decline_btn)
        val checkboxRow  = dialog.findViewById<LinearLayout>(R.id.checkbox_row)
        val checkBox     = dialog.findViewById<CheckBox>(R.id.terms_checkbox)
        val termsLink    = dialog.findViewById<TextView>(R.id.terms_link)
        val privacyLink  = dialog.findViewById<TextView>(R.id.privacy_link)

        // Dims the activity behind to half and, from Android 12 (API S), asks for a 25-pixel blur
        // radius, used together with FLAG_BLUR_BEHIND.
        dialog.window!!.attributes = dialog.window!!.attributes.also { lp ->
            lp.dimAmount = 0.5f
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                lp.blurBehindRadius = 25
        }
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)

        acceptBtn   .setOnClickListener { onTermsAcceptClick(checkBox, dialog, this, it) }
        declineBtn  .setOnClickListener { onTermsDeclineClick(dialog, this, it) }
        checkboxRow .setOnClickListener { onCheckboxToggle(checkBox, acceptBtn, it) }
        termsLink   .setOnClickListener { openTermsLink(this, it) }
        privacyLink .setOnClickListener { openPrivacyLink(this, it) }

        dialog.show()
    }

    /**
     * The whole row toggles the checkbox by hand. While it is unchecked, the accept button is
     * faded to 0.3 alpha and made unclickable; when checked, it is fully opaque and clickable.
     */
    private fun onCheckboxToggle(checkBox: CheckBox, acceptButton: View, view: View) {
        val isChecked = !checkBox.isChecked
        checkBox.isChecked = isChecked
        acceptButton.alpha = if (isChecked) 1f else 0.3f
        acceptButton.isClickable = isChecked
    }

    /**
     * Clicks are ignored while unchecked; otherwise the dialog closes and NORRAVIA_TERMS_ACCEPTED
     * is stored so later creations skip the dialog.
     */
    private fun onTermsAcceptClick(checkBox: CheckBox, dialog: Dialog, activity: MainActivity, view: View) {
        if (!checkBox.isChecked) return
        dialog.dismiss()
        if (checkBox.isChecked)
            PrefsHelper.putValue(activity.preferences, "NORRAVIA_TERMS_ACCEPTED", true)
    }



    /**
     * Declining closes both the dialog and the activity; nothing is stored, so the dialog returns
     * on the next creation.
     */
    private fun onTermsDeclineClick(dialog: Dialog, activity: MainActivity, view: View) {

        dialog.dismiss()
        activity.finish()
    }

    /**
     * Opens the terms address from the string resources in a viewer app.
     */
    private fun openTermsLink(activity: MainActivity, view: View) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_url)))
        )
    }

    /**
     * Opens the privacy address from the string resources in a viewer app.
     */
    private fun openPrivacyLink(activity: MainActivity, view: View) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url)))
        )
    }

    // Updates the countdown and schedules the next refresh
    private fun refreshCountdown( activity: MainActivity) {
        activity.updateCountdown()
        // Reposts the same runnable, forming a chain that continues until onPause removes it.
        activity.handler!!.postDelayed(activity.refreshRunnable!!, activity.refreshIntervalMs)
    }
}
