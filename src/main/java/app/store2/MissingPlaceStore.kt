package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.AddEditMissingPlaceState
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.poi.addmissingplace.AddEditMissingPlaceInitializerObject
import ir.obredex.domain.entity.poi.business.AddBusinessEntity

/**
 * Holds what the add or edit missing place page starts from: the place picked on the map, a
 * location picked later for it, and a deep link that asks for the page. Code 12 tells that the
 * page can load, 13 that a new location was picked and 15 that a deep link waits.
 */
class MissingPlaceStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 2600), MissingPlaceSource {

    private var state = AddEditMissingPlaceState()

    override fun getInitializer(): AddEditMissingPlaceInitializerObject? = state.initializerObject

    override fun getOpenAddEditMissingPlace(): OpenBaladDeepLinkEntity.OpenAddEditMissingPlace? =
        state.pendingDeepLinkEntity

    override fun getLatLng(): LatLngEntity? = state.pickedLocation

    override fun getAddBusiness(): AddBusinessEntity? = state.addBusinessEntity

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_ADD_EDIT_MISSING_PLACE_DEEP_LINK_RECEIVED" -> {
                state = state.copy(
                    pendingDeepLinkEntity = action.payload as OpenBaladDeepLinkEntity.OpenAddEditMissingPlace
                )
                notifyChange(15)
            }
            "ACTION_CONSUME_ADD_EDIT_MISSING_PLACE_DEEP_LINK" -> {
                state = state.copy(pendingDeepLinkEntity = null)
            }
            "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE",
            "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE",
            "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_NO_CONTRIBUTE_MORE" -> {
                state = state.copy(initializerObject = action.payload as AddEditMissingPlaceInitializerObject)
                notifyChange(12)
            }
            "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_UPDATE" -> {
                state = state.copy(pickedLocation = action.payload as LatLngEntity)
                notifyChange(13)
            }
        }
    }
}
