/*
 * Shows a loading screen while offers, ads, surveys and a remote config load, then opens the main
 * screen with the indices of the sources that have data. onCreate starts the three source loads,
 * builds the LoadingViewModel with the stored config and a VPN flag, and subscribes to every view
 * model. Each uiState emission goes to handleConfigUpdate, which saves the config, hands each
 * listed non-empty source to its view model and counts it in pendingSources. Each readyCount
 * observer adds its source index to completedSources, and when that size equals pendingSources,
 * polling stops and MainActivity opens.
 */
package com.sysalin.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.sysalin.R
import core.Injector
import com.sysalin.databinding.MonlixLoadingScreenBinding
import app.theme.style.PrefsHelper
import util.ViewModelUtils
import viewmodels.AdsViewModel
import viewmodels.ConfigResult
import viewmodels.LoadingViewModel
import viewmodels.OffersViewModel
import viewmodels.SurveysViewModel
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import kotlin.concurrent.thread

class LoadingScreenActivity : AppCompatActivity() {

    private lateinit var prefs: SharedPreferences
    private lateinit var binding: MonlixLoadingScreenBinding
    private lateinit var viewModel: LoadingViewModel
    /**
     * Indices of sources that have reported data, each once, in arrival order: 0 surveys, 1 offers, 2 ads.
     */
    private val completedSources = linkedSetOf<Int>()
    /**
     * Stays -1 until a config with listed sources arrives. Example: sources list surveys and
     * offers and both have data, so this becomes 2, and after indices 0 and 1 arrive, the size 2
     * matches.
     */
    private var pendingSources: Int = -1
    /**
     * Until this is true, the ready callbacks drop their counts, so nothing is recorded before the
     * config is handled.
     */
    private var configLoaded = false

