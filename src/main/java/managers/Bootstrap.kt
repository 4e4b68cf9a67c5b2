package managers

import provider.OfferProviderManager

object Bootstrap {

    /**
     * Creates the managers that the screens share, once the config and profile listeners are set.
     */
    fun startManagers() {
        // This only builds the OfferProviderManager instance. The returned value is not kept.
        OfferProviderManager.getInstance()
    }
}
