/*
 * Dispatches a single "ACTION_RECENTER" action through the inherited dispatcher, with the given
 * user location as its payload.
 */
package app.injection.provider

import app.action.BaseActor
import app.action.BaladAction
import app.core.StoreDispatcher
import ir.obredex.domain.entity.LatLngEntity

class MapActionCreator constructor(dispatcher: StoreDispatcher) : BaseActor(dispatcher) {

    fun recenter(userLocation: LatLngEntity) {
        dispatch(BaladAction("ACTION_RECENTER", userLocation))
    }
}
