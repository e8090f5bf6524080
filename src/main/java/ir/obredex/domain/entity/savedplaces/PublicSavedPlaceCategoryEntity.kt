package ir.obredex.domain.entity.savedplaces

import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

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

    val description: String?
        get() = category.description

    val featuredImage: String?
        get() = category.featuredImage

    /** Who published the list. */
    val author: ProfileSummaryEntity
        get() = publicInfo.owner

    val publishTime: String
        get() = publicInfo.lastEditTime

    /** Only the publisher may edit a public list. */
    val publishedByMe: Boolean
        get() = category.isEditable

    val places: List<SavedPlaceEntity>
        get() = locations
}
