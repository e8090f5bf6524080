package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * Restaurants from delivery services shown above a bundle's places.
 */
data class SearchObbeViaEntity(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("items")
    val items: List<ObbeViaProviderEntity>
)
