/*
 * Wraps a contribution entity as a search result, reading its text, thumbnail, review and type
 * directly and its location, token, distance and name from the entity's POI info. It also keeps
 * one mutable field for the review text shown.
 */
package app.search.item

import com.mapbox.geojson.Point
import ir.obredex.domain.entity.search.SearchContributeEntity

data class SearchContributeItem(val searchContributeEntity: SearchContributeEntity) :
    SearchResultItem() {
    // Review text to show; starts as the entity's review and may be replaced later
    var displayReview: String = getReview()

    override val viewType: String get() = searchContributeEntity.viewType

    fun getId(): String = searchContributeEntity.id

    fun getFullText(): String = searchContributeEntity.fullText

    fun getThumbnail(): String = searchContributeEntity.thumbnail

    fun getReview(): String = searchContributeEntity.review

    fun getCenterPoint(): Point = searchContributeEntity.contributePoiIndo.centerPoint

    fun getPoiToken(): String = searchContributeEntity.contributePoiIndo.poiToken

    fun getType() = searchContributeEntity.type

    fun getDistance(): String = searchContributeEntity.contributePoiIndo.distance

    fun getPoiName(): String = searchContributeEntity.contributePoiIndo.poiName
}
