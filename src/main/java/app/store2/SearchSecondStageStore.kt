/*
 * Tracks the second-stage search request id, its results and the last POI id, and notifies
 * listeners with the change codes listed below. A request action must come first to set
 * secondStageId. Only results whose id matches that request are then stored. Clicks and requests
 * both overwrite lastPoiId.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.SecondStageSearchStoreState
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.search.SearchResultEntity

/**
 * Store change types:
 * 2: only results is changed.
 * 1: request id is changed
 * 3: last selected poi id is changed
 *
 */
class SearchSecondStageStore(dispatcher: StoreDispatcher) :
  BaseStore(dispatcher, 1100),
  SearchSecondStageState {

  private var state: SecondStageSearchStoreState = SecondStageSearchStoreState()

  /**
   * This returns the last POI id rather than a typed search text.
   */
  override val query: String?
    get() = state.lastPoiId
  override val results: List<SearchResultEntity>?
    get() = state.searchResultEntities

  override fun handleAction(action: BaladAction<*>) {
    when (action.type) {
      "ACTION_SEARCH_SECOND_STAGE_RECEIVED" -> {
        val payload = action.payload as Pair<String, List<SearchResultEntity>>
        val (id, results) = payload
        // A response for an older request is dropped, but change 2 is still sent and listeners see
        // the previous results.
        if (id == state.secondStageId) {
          state = state.copy(searchResultEntities = results)
        }
        notifyChange(2)
      }
      "ACTION_DISPOSE_SECOND_STAGE_DATA" -> {
        // Disposing leaves an empty list rather than null, so results stays non-null afterwards.
        state = state.copy(searchResultEntities = emptyList())
        notifyChange(2)
      }
      "ACTION_POI_CLICKED" -> {
        val meta: PoiClickActionMeta = action.payload as PoiClickActionMeta
        val (poiEntity: PoiEntity, _) = meta
        state = state.copy(lastPoiId = poiEntity.id)
        notifyChange(3)
      }
      "ACTION_SEARCH_SECOND_STAGE_REQUEST" -> {
        val payload = action.payload as Pair<String, String>
        val (id, poiId) = payload
        // A new request replaces both ids together, so only responses tagged with this id are
        // accepted from now on.
        state = state.copy(secondStageId = id, lastPoiId = poiId)
        notifyChange(1)
      }
    }
  }
}
