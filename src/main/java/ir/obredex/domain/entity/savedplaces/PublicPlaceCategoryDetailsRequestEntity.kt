package ir.obredex.domain.entity.savedplaces

/**
 * Asks for one public list by its id.
 */
data class PublicPlaceCategoryDetailsRequestEntity(val id: String)
