package ir.obredex.domain.entity.layers

import com.google.gson.annotations.SerializedName

/**
 * A layer the user can turn on or off; map layers whose id contains layerPrefix belong to it.
 */
data class LayerDetailsEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("layer_prefix")
    val layerPrefix: String
)
