/*
 * Wraps the server's list of titled place-category groups, read from "results".
 */
package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName

data class PoiCategoriesResponse(
    @SerializedName("results")
    val results: List<PoiCategoryPackEntity>
)
