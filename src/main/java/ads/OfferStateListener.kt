/*
 * Callback that receives a batch of ad states in recorded order.
 */
package ads

interface OfferStateListener {
    fun onStatesChanged(adStates: List<AdState>)
}
