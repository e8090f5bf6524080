/*
 * Holds the public place categories page as one immutable value, with the bookmarked section
 * tracked apart from the page load.
 */
package app.store

import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.PublicBookmarksSectionResponseEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

/**
 * Defaults give an idle page: empty title and list, no error, and the bookmarked section's error
 * type Gone.
 */
data class PublicPlaceCategoriesStoreState(
    val pageTitle: String = "",
    val categories: List<PublicSavedPlaceCategoryEntity> = emptyList(),
    val pageLoadError: BaladException? = null,
    val pageLoading: Boolean = false,
    val request: PublicPlaceCategoriesRequestEntity? = null,
    val bookmarkedSectionLoadingErrorType: LoadingErrorTypeEntity = LoadingErrorTypeEntity.Gone,
    val bookmarkedSectionResponse: PublicBookmarksSectionResponseEntity? = null
)
