package ir.obredex.domain.entity.savedplaces

/**
 * The public lists the user follows.
 */
data class PublicBookmarksSectionResponseEntity(
    val categories: List<PublicSavedPlaceCategoryEntity>
)
