/*
 * Groups the add or edit missing place flow's state into one immutable value.
 */
package app.store

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity
import ir.obredex.domain.entity.poi.addmissingplace.AddEditMissingPlaceInitializerObject
import ir.obredex.domain.entity.poi.business.AddBusinessEntity

/**
 * Every field defaults to null, so the no-argument constructor gives an empty starting state.
 */
data class AddEditMissingPlaceState(
    val initializerObject: AddEditMissingPlaceInitializerObject? = null,
    val pickedLocation: LatLngEntity? = null,
    val addBusinessEntity: AddBusinessEntity? = null,
    val pendingDeepLinkEntity: OpenBaladDeepLinkEntity.OpenAddEditMissingPlace? = null
)
