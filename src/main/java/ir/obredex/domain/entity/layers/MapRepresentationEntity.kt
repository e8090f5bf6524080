package ir.obredex.domain.entity.layers

import com.google.gson.annotations.SerializedName

/**
 * A map style (normal or satellite): how it is shown in the picker, whether it can be chosen, and
 * the layers it has. Static layers are always on; dynamic ones follow the user's choice.
 */
data class MapRepresentationEntity(
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("disabled")
    val disabled: Boolean,
    @SerializedName("disabled_message")
    val disabledMessage: String?,
    @SerializedName("layers")
    val layers: Layers
) {
    data class Layers(
        @SerializedName("static_layers")
        val staticLayers: List<String>,
        @SerializedName("dynamic_layers")
        val dynamicLayers: List<LayerDetailsEntity>
    )
}
