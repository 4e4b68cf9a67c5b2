package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.norravia.api.OffersApi
import app.config.AppConfig
import app.offers.Offer
import app.offers.OfferResponse
import remote.RemoteConfig
import surveys.Survey
import app.theme.style.ConfigRegistry
import app.theme.style.OfferwallTheme
import java.math.BigDecimal
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingViewModel(
    val config: AppConfig,
    application: Application,
    hasVpnTransport: Boolean,
) : AndroidViewModel(application) {

    private var viewModelJob = Job()
    /**
     * Main dispatcher, so the direct .value reads and writes in the launched blocks run on the
     * main thread.
     */
    private val scope = CoroutineScope(viewModelJob + Dispatchers.Main)

    private val _uiState = MutableLiveData<ConfigResult>()
    private val _errorMessage = MutableLiveData<String?>(null)
    private val _loadingPercent = MutableLiveData(0)
    private val _progress = MutableLiveData(0.0)
    private val _theme = MutableLiveData<OfferwallTheme>()
    private val _isRunning = MutableLiveData(true)

    val uiState: LiveData<ConfigResult> get() = _uiState
    val errorMessage: LiveData<String?> get() = _errorMessage
    val loadingPercent: LiveData<Int> get() = _loadingPercent
    val theme: LiveData<OfferwallTheme> get() = _theme
    val isRunning: LiveData<Boolean> get() = _isRunning

    init {
        if (hasVpnTransport) {
            _errorMessage.postValue("Please disable VPN connection.")
        } else {
            // Empty placeholder that the fetches fill field by field through _uiState.value. It is
            // only reached when no VPN transport was reported; set at once so the first answer finds it.
            _uiState.value = ConfigResult(null, null, null, null, null)
            requestConfig()
        }
    }

    private fun requestConfig() {
        scope.launch {
            try {
                val cfg = OffersApi.getApi().fetchAppConfig(
                    config.appId, config.userId, config.subId,
                    config.userAge, config.userGender, config.zoneId
                ).body() ?: RemoteConfig("8", "recommended", false, null, null, null)
                _uiState.value?.appConfig = cfg
                applyBrand(cfg)
                handleFeatures(cfg)
            } catch (e: Exception) {
                _errorMessage.postValue("Error connecting to server. \n Please check your internet connection.")
                println("Vantor Exception config -${e.message}")
            }
        }
    }

    private fun handleFeatures(cfg: RemoteConfig) {
        // Throws if features is null. Both this and the brand lookup run inside requestConfig's
        // try, so a failure there surfaces as the connection error message.
        val hasSurveys = cfg.features!!.contains("surveys")
        val hasOffers = cfg.features!!.contains("surveys") || cfg.features!!.contains("ads")
        if (hasSurveys) requestSurveys()
        else {
            _uiState.value?.surveys = ArrayList()
        }
        if (hasOffers) requestOffers()
        else {
            val emptyOffers = ArrayList<Offer>()
            _uiState.value!!.offerResponse = OfferResponse(ArrayList<Survey>(), emptyOffers, emptyOffers)
        }
        if (cfg.features!!.contains("offers")) requestCampaigns()
        else {
            _uiState.value?.campaigns = ArrayList()
        }
        // Publishes at once when no feature started a request; otherwise a part is still missing
        // and the last request to finish publishes.
        publishState()
    }

    private fun applyBrand(cfg: RemoteConfig) {
        // Throws if the theme name has no entry in the registry.
        _theme.value = ConfigRegistry.themes[cfg.themeName]!!
        startInterval(10) {
            // eases the loading percentage towards 100
            val next = _progress.value!! + 0.3
            _progress.value = next
            val atan = atan(next) / (PI / 2)
            // Normalised arctangent of the running value, scaled to a whole percentage that
            // approaches but never reaches 100. After 10 ticks next = 3.0, atan(3.0) / (PI / 2) ≈
            // 0.795, so 79517 / 1000 = 79 by integer division.
            _loadingPercent.value = (atan * 100 * 1000).roundToInt() / 1000
        }
    }

    private fun startInterval(delayMs: Long, block: () -> Unit): Job = scope.launch {
        // The flag is read before each wait, so ticks continue until stopPolling sets it false, a
        // request has failed or the view model is cleared.
        while (_isRunning.value!! && _errorMessage.value == null) {
            delay(delayMs)
            block()
        }
    }

    private fun requestOffers() {
        scope.launch {
            try {
                val offers = OffersApi.getApi().fetchOffers(
                    config.appId, config.userId, config.subId, config.userAge,
                    config.userGender, config.zoneId
                )
                // A failed answer has no body: its lists are left empty, as the campaigns' are.
                _uiState.value?.offerResponse = offers.body() ?: OfferResponse(ArrayList(), ArrayList(), ArrayList())
                publishState()
            } catch (e: Exception) {
                _errorMessage.postValue("Error connecting to server. \n Please check your internet connection.")
                println("Vantor Exception offers - ${e.message}")
            }
        }
    }

    private fun requestSurveys() {
        scope.launch {
            try {
                val surveys = OffersApi.getApi().fetchSurveys(
                    config.appId, config.userId, config.subId, config.userAge,
                    config.userGender, config.zoneId
                )
                _uiState.value?.surveys = surveys.body() ?: ArrayList()
                publishState()
            } catch (e: Exception) {
                _errorMessage.postValue("Error connecting to server. \n Please check your internet connection.")
                println("Vantor Exception surveys -${e.message}")
            }
        }
    }

    private fun requestCampaigns() {
        scope.launch {
            try {
                val res = OffersApi.getApi().fetchCampaigns(
                    config.appId, config.userId, config.subId, config.userAge,
                    config.userGender, config.zoneId
                )
                val resData = res.body() ?: ArrayList()
                // Keeps only campaigns whose platforms list is non-null and lacks "ios". A null
                // list gives null, which is not false, so those campaigns are dropped.
                val campaignsFinal = ArrayList(resData.filter { c -> c.platforms?.contains("ios") == false })
                campaignsFinal.forEach { c ->
                    if (c.platforms?.contains("android") == true) {
                        // Campaigns listing "android" get visibility 0. All other kept campaigns
                        // get 1.
                        c.visibility = 0
                    } else {
                        c.visibility = 1
                    }
                }
                _uiState.value?.campaigns = campaignsFinal
                publishState()
            } catch (e: Exception) {
                _errorMessage.postValue("Error connecting to server. \n Please check your internet connection.")
                println("Vantor Exception campaigns -${e.message}")
            }
        }
    }

    // Multiplies the payout by the configured rate; non-numeric payouts keep only their digits and decimal point and get an "Up to" prefix
    private fun formatPayout(payout: String): String =
        try {
            (payout.toBigDecimal() * BigDecimal(_uiState.value!!.appConfig!!.payout!!.toString())).toString()
        } catch (e: Exception) {
            // Fallback for payouts that are not plain numbers. For "500 coins" with a rate of 2,
            // this yields "Up to 1000"; "2.5 coins" keeps its decimal point. A payout whose
            // remaining digits do not form a number (none at all, say) is kept as it is.
            val numeric = payout.replace("[^0-9.]".toRegex(), "")
            val computed =
                numeric.toBigDecimalOrNull()?.times(BigDecimal(_uiState.value!!.appConfig!!.payout!!.toString()))
            if (computed == null) payout else "Up to $computed"
        }

    fun stopPolling() {
        _isRunning.value = false
    }

    override fun onCleared() {
        viewModelJob.cancel()
    }

    fun publishState() {
        // Returns until all five parts are set. Each request calls this when it finishes, so only
        // the last one to complete publishes. Disabled features are filled with empty lists so
        // this check can still pass.
        val state = _uiState.value ?: return
        val campaigns = state.campaigns ?: return
        val offerResponse = state.offerResponse ?: return
        val surveys = state.surveys ?: return
        val appConfig = state.appConfig ?: return
        // Combined list with the directly fetched surveys first, then those from the offer
        // response.
        val surveysFinal = ArrayList<Survey>()
        surveysFinal.addAll(surveys)
        surveysFinal.addAll(offerResponse.surveys)
        val rate = appConfig.payout
        // Payout text is rewritten only when conversion is enabled and the rate is a positive
        // number. Otherwise payoutText is left as it was.
        if (appConfig.isEnabled == true && rate != null && rate > 0) {
            for (item in surveys) item.payoutText = item.payout?.let { formatPayout(it) }
            for (item in offerResponse.offers) item.payoutText = item.payout?.let { formatPayout(it) }
            for (item in offerResponse.surveys) item.payoutText = item.payout?.let { formatPayout(it) }
            for (item in offerResponse.ads) item.payoutText = item.payout?.let { formatPayout(it) }
            for (item in campaigns) item.payoutText = item.payout?.let { formatPayout(it) }
        }

        // A new ConfigResult is posted so observers receive a fresh value rather than the mutated
        // placeholder.
        _uiState.postValue(
            ConfigResult(
                surveys = surveys,
                offerResponse = offerResponse,
                campaigns = campaigns,
                surveysFinal = surveysFinal,
                appConfig = appConfig
            )
        )
    }
}
