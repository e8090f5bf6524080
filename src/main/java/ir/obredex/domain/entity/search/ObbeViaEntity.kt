package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A page of restaurants from delivery services; nextPage is null on the last page.
 */
data class ObbeViaEntity(
    @SerializedName("title")
    val title: String?,
    @SerializedName("items")
    val items: List<ObbeViaProviderEntity>,
    @SerializedName("next_page")
    val nextPage: String?
)
