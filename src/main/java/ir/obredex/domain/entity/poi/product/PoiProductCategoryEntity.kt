/*
 * Gson reads one menu section from JSON: its name and the Product entries nested inside it.
 */
package ir.obredex.domain.entity.poi.product

import com.google.gson.annotations.SerializedName

/**
 * A section of a place's menu and its products.
 */
data class PoiProductCategoryEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("products")
    val products: List<Product>
) {
    /**
     * The price is display text rather than a number, and it may be absent, as may the description
     * and image.
     */
    data class Product(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("description")
        val description: String?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("image")
        val image: String?
    )
}
