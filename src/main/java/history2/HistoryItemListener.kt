/*
 * Lists the actions a history row can trigger: selecting each kind of history item, logging or
 * opening a place, and clearing history.
 */
package history2

import com.mapbox.mapboxsdk.geometry.LatLngBounds

import ir.obredex.domain.entity.history.HistoryPlaceEntity

import history.BundleHistoryItem
import history.ExplorableHistoryItem
import history.GeometryHistoryItem
import history.PoiHistoryItem
import history.PointHistoryItem
import history.QueryTermHistoryItem

interface HistoryItemListener {
    fun selectPoint(historyPointItem: PointHistoryItem)
    fun selectPoi(historyPoiItem: PoiHistoryItem)
    fun selectGeometry(historyGeometryItem: GeometryHistoryItem)
    fun selectQueryTerm(historyQueryTermItem: QueryTermHistoryItem)
    fun selectExplorable(explorableItem: ExplorableHistoryItem)
    fun trackPlace(entity: HistoryPlaceEntity)
    fun openPlace(entity: HistoryPlaceEntity)
    /**
     * Bundle selection also carries map bounds alongside the chosen item.
     */
    fun selectBundle(historyBundleItem: BundleHistoryItem, latLngBounds: LatLngBounds)
    fun clearHistory() {
        TODO()
    }
}
