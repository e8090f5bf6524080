/*
 * Holds one page of a titled POI list: POI previews under the poi_list key and a paging_meta block
 * mapped to ExplorePagingMeta.
 */
package ir.obredex.domain.entity.discover.explore.poilist

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.explore.ExplorePagingMeta
import ir.obredex.domain.entity.poi.PoiEntity

data class ExplorePoiListResponseEntity(
    @SerializedName("title") val title: String,
    @SerializedName("poi_list") val poiList: List<PoiEntity.Preview>,
    @SerializedName("paging_meta") val pagingMeta: ExplorePagingMeta,
)
