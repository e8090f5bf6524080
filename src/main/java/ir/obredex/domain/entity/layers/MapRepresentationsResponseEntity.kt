/*
 * The normal and satellite map styles from the server; either may be null.
 */
package ir.obredex.domain.entity.layers

import com.google.gson.annotations.SerializedName

data class MapRepresentationsResponseEntity(
    @SerializedName("normal")
    val normalRepresentation: MapRepresentationEntity?,
    @SerializedName("satellite")
    val satelliteRepresentation: MapRepresentationEntity?
)
