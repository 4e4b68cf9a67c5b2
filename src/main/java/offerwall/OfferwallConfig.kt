package offerwall

import provider.OfferProvider
import provider.OfferProviderManager

object OfferwallConfig {
    lateinit var offerwallsNameMap: Map<OfferProvider, String>
        private set
    lateinit var getGdpr: () -> Boolean
        private set
    lateinit var startGameActivity: () -> Unit
        private set

    fun configure(
        getGdpr: () -> Boolean,
        startGameActivity: () -> Unit,
        offerwallsNameMap: Map<OfferProvider, String>
    ) {
        this.startGameActivity = startGameActivity
        this.getGdpr = getGdpr
        this.offerwallsNameMap = offerwallsNameMap
        // Runs last so the provider manager sees the new settings; does nothing if no manager
        // instance exists yet.
        OfferProviderManager.instance?.applyUserIds()
    }
}
