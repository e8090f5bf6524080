package theme

import app.action.BaladAction
import app.action.BaseActor
import app.core.StoreDispatcher

/**
 * Sets the map's theme (its representation: "normal" or "satellite") in the layers store.
 */
class ThemeSetting(dispatcher: StoreDispatcher) : BaseActor(dispatcher) {

    fun setTheme(mapRepresentationId: String) {
        dispatch(BaladAction("ACTION_MAP_REPRESENTATION_CHANGED", mapRepresentationId))
    }
}
