package ir.obredex.domain.entity

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * The saved work and home places; either is null when it isn't set or couldn't be read.
 */
data class FavoritePreviewDataEntity(
    val work: SavedPlaceEntity?,
    val home: SavedPlaceEntity?
)
