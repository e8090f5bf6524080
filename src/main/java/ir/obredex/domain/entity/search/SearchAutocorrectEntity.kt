package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A corrected spelling of the query.
 */
data class SearchAutocorrectEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("formatted_main_text")
    val formattedMainText: String,
    @SerializedName("formatted_sub_text")
    val formattedSubText: String,
    @SerializedName("query")
    val query: String
) : SearchResultEntity()
