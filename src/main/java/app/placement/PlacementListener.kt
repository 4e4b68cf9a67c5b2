package app.placement

/**
 * Completed and show-failed have no default body, so every implementer must handle them; the
 * others are optional.
 */
interface PlacementListener {

    /**
     * A callback with an empty default body does nothing unless overridden, and nothing reports
     * the missed event.
     */
    fun onPlacementClicked(placement: String) {
    }

    fun onPlacementLoaded(placement: String) {
    }

    fun onPlacementCompleted()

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

    fun onPlacementShowFailed()
}
