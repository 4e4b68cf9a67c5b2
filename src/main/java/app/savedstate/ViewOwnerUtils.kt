/*
 * Stores the owner in this view's tag under TagIds.SAVED_STATE_OWNER.
 */
package app.savedstate

import android.view.View

fun View.setSavedStateOwner(owner: SavedStateOwner) {
    setTag(TagIds.SAVED_STATE_OWNER, owner)
}
