/*
 * Holds offerwall settings that configure must set before any of them is read, since the
 * properties are lateinit and an earlier read throws.
 */
package offerwall

import provider.OfferProvider
import provider.OfferProviderManager

object OfferwallConfig {
    lateinit var offerwallNames: Map<OfferProvider, String>
        private set
    lateinit var gdprProvider: () -> Boolean
        private set
    lateinit var startGameActivity: () -> Unit
        private set

    fun configure(
        getGdpr: () -> Boolean,
        startGameActivity: () -> Unit,
        offerwallsNameMap: Map<OfferProvider, String>
    ) {
        this.startGameActivity = startGameActivity
        this.gdprProvider = getGdpr
        this.offerwallNames = offerwallsNameMap
        // Runs only after all three fields are set; if no manager instance exists, this call does
        // nothing.
        OfferProviderManager.instance?.applyNames()
    }
}
