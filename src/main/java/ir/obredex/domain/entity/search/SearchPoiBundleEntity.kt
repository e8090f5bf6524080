package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A bundle of places that matches the search (e.g. "cafes").
 */
data class SearchPoiBundleEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("main_text")
    val mainText: String,
    @SerializedName("formatted_main_text")
    val formattedMainText: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("bundle_slug")
    val bundleSlug: String,
    @SerializedName("results_title")
    val resultsTitle: String?
) : SearchResultEntity()
