package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A trending query, searched for at once when picked.
 */
data class TrendSubmitQueryEntity(
    @SerializedName("text")
    val text: String,
    @SerializedName("query")
    val query: String
) : TrendResultEntity()
