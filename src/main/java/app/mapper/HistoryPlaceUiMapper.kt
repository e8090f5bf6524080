/*
 * Turns a stored history data entity back into a HistoryPlace for display, carrying over the
 * timestamp and passing only one typed DTO argument, chosen by the entity kind. Each private
 * helper copies the fields of the matching entity into its DTO.
 */
package app.mapper

import app.dto.BundleDto
import app.dto.ExplorableDto
import app.dto.GeometryDto
import app.dto.HistoryPlace
import app.dto.PoiDto
import app.dto.PointDto
import app.dto.QueryTermDto
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity.Bundle
import ir.obredex.domain.entity.history.HistoryPlaceEntity.Explorable
import ir.obredex.domain.entity.history.HistoryPlaceEntity.Geometry
import ir.obredex.domain.entity.history.HistoryPlaceEntity.Poi
import ir.obredex.domain.entity.history.HistoryPlaceEntity.Point
import ir.obredex.domain.entity.history.HistoryPlaceEntity.QueryTerm

private fun toBundleUi(entity: Bundle.DataEntity): BundleDto {
    // Bundle display keeps only the display name and the slug.
    return BundleDto(entity.displayName, entity.bundleSlug)
}

fun HistoryPlaceDataEntity.toHistoryPlaceUi(): HistoryPlace {
    return when (this) {
        is Poi.DataEntity -> HistoryPlace(
            this.timeStamp,
            poiDto = toPoiUi(this)
        )
        is Bundle.DataEntity -> HistoryPlace(
            this.timeStamp,
            bundleDto = toBundleUi(this)
        )
        is Geometry.DataEntity -> HistoryPlace(
            this.timeStamp,
            geometryDto = toGeometryUi(this)
        )
        is QueryTerm.DataEntity -> HistoryPlace(
            this.timeStamp,
            queryTermDto = toQueryTermUi(this)
        )
        is Point.DataEntity -> HistoryPlace(
            this.timeStamp,
            pointDto = toPointUi(this)
        )
        is Explorable.DataEntity -> HistoryPlace(
            this.timeStamp,
            explorableDto = toExplorableUi(this)
        )
        else -> {
            // Any other HistoryPlaceDataEntity subtype fails here, with its simple class name in
            // the message.
            throw IllegalArgumentException("Invalid HistoryPlaceData ${this::class.java.simpleName}")
        }
    }
}

private fun toExplorableUi(entity: Explorable.DataEntity): ExplorableDto {
    // The explorable DTO takes exploreId, regionName, geometry and centerPoint in that order.
    return ExplorableDto(entity.exploreId, entity.regionName, entity.geometry, entity.centerPoint)
}


private fun toGeometryUi(entity: Geometry.DataEntity): GeometryDto {
    // The geometry DTO takes title, docId, geometry, address and centerPoint in that order.
    return GeometryDto(entity.title,entity.docId,entity.geometry, entity.address, entity.centerPoint)
}

private fun toPoiUi(entity: Poi.DataEntity): PoiDto {
    // The POI DTO carries the title, token, center point and address.
    return PoiDto(entity.title, entity.poiToken, entity.centerPoint, entity.address)
}

private fun toPointUi(entity: Point.DataEntity): PointDto {
    // A point has no title, so only its location and address reach the DTO.
    return PointDto(entity.location, entity.address)
}

private fun toQueryTermUi(entity: QueryTerm.DataEntity): QueryTermDto {
    // Only the searched term is kept.
    return QueryTermDto(entity.term)
}
