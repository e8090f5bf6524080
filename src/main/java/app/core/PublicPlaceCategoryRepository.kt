/*
 * Reads public place categories and their details, and shows or hides a category. Each call
 * suspends and wraps its answer in Result.
 */
package app.core

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesResponseEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

interface PublicPlaceCategoryRepository {
    suspend fun fetchPublicCategories(payload: PublicPlaceCategoriesRequestEntity):  Result<PublicPlaceCategoriesResponseEntity>

    suspend fun fetchPublicCategoryDetails(payload: PublicPlaceCategoryDetailsRequestEntity):  Result<PublicSavedPlaceCategoryEntity>

    /**
     * Returns Result<Unit>, so the caller learns only success or failure and gets no updated
     * category back.
     */
    suspend fun setPublicCategoryVisibility(slug: String, show: Boolean): Result<Unit>
}
