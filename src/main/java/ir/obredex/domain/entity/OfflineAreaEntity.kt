package ir.obredex.domain.entity

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature

/**
 * One downloadable offline area. Sizes are in bytes and count map, navigation and shared data.
 * feature is the area as the server listed it, with its zoom range and links.
 */
data class OfflineAreaEntity(
    val id: Int,
    val name: String,
    val compressedSize: Long,
    val size: Long,
    val feature: Feature,
    val downloadUrl: String,
    val downloadStatus: DownloadStatus,
    val expires: String,
    val cacheControl: String,
    val isSelected: Boolean,
    val navigationDownloadUrl: String,
    val boundingBox: BoundingBox,
    val version: Int
)
