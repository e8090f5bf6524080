package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * The saved work and home places shown when the search opens; either may be missing.
 */
data class SearchFavoritePreviewDataEntity(
    val work: SavedPlaceEntity?,
    val home: SavedPlaceEntity?
) {
    companion object {
        /**
         * Neither place is known, as when reading them failed.
         */
        @JvmStatic
        fun createEmptyData() = SearchFavoritePreviewDataEntity(null, null)
    }
}
