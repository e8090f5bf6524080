package ir.obredex.domain.entity.savedplaces

/**
 * A public list of saved places with its places, who published it, and whether the user follows
 * it.
 */
data class PublicSavedPlaceCategoryEntity(
    val category: SavedPlaceCategoryEntity,
    val locations: List<SavedPlaceEntity>,
    val publicInfo: SavedPlaceCategoryPublicInfoEntity,
    val isBookmarked: Boolean
) {
    val count: Int
        get() = locations.size

    /** The list's name is its category's. */
    val name: String
        get() = category.name
}
