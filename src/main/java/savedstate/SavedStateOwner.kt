package savedstate

import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle owner that also exposes a saved-state registry.
 */
interface SavedStateOwner : LifecycleOwner {

    val savedStateRegistry: SavedStateRegistry

}
