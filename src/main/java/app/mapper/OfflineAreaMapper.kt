/*
 * Builds offline-area entities from a server feature collection and from stored bounding-box
 * regions. toOfflineAreaCollectionEntity reads each GeoJSON feature's polygon and properties. It
 * matches the feature by id against the stored regions to decide whether it is fresh, downloaded
 * or expired, and totals its sizes together with the response's shared static meta.
 */
package app.mapper

import app.model.BoundingBoxRegion
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import ir.obredex.domain.entity.DownloadStatus
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity

class OfflineAreaMapper {

    /**
     * Each region's four edges go to BoundingBox in west, south, east, north order.
     */
    fun toOfflineNavigationAreaEntities(
        offlineAreaModels: List<BoundingBoxRegion>
    ) = offlineAreaModels.map {
        OfflineNavigationAreaEntity(
            it.requestId,
            it.name,
            it.label,
            BoundingBox.fromLngLats(it.west, it.south, it.east, it.north),
            it.count
        )
    }

    fun toOfflineAreaCollectionEntity(
        response: OfflineAreaCollectionResponse,
        offlineAreas: List<BoundingBoxRegion>
    ): OfflineAreaCollectionEntity {
        // A null feature list throws here. The polygon's outer ring is read at vertex 0 as the
        // southwest corner and at vertex 2 as the northeast corner, so each feature must be a
        // rectangle ring in that order. A geometry that is not a polygon throws on the cast.
        val offlineAreaEntities = response.featureCollection.features()!!.map { feature ->
            val southwest = Point.fromLngLat(
                (feature.geometry() as Polygon).coordinates()[0][0].coordinates()[0],
                (feature.geometry() as Polygon).coordinates()[0][0].coordinates()[1]
            )

            val northeast = Point.fromLngLat(
                (feature.geometry() as Polygon).coordinates()[0][2].coordinates()[0],
                (feature.geometry() as Polygon).coordinates()[0][2].coordinates()[1]
            )

            val boundingBox = BoundingBox.fromPoints(southwest, northeast)

            // A feature without a version property counts as version 1.
            var version = 1
            if (feature.hasProperty("version")) {
                version = feature.getProperty("version").asInt
            }
            val foundOfflineArea = offlineAreas.find {
                it.requestId == feature.getNumberProperty("id").toInt()
            }

            // A stored region's count is compared with the feature's version. Count 2 against
            // version 3 gives EXPIRED, and count 3 or more gives DOWNLOADED. When no stored region
            // has that id, the status is FRESH.
            val status = when {
                foundOfflineArea != null -> {
                    if (foundOfflineArea.count < version) {
                        DownloadStatus.EXPIRED
                    } else {
                        DownloadStatus.DOWNLOADED
                    }
                }
                else -> DownloadStatus.FRESH
            }

            // Each size adds the area, its navigation data and the shared static meta, for example
            // 100 + 40 + 10 = 150. Every property read here is required, and a missing one throws.
            OfflineAreaEntity(
                id = feature.getNumberProperty("id").toInt(),
                name = feature.getStringProperty("name"),
                compressedSize = feature.getProperty("compressed_size").asLong +
                        feature.getProperty("navigation_compressed_size").asLong +
                        response.staticMeta.compressedSize,
                size = feature.getProperty("size").asLong +
                        feature.getProperty("navigation_size").asLong +
                        response.staticMeta.size,
                feature = feature,
                downloadUrl = feature.getProperty("file").asString,
                downloadStatus = status,
                expires = feature.getProperty("expires").asString,
                cacheControl = feature.getProperty("cache-control").asString,
                isSelected = false,
                navigationDownloadUrl = feature.getProperty("navigation_file").asString,
                boundingBox = boundingBox,
                version = version
            )
        }

        return OfflineAreaCollectionEntity(
            offlineAreaEntities = offlineAreaEntities,
            unsupportedLinks = response.unsupportedLinks,
            staticMeta = response.staticMeta
        )
    }

}
