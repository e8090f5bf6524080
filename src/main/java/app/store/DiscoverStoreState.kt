/*
 * Holds the discover screen's state as one immutable data class whose fields all have defaults, so
 * an empty state needs no arguments and any change can be made with the generated copy.
 */
package app.store

import app.store2.PoiBundleStore
import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity
import ir.obredex.domain.entity.deeplink.AppNavigateDeepLinkAction
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.discover.DiscoverListType
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * Most fields default to null, meaning not yet set; the exceptions start as a DISABLED
 * search-this-area button, an empty filter list, an empty more-title and list type 0. The list
 * type carries the DiscoverListType.SearchListDef annotation, so it should come from that
 * definition. As a data class, equality compares every field, the lists included.
 */
data class DiscoverStoreState(
    val searchResultCameraPosition: LatLng? = null,
    val selectedText: String? = null,
    val poiBundleResultLatestPagingBatch: PoiBundlePaginationBatch? = null,
    val bundleShortcutCollectionEntity: BundleShortcutCollectionEntity? = null,
    val bundleRequestedEntity: BundleRequestEntity? = null,
    val searchQuerySubmitEntity: SearchQueryEntity? = null,
    val poiCategoryPacks: List<PoiCategoryPackEntity>? = null,
    val bundleSessionId: String? = null,
    val consumableSearchSubmitDeepLinkEntity: SearchSubmitDeepLinkEntity? = null,
    val consumableBundleDeepLinkEntity: BundleDeepLinkEntity? = null,
    val geometryResult: SearchGeometryDetailResultEntity? = null,
    val errorException: BaladException? = null,
    val searchThisAreaState: PoiBundleStore.ButtonState = PoiBundleStore.ButtonState.DISABLED,
    val consumableAppNavigateDeepLinkAction: AppNavigateDeepLinkAction? = null,
    val filters: List<FilterEntity> = emptyList(),
    val filterMoreTitle: String = "",
    @DiscoverListType.SearchListDef val currentListType: Int = 0,
    val closestNeighbourPlace: SavedPlaceEntity? = null
)
