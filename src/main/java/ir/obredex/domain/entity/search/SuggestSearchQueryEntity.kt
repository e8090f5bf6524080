package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A query the user may search for.
 */
data class SuggestSearchQueryEntity(
    @SerializedName("text")
    val text: String,
    @SerializedName("query")
    val query: String? = null
) : SuggestedSearchType()
