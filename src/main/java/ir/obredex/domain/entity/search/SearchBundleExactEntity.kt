/*
 * Holds a bundle matching the query exactly, read from the results JSON, and turns it into a plain
 * bundle row so it can be handled like other bundles.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A bundle that matches the search exactly.
 */
data class SearchBundleExactEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("main_text")
    val mainText: String,
    @SerializedName("formatted_main_text")
    val formattedMainText: String,
    @SerializedName("short_text")
    val shortText: String,
    @SerializedName("formatted_sub_text")
    val formattedSubText: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("bundle_slug")
    val bundleSlug: String
) : SearchResultEntity() {
    /**
     * Keeps id, viewType, the main texts, icon and slug. shortText, formattedSubText and images
     * are dropped, and resultsTitle is left null.
     */
    fun toSearchBundleEntity(): SearchPoiBundleEntity =
        SearchPoiBundleEntity(id, viewType, mainText, formattedMainText, icon, bundleSlug, null)
}