    // Treats an active interface whose name looks like a tunnel (tun, ppp, pptp) as a VPN.
    private fun isVpnConnected(): Boolean {
        try {
            var name = ""
            // If getNetworkInterfaces throws SocketException, the catch below logs it and the
            // method returns false.
            val intface: Iterator<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator()
            while (intface.hasNext()) {
                val tmpInterface = intface.next()
                if (tmpInterface.isUp) {
                    name = tmpInterface.name
                }
                Log.d("DEBUG", "IFACE NAME: $name")
                if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
                    return true
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The viewModels delegate creates each source view model on first access, with its repository
     * from Injector; that first access happens in fetchAllData during onCreate.
     */
    private val offersViewModel: OffersViewModel by viewModels {
        ViewModelUtils.viewModelFactory { OffersViewModel(Injector.provideOffersRepository()) }
    }
    private val adsViewModel: AdsViewModel by viewModels {
        ViewModelUtils.viewModelFactory { AdsViewModel(Injector.provideAdsRepository()) }
    }
    private val surveysViewModel: SurveysViewModel by viewModels {
        ViewModelUtils.viewModelFactory { SurveysViewModel(Injector.provideSurveysRepository()) }
    }

    /**
     * Registered only between onResume and onPause, so the broadcast finishes this screen only
     * while it is resumed.
     */
    private val endActivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (action != null && action == "NORRAVIA_END_ACTIVITY_EVENT") {
                finish()
            }
        }
    }

    private fun fetchAllData() {
        offersViewModel.load()
        adsViewModel.load()
        surveysViewModel.load()
    }

    private fun handleConfigUpdate(result: ConfigResult) {
        // A result missing surveys or appConfig changes nothing here; a later uiState emission has
        // to supply them.
        val surveys = result.surveys ?: return
        val config = result.appConfig ?: return
        // Overwrites the empty string that onCreate stored under the same key.
        PrefsHelper.setString(prefs, "NORRAVIA_APP_GLOBAL_CONFIG", Gson().toJson(config))

        // Throws if the config has no sources. An empty list skips all counting and opens the main
        // screen with whatever indices are already recorded.
        val sources = config.sources!!
        if (sources.isEmpty()) {
            navigateToMain()
            return
        }

        configLoaded = true
        // Resets the count on each update, but completedSources is not cleared, so indices
        // recorded earlier still match against the new count.
        pendingSources = 0

        // A source is counted only if its data is non-empty and its name is listed. Example: with
        // sources ads and offers, non-empty surveys are neither set nor counted.
        surveys.takeIf { it.isNotEmpty() }?.let {
            if (sources.contains("surveys")) {
                surveysViewModel.setSurveys(it)
                pendingSources++
            }
        }

        // Throws if offerResponse or campaigns is null.
        result.offerResponse!!.ads
            .takeIf { it.isNotEmpty() }
            ?.let { ads ->
                if (sources.contains("ads")) {
                    adsViewModel.setAds(ads)
                    pendingSources++
                }
            }

        result.campaigns!!
            .takeIf { it.isNotEmpty() }
            ?.let { campaigns ->
                if (sources.contains("offers")) {
                    offersViewModel.setCampaigns(campaigns)
                    pendingSources++
                }
            }

        // A source reports as soon as its data is set, before it is counted, so the main screen
        // opens here once every counted source has reported (at once when no listed source has data).
        if (completedSources.size == pendingSources) {
            // Polling stops before navigation, so no further config updates are handled.
            viewModel.stopPolling()
            navigateToMain()
        }
    }

    // Opens the main screen once every requested source has reported data.
    private fun onSourceReady(index: Int) {
        completedSources.add(index)
        if (completedSources.size == pendingSources) {
            viewModel.stopPolling()
            navigateToMain()
        }
    }

    private fun onOffersReady(count: Int) {
        if (!configLoaded) return
        // A zero count is ignored, so an empty source never completes.
        if (count > 0) onSourceReady(1)
    }

    private fun onAdsReady(count: Int) {
        if (!configLoaded) return
        if (count > 0) onSourceReady(2)
    }

    private fun onSurveysReady(count: Int) {
        if (!configLoaded) return
        if (count > 0) onSourceReady(0)
    }

    private fun navigateToMain() {
        // Both handleConfigUpdate and onSourceReady can reach navigation; this guard keeps a
        // second call from starting MainActivity again.
        if (isFinishing) return
        val intent = Intent(this, MainActivity::class.java)
        // The indices are sent in arrival order, each once.
        intent.putExtra("AVAILABLE_FRAGMENTS", completedSources.toIntArray())
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    private fun observeViewModels() {
        // Observers are tied to this activity's lifecycle and stop when it is destroyed.
        offersViewModel.readyCount().observe(this) { onOffersReady(it) }
        adsViewModel.readyCount().observe(this) { onAdsReady(it) }
        surveysViewModel.readyCount().observe(this) { onSurveysReady(it) }
        viewModel.uiState.observe(this) { handleConfigUpdate(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        thread {
            // Glide requires clearDiskCache to run off the main thread.
            Glide.get(applicationContext).clearDiskCache()
        }
        fetchAllData()
        binding = DataBindingUtil.setContentView(this, R.layout.norravia_loading_screen)
        binding.lifecycleOwner = this
        prefs = PrefsHelper.getPrefs(this, "NORRAVIA_SHARED_PREFERENCES")
        // Clears the stored config before loadAppConfig reads it, so the view model is built from
        // the cleared entry.
        PrefsHelper.setString(prefs, "NORRAVIA_APP_GLOBAL_CONFIG", "")
        val appConfig = PrefsHelper.loadAppConfig(prefs)
        val vpn = isVpnConnected()
        // On recreation, the provider returns the existing LoadingViewModel, and the factory with
        // the new VPN flag is not used.
        viewModel = ViewModelProvider(this, ViewModelUtils.viewModelFactory {
            LoadingViewModel(appConfig, application, vpn)
        }).get(LoadingViewModel::class.java)
        binding.setViewModel(viewModel)
        observeViewModels()
    }

    override fun onPause() {
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(endActivityReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A receiver of the app's own broadcast; Android 14 requires saying it is not exported.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(endActivityReceiver, IntentFilter("NORRAVIA_END_ACTIVITY_EVENT"), RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(endActivityReceiver, IntentFilter("NORRAVIA_END_ACTIVITY_EVENT"))
        }
    }
}
