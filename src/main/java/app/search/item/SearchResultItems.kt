/*
 * Converts domain search result entities into UI items. A single entity is matched by its runtime
 * type to one wrapper class, and lists are mapped through that match with unmatched types dropped.
 * A separate list helper keeps only POI entities and wraps them as SearchPoiItem.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchAdvertBannerEntity
import ir.obredex.domain.entity.search.SearchAlertEntity
import ir.obredex.domain.entity.search.SearchAutocorrectEntity
import ir.obredex.domain.entity.search.SearchBundleExactEntity
import ir.obredex.domain.entity.search.SearchCityExactEntity
import ir.obredex.domain.entity.search.SearchContributeEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchLatLngEntity
import ir.obredex.domain.entity.search.SearchPassageEntity
import ir.obredex.domain.entity.search.SearchPassageExactEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchPoiExactEntity
import ir.obredex.domain.entity.search.SearchProductEntity
import ir.obredex.domain.entity.search.SearchQaEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchSavedPlaceEntity
import ir.obredex.domain.entity.search.SearchSubmitQueryEntity
import ir.obredex.domain.entity.search.SearchSuggestionEntity

/**
 * mapNotNull drops entities whose type has no matching item, so the output can be shorter than the
 * input. An empty input gives an empty list.
 */
fun List<SearchResultEntity>.toSearchItems(): List<SearchResultItem> {
    return this.mapNotNull {
        it.toSearchItem()
    }
}

/**
 * Non-POI entities are skipped rather than converted. For example, a list of a geom, a POI and a
 * latlng entity gives exactly one SearchPoiItem.
 */
fun List<SearchResultEntity>.toPoiItems(): List<SearchPoiItem> {
    return filterIsInstance<SearchPoiEntity>().map {
        SearchPoiItem(it)
    }
}

/**
 * The when checks its branches top to bottom, so if one listed entity type is a subtype of
 * another, the first branch that matches wins. Reordering branches could then change which item is
 * built. Any type not listed falls to else and returns null, which the list mapper then drops.
 */
fun SearchResultEntity.toSearchItem(): SearchResultItem? {
    return when (this) {
        is SearchGeomEntity -> SearchGeomItem(this)
        is SearchPoiEntity -> SearchPoiItem(this)
        is SearchPoiBundleEntity -> SearchPoiBundleItem(this)
        is SearchBundleExactEntity -> SearchBundleExactItem(this)
        is SearchLatLngEntity -> SearchLatLngItem(this)
        is SearchSavedPlaceEntity -> SearchSavedPlaceItem(this)
        is SearchExplorableEntity -> SearchExplorableItem(this)
        is SearchCityExactEntity -> SearchCityExactItem(this)
        is SearchExploreExactEntity -> SearchNeighborExactItem(this)
        is SearchPassageExactEntity -> SearchPassageExactItem(this)
        is SearchAdvertBannerEntity -> SearchAdvertBannerItem(this)
        // Exact POI results with the "ad_poi" view type are shown as adverts
        is SearchPoiExactEntity -> if(this.viewType == "ad_poi") SearchPoiExactItem.AdvertItem(this) else SearchPoiExactItem.SimpleItem(this)
        is SearchSubmitQueryEntity -> SearchSubmitQueryViewItem(this)
        is SearchPassageEntity -> SearchPassageItem(this)
        is SearchAutocorrectEntity -> SearchAutoCorrectItem(this)
        is SearchSuggestionEntity -> SearchSuggestionItem(this)
        is SearchAlertEntity -> SearchAlertItem(this)
        is SearchQaEntity -> SearchQaItem(this)
        is SearchContributeEntity -> SearchContributeItem(this)
        is SearchProductEntity -> SearchProductItem(this)
        else -> null
    }
}
