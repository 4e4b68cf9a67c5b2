package app.config

import app.api.Network
import app.currency.CurrencyUtils
import com.ixritec.common.managers.devicePreferences.DevicePreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefKeys

/**
 * Loads the app's remote config and hands it to AppConfigStore.
 */
object AppConfigManager {

    /**
     * This scope is never cancelled here, so a fetch runs to its end even when no screen is open.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Restores the currency and game names that the last applied config stored, so texts can be
     * built before this start's config arrives.
     */
    fun prepare() {
        val one = PrefKeys.currencyOne.string
        // Nothing is restored until a currency name was stored; the other keys then fall back to
        // empty.
        if (!one.isNullOrEmpty()) {
            CurrencyUtils.currencyMap = mapOf(
                "ONE" to one,
                "FEW" to PrefKeys.currencyFew.string.orEmpty(),
                "MANY" to PrefKeys.currencyMany.string.orEmpty(),
            )
            CurrencyUtils.gameName = PrefKeys.gameName.string.orEmpty()
            CurrencyUtils.setCurrencyPlural(PrefKeys.currencyPlural.string)
        }
    }

    /**
     * Fetches the config now and each time the app comes to the foreground; a failed fetch leaves
     * the config that was there.
     */
    fun start() {
        fetch()
        // observeForever has no lifecycle owner, so this observer stays for the process; each call
        // of start adds another one.
        DevicePreferencesManager.foreground.observeForever { if (it) fetch() }
    }

    private fun fetch() {
        scope.launch {
            // A null response or a null body ends the fetch and keeps the current config.
            val config = Network.getAppConfig()?.body() ?: return@launch
            // Applied on the main thread, so the store's fields are written only from there.
            withContext(Dispatchers.Main) { AppConfigStore.applyConfig(config) }
        }
    }
}
