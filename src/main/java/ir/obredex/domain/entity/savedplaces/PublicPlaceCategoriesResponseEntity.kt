package ir.obredex.domain.entity.savedplaces

/**
 * The public lists page: its title and the lists on it.
 */
data class PublicPlaceCategoriesResponseEntity(
    val pageTitle: String,
    val places: List<PublicSavedPlaceCategoryEntity>
)
