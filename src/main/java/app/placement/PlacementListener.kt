package app.placement

/**
 * Dismissed and completed have no default body, so every implementer must handle them; the
 * others are optional.
 */
interface PlacementListener {

    fun onPlacementClicked(placement: String) {
    }

    fun onPlacementLoaded(placement: String) {
    }

    fun onPlacementDismissed()

    /**
     * The placement may be null here, unlike in the clicked and loaded callbacks.
     */
    fun onPlacementRewarded(placement: String?) {
    }

    fun onPlacementShown() {
    }

    fun onPlacementSkipped() {
    }

    /** The placement's ad failed to load. */
    fun onPlacementFailed() {
    }

    fun onPlacementCompleted()
}
