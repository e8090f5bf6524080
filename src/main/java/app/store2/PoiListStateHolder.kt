/*
 * Read-only view of the POI list state, implemented by PoiListReducer.
 */
package app.store2

import app.store.ExplorePoiListStoreState

interface PoiListStateHolder {

    val state: ExplorePoiListStoreState
}
