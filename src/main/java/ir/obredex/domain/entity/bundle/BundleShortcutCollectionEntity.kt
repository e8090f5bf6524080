package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.BoundingBox

/**
 * The bundle shortcuts offered inside an area; a destination within boundingBox gets the same
 * shortcuts.
 */
data class BundleShortcutCollectionEntity(
    @SerializedName("bbox")
    val boundingBox: BoundingBox,
    @SerializedName("shortcuts")
    val shortcuts: List<BundleShortcutEntity>
)
