/*
 * Gson-mapped response holding a page title and a list of saved-place categories.
 */
package data.poi.category

import app.savedplaces.remote.SavedPlaceCategoryResponse
import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesResponseEntity

data class PublicPlaceCategoriesResponse(
    @SerializedName("page_title")
    private var pageTitle: String,
    @SerializedName("categories")
    private var categories: List<SavedPlaceCategoryResponse>
) {
    /**
     * Converts each category through toPublicEntity, keeping list order; an empty list gives an
     * empty entity list.
     */
    fun toEntity(): PublicPlaceCategoriesResponseEntity = PublicPlaceCategoriesResponseEntity(
        pageTitle,
        categories.map { it.toPublicEntity() }
    )
}
