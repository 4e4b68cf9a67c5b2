package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * An extension of [LifecycleOwner] that also provides a [SavedStateRegistry].
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * [SavedStateRegistry] belonging to this SavedStateOwner
     */
    val savedStateRegistry: SavedStateRegistry
}
