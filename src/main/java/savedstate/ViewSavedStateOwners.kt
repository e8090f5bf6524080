/*
 * Stores a saved-state owner, or null to clear it, under AndroidX's view tag id.
 */
package savedstate

import android.view.View
import androidx.savedstate.R

fun View.setSavedStateOwner(owner: SavedStateOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
