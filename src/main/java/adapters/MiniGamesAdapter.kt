package adapters

import android.app.Activity
import offerwall.OfferAdapter
import offerwall.OfferwallConfig
import provider.OfferProvider

/**
 * The app's own mini-games as an offerwall tile: always ready once requested, and showing it opens
 * the games screen through OfferwallConfig.startGameActivity.
 */
class MiniGamesAdapter : OfferAdapter() {

    override val provider = OfferProvider.MINI_GAMES

    override fun initialize(context: Activity, userId: String?, configuration: Map<String, String?>?) {
        initialized = true
        available = true
    }

    /**
     * There is no configuration to compare, so this never asks to initialize again.
     */
    override fun configurationChanged(configuration: Map<String, String?>?) = false

    override fun show(context: Activity): Boolean {
        // The passed activity is not used, and the result is always true.
        OfferwallConfig.startGameActivity()
        return true
    }
}
