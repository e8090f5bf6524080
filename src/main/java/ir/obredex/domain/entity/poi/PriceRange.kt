package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * How expensive a place is: a title and its symbol (e.g. "$$").
 */
data class PriceRange(
    @SerializedName("title")
    val title: String?,
    @SerializedName("symbol")
    val symbol: String?
)
