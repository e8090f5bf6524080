package ir.obredex.domain.entity.airpollution

import com.google.gson.annotations.SerializedName

/**
 * An area that has air quality data: its box as [minLat, minLon, maxLat, maxLon], and for each
 * range of zoom levels the stations shown there.
 */
data class AirPollutionBoundingBoxEntity(
    @SerializedName("bounding_box")
    val boundingBox: List<Double?>?,
    @SerializedName("zoom_levels")
    val zoomLevels: List<AirPollutionZoomLevelEntity>
)

/**
 * The stations shown while the map's zoom is within [minZoom, maxZoom].
 */
data class AirPollutionZoomLevelEntity(
    @SerializedName("min_zoom")
    val minZoom: Double,
    @SerializedName("max_zoom")
    val maxZoom: Double,
    @SerializedName("nodes")
    val airPollutionNode: List<AirPollutionNodeEntity>?
)
