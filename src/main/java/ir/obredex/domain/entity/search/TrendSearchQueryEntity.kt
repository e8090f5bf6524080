package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A trending query, typed into the search box when picked.
 */
data class TrendSearchQueryEntity(
    @SerializedName("text")
    val text: String,
    @SerializedName("query")
    val query: String
) : TrendResultEntity()
