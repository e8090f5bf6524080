package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A row that submits the typed query as a full search.
 */
data class SearchSubmitQueryEntity(
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("formatted_main_text")
    val formattedMainText: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("query")
    val query: String
) : SearchResultEntity()
