/*
 * Converts a search result item into the history data entity that records the chosen place,
 * stamped with a timestamp the caller supplies. The result is a POI, bundle, geometry, explorable
 * region or plain query term. The public extension picks a private builder by item type, and
 * exact-match items are first turned into their general search entity form. Java callers reach
 * these top-level functions through the HistoryPlaceDataMapper class name. A separate extension
 * wraps the results of a geometry detail response.
 */
@file:JvmName("HistoryPlaceDataMapper")

package app.mapper

import app.model.GeoJsonResponse
import app.search.item.SearchBundleExactItem
import app.search.item.SearchCityExactItem
import app.search.item.SearchExplorableItem
import app.search.item.SearchGeomItem
import app.search.item.SearchNeighborExactItem
import app.search.item.SearchPassageExactItem
import app.search.item.SearchPassageItem
import app.search.item.SearchPoiBundleItem
import app.search.item.SearchPoiExactItem
import app.search.item.SearchPoiItem
import app.search.item.SearchResultItem
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.search.SearchCityExactEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPassageEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SearchPoiEntity

/**
 * Keeps the explore id, main text, center point and geometry of the explorable region, together
 * with the timestamp.
 */
private fun toExplorableDataEntity(entity: SearchExplorableEntity, timestamp: Long): HistoryPlaceEntity.Explorable.DataEntity {
    return HistoryPlaceEntity.Explorable.DataEntity(
            entity.exploreId,
            entity.mainText,
            entity.centerPoint,
            entity.geometry,
            timestamp)
}

/**
 * Only the main text and the bundle slug are kept, so no location is stored for a bundle.
 */
private fun toBundleDataEntity(entity: SearchPoiBundleEntity, timestamp: Long): HistoryPlaceEntity.Bundle.DataEntity {
    return HistoryPlaceEntity.Bundle.DataEntity(entity.mainText, entity.bundleSlug, timestamp)
}

/**
 * For example, a SearchPassageExactItem becomes a Geometry entry, while a plain SearchPassageItem
 * becomes only a query term, and any item type not listed throws IllegalArgumentException.
 */
fun SearchResultItem.toHistoryPlaceDataEntity(timestamp: Long): HistoryPlaceDataEntity {
    return when (this) {
        is SearchPoiItem -> toPoiDataEntity(this.searchPoiEntity, timestamp)
        is SearchPoiExactItem -> toPoiDataEntity(this.searchPoiExactEntity.toSearchPoiEntity(), timestamp)
        is SearchPoiBundleItem -> toBundleDataEntity(this.searchPoiBundleEntity, timestamp)
        is SearchBundleExactItem -> toBundleDataEntity(this.searchBundleExactEntity.toSearchBundleEntity(), timestamp)
        is SearchPassageItem -> toPassageQueryTermDataEntity(this.searchPassageEntity, timestamp)
        is SearchPassageExactItem -> toGeometryDataEntity(this.searchExactEntity.toSearchGeomEntity(), timestamp)
        is SearchGeomItem -> toGeometryDataEntity(this.searchGeomEntity, timestamp)
        is SearchExplorableItem -> toExplorableDataEntity(this.searchExplorableEntity, timestamp)
        is SearchNeighborExactItem -> toExploreQueryTermDataEntity(this.searchExactEntity, timestamp)
        is SearchCityExactItem -> toCityQueryTermDataEntity(this.searchExactEntity, timestamp)
        else -> throw IllegalArgumentException("Invalid search item for creating history entity.")
    }
}

/**
 * Geometry entries keep the main text, document id, geometry, sub text and center point.
 */
private fun toGeometryDataEntity(entity: SearchGeomEntity, timestamp: Long): HistoryPlaceEntity.Geometry.DataEntity {
    return HistoryPlaceEntity.Geometry.DataEntity(
            entity.mainText,
            entity.docId,
            entity.geometry,
            entity.subText,
            entity.centerPoint,
            timestamp)
}

/**
 * A POI entry keeps its poiToken along with the main text, center point and sub text.
 */
private fun toPoiDataEntity(entity: SearchPoiEntity, timestamp: Long): HistoryPlaceEntity.Poi.DataEntity {
    return HistoryPlaceEntity.Poi.DataEntity(entity.mainText, entity.poiToken, entity.centerPoint, entity.subText, timestamp)
}

/**
 * City, explore-exact and passage matches all collapse into a query term that holds only their
 * main text.
 */
private fun toCityQueryTermDataEntity(entity: SearchCityExactEntity, timestamp: Long): HistoryPlaceEntity.QueryTerm.DataEntity {
    return HistoryPlaceEntity.QueryTerm.DataEntity(entity.mainText, timestamp)
}

/**
 * An exact neighbor item reaches this builder with its SearchExploreExactEntity.
 */
private fun toExploreQueryTermDataEntity(entity: SearchExploreExactEntity, timestamp: Long): HistoryPlaceEntity.QueryTerm.DataEntity {
    return HistoryPlaceEntity.QueryTerm.DataEntity(entity.mainText, timestamp)
}

private fun toPassageQueryTermDataEntity(entity: SearchPassageEntity, timestamp: Long): HistoryPlaceEntity.QueryTerm.DataEntity {
    return HistoryPlaceEntity.QueryTerm.DataEntity(entity.mainText, timestamp)
}

/**
 * Passes the response's results straight through to the detail entity without changing them.
 */
fun GeoJsonResponse.toSearchGeometryDetailResult(): SearchGeometryDetailResultEntity {
    return SearchGeometryDetailResultEntity(results)
}
