package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A list of streets that match the search.
 */
data class SearchPassageEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("main_text")
    val mainText: String
) : SearchResultEntity()
