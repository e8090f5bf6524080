/*
 * Holds one public place category's detail page as an immutable value, keeping a separate loading
 * flag for bookmarking.
 */
package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

/**
 * All defaults are null or false.
 */
data class PublicPlaceCategoryDetailsStoreState(
    val request: PublicPlaceCategoryDetailsRequestEntity? = null,
    val showingCategory: PublicSavedPlaceCategoryEntity? = null,
    val error: BaladException? = null,
    val loading: Boolean = false,
    val bookmarkLoading: Boolean = false
)
