package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * The rows shown when the search opens, before anything is typed.
 */
data class SearchQuickAccessResult(
    @SerializedName("results")
    val results: List<SearchResultEntity>
)
