/*
 * Holds the state of a paged POI list: the request, the previews shown, paging metadata, page
 * title, saved scroll state, two loading flags and any error.
 */
package app.store

import android.os.Parcelable
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.explore.ExplorePagingMeta
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * loading and isLoadingMore are separate flags; a fresh instance has an empty list and null paging
 * metadata.
 */
data class ExplorePoiListStoreState(
    val request : ExplorePoiListRequestEntity? = null,
    val showingList : List<PoiEntity.Preview> = emptyList(),
    val error : BaladException? = null,
    val loading : Boolean = false,
    val pageTitle : String = "",
    val pagingMeta: ExplorePagingMeta? = null,
    val latestScrollState: Parcelable? = null,
    val isLoadingMore: Boolean = false
)
