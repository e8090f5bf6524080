/*
 * Derives which options are shown and enabled from the app state and from the POI and
 * explore-listing stores. Only appState is captured; every getter that uses a store reads it on
 * each call, so results can change after construction.
 */
package app.poi.options

import app.store2.PoiDetailsSource
import app.store2.StoreStateHolder
import ir.obredex.domain.store.appnavigation.AppState

class OptionsState(
    private var appState: AppState,
    private val poiStore: PoiDetailsSource,
    private val exploreListingStore: StoreStateHolder,
) {

    val isOptionsVisible: Boolean
        get() = when (appState) {
            AppState.PoiBottomSheetDetails,
            AppState.PoiBottomSheetPreview,
                -> true
            // In city listings, the options appear only while a listing region id is set.
            AppState.ExploreRegionCityListings -> exploreListingStore.state.listingRegionId != null
            else -> false
        }

    /**
     * The two POI sheet states enable calling only when the POI has a non-empty phone; listings
     * disable it, and any other state enables it.
     */
    val isCallEnabled: Boolean
        get() = when (appState) {
            AppState.PoiBottomSheetDetails,
            -> !poiStore.poi?.phone.isNullOrEmpty()
            AppState.PoiBottomSheetPreview,
                -> !poiStore.poi?.phone.isNullOrEmpty()
            AppState.ExploreRegionCityListings -> false
            else -> true
        }

    val isNavigateEnabled: Boolean get() = true

    val isFavoriteEnabled: Boolean get() = appState != AppState.ExploreRegionCityListings

    val isShareEnabled: Boolean get() = appState != AppState.ExploreRegionCityListings

    val hasMenu: Boolean
        get() = when (appState) {
            AppState.PoiBottomSheetDetails,
            -> poiStore.poi?.hasMenu ?: false
            AppState.PoiBottomSheetPreview,
                -> poiStore.poi?.hasMenu ?: false
            else -> false
        }

    /**
     * True only in the two POI sheet states with a non-empty button list; the binder then leaves
     * the fixed buttons' enabled flags untouched.
     */
    val hasDynamicButtons: Boolean
        get() = when (appState) {
            AppState.PoiBottomSheetDetails,
            -> poiStore.poi?.buttons?.isNotEmpty() ?: false
            AppState.PoiBottomSheetPreview,
                -> poiStore.poi?.buttons?.isNotEmpty() ?: false
            else -> false
        }
}
