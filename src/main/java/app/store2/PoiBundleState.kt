/*
 * Keeps the discover screen's state in one DiscoverStoreState value. handleAction replaces that
 * value with a copy for each action type it knows, then announces the change by a numeric code
 * through notifyChange. The getters read straight from the current value. Those typed non-null use
 * !! and throw until the action that fills their field has run, so callers should read them only
 * after the matching code. Both first pages and load-more pages overwrite a single latest paging
 * batch. The search-this-area button moves to DISABLED on new results or a first-page error, to
 * ACTION after a camera move, and to LOADING on submit.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.DiscoverStoreState
import com.mapbox.geojson.BoundingBox
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * The discover store: the POI categories, the bundle shortcuts around the camera, the results of
 * a bundle or a submitted search page by page with their filters, and the deep links that open
 * them. Codes: 0 categories or filters ready, 6 results, 14 a further page, 15 and 16 their
 * errors, 8 and 9 category error and loading, 12 a filter choice, 13 new filters.
 */
class PoiBundleState(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 4400), PoiBundleStore {

    /**
     * Replaced only inside handleAction, because the setter is private. Each replacement is a copy
     * of the previous value, so fields that an action does not name carry over unchanged.
     */
    override var searchState = DiscoverStoreState()
        private set

    /**
     * Null whenever the state's packs are null. A failed fetch stores only the error, so packs
     * from an earlier fetch stay readable.
     */
    override val productCategories: List<PoiCategoryPackEntity>?
        get() = searchState.poiCategoryPacks

    /**
     * Falls back to an empty list while no shortcut collection is held, whereas boundingBox throws
     * in that case.
     */
    override val bundleShortcuts: List<BundleShortcutEntity>
        get() = searchState.bundleShortcutCollectionEntity?.shortcuts ?: emptyList()

    /**
     * Empty string when no text is held. A bundle result sets it to the batch's main text, and a
     * submitted search sets it to the typed query.
     */
    override val submittedText: String
        get() = searchState.selectedText ?: ""

    /**
     * Throws until a bundle or search result has been stored. The load-more branches read it to
     * number the next page, so they need a first page already stored.
     */
    override val poiBatch: PoiBundlePaginationBatch
        get() = searchState.poiBundleResultLatestPagingBatch!!

    /**
     * Only ACTION_SEARCH_POI_BUNDLE_RECEIVE sets it. A submitted search leaves it alone, so after
     * a search it still holds the last bundle's request.
     */
    override val bundleRequest: BundleRequestEntity
        get() = searchState.bundleRequestedEntity!!

    /**
     * Throws once ACTION_BUNDLE_DEEP_LINK_CONSUME has cleared it. Read it between the receive,
     * which is announced as code 4, and the consume.
     */
    override val bundleDeepLink: BundleDeepLinkEntity
        get() = searchState.consumableBundleDeepLinkEntity!!

    /**
     * As with bundleDeepLink: readable from the receive, announced as code 5, until the consume
     * clears it.
     */
    override val searchSubmitDeepLink: SearchSubmitDeepLinkEntity
        get() = searchState.consumableSearchSubmitDeepLinkEntity!!

    /**
     * The area that the bundle shortcuts were fetched for.
     */
    override val boundingBox: BoundingBox
        get() = searchState.bundleShortcutCollectionEntity!!.boundingBox

    /**
     * Only ACTION_SEARCH_SUBMIT_SUCCESS sets it, and later bundle results keep it as it was.
     */
    override val searchQuery: SearchQueryEntity
        get() = searchState.searchQuerySubmitEntity!!

    /** The list type that the results sheet is in (0 collapsed, 1 expanded, 2 and up closed). */
    override val resultCount: Int
        get() = searchState.currentListType

    /**
     * New results or ACTION_UPDATE_SEARCH_FILTERS replace the whole list. A choice update replaces
     * only the matching item.
     */
    override val filters: List<FilterEntity>
        get() = searchState.filters

    override val geometryDetail: SearchGeometryDetailResultEntity?
        get() = searchState.geometryResult

    /**
     * Reads the latest batch itself, unlike submittedText. After a submitted search it therefore
     * gives the batch's main text, not the typed query.
     */
    override val queryText: String
        get() = searchState.poiBundleResultLatestPagingBatch?.getMainText() ?: ""

    /**
     * DISABLED, ACTION or LOADING, as moved by the result, error, camera and submit branches
     * below.
     */
    override val loadState: PoiBundleStore.ButtonState
        get() = searchState.searchThisAreaState

    /**
     * Holds the error from the latest failure branch. No branch here clears it, so after a later
     * success it may still hold an earlier request's error.
     */
    override val error: BaladException
        get() = searchState.errorException!!

    /**
     * Each payload is cast to the type that its action type carries. A payload of another class
     * throws at the cast, and the element types of the generic lists and pairs are not checked.
     * Unknown types change nothing and send no code.
     */
    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_POI_CATEGORIES_FETCH_STARTED" -> notifyChange(9)
            "ACTION_POI_CATEGORIES_RECEIVED" -> {
                searchState = searchState.copy(poiCategoryPacks = action.payload as List<PoiCategoryPackEntity>)
                notifyChange(0)
            }
            "ACTION_POI_CATEGORIES_FETCH_FAILED" -> {
                searchState = searchState.copy(errorException = action.payload as BaladException)
                // Only the error is stored, and the packs from any earlier fetch remain.
                notifyChange(8)
            }
            "ACTION_BUNDLE_SHORTCUT_RECEIVED" -> {
                searchState = searchState.copy(
                    bundleShortcutCollectionEntity = action.payload as BundleShortcutCollectionEntity
                )
                // After code 1, boundingBox becomes readable along with the shortcuts.
                notifyChange(1)
            }
            "ACTION_DISCOVER_CLOSEST_NEIGHBOUR_PLACE_CHANGED" -> {
                // The payload may be null, which clears the held place.
                searchState = searchState.copy(closestNeighbourPlace = action.payload as SavedPlaceEntity?)
                notifyChange(2)
            }
            "ACTION_DISCOVER_LIST_TYPE_CHANGED" -> {
                // Code 3 tells that resultCount has a new value.
                searchState = searchState.copy(currentListType = action.payload as Int)
                notifyChange(3)
            }
            "ACTION_BUNDLE_DEEP_LINK_RECEIVE" -> {
                searchState = searchState.copy(consumableBundleDeepLinkEntity = action.payload as BundleDeepLinkEntity)
                notifyChange(4)
            }
            "ACTION_BUNDLE_DEEP_LINK_CONSUME" -> {
                // Clearing sends no code; listeners see the change only when they next read.
                searchState = searchState.copy(consumableBundleDeepLinkEntity = null)
            }
            "ACTION_SEARCH_SUBMIT_DEEP_LINK_RECEIVE" -> {
                searchState = searchState.copy(
                    consumableSearchSubmitDeepLinkEntity = action.payload as SearchSubmitDeepLinkEntity
                )
                notifyChange(5)
            }
            "ACTION_SEARCH_SUBMIT_DEEP_LINK_CONSUME" -> {
                // Also cleared silently, like the bundle deep link.
                searchState = searchState.copy(consumableSearchSubmitDeepLinkEntity = null)
            }
            "ACTION_UPDATE_SEARCH_FILTERS" -> {
                searchState = searchState.copy(filters = action.payload as List<FilterEntity>)
                notifyChange(13)
            }
            "ACTION_UPDATE_SEARCH_FILTER_CHOICES" -> {
                // The filter with the same id takes the new choices; the others stay as they are.
                val filter = action.payload as FilterEntity
                // If no filter has that id, the list is rebuilt unchanged and code 12 is still
                // sent.
                searchState = searchState.copy(filters = searchState.filters.map { if (it.id == filter.id) filter else it })
                notifyChange(12)
            }
            "ACTION_SEARCH_POI_BUNDLE_RECEIVE" -> {
                // The pair's first is the page of results, and its second is the request that
                // produced it.
                val (batch, request) = action.payload as Pair<PoiBundlePaginationBatch, BundleRequestEntity>
                // Filters and their more-title come from the result itself, so earlier choices are
                // replaced. A result without filters leaves both empty, and the button returns to
                // DISABLED.
                searchState = searchState.copy(
                    poiBundleResultLatestPagingBatch = batch,
                    bundleRequestedEntity = request,
                    selectedText = batch.getMainText(),
                    searchThisAreaState = PoiBundleStore.ButtonState.DISABLED,
                    filters = batch.resultEntity.filters?.items.orEmpty(),
                    filterMoreTitle = batch.resultEntity.filters?.titleMore.orEmpty()
                )
                // Code 6 goes out first, then code 13, so filter listeners read a list that is
                // already stored.
                notifyChange(6)
                notifyChange(13)
            }
            "ACTION_SEARCH_SUBMIT_SUCCESS" -> {
                val (batch, query) = action.payload as Pair<PoiBundlePaginationBatch, SearchQueryEntity>
                // selectedText takes the typed query, not the batch's text as in the bundle
                // branch. bundleRequestedEntity keeps its old value.
                searchState = searchState.copy(
                    poiBundleResultLatestPagingBatch = batch,
                    searchQuerySubmitEntity = query,
                    selectedText = query.query,
                    searchThisAreaState = PoiBundleStore.ButtonState.DISABLED,
                    filters = batch.resultEntity.filters?.items.orEmpty(),
                    filterMoreTitle = batch.resultEntity.filters?.titleMore.orEmpty()
                )
                notifyChange(6)
                notifyChange(13)
            }
            "ACTION_SEARCH_POI_BUNDLE_LOAD_MORE_RECEIVE" -> {
                // As for a submitted search: the page asked for follows the one shown, and the request stays the bundle's.
                val batch = (action.payload as Pair<PoiBundlePaginationBatch, BundleRequestEntity>).first
                // If the shown batch is page 2, the stored batch becomes page 3, whatever page the
                // answer carried. It replaces the shown batch rather than adding to it.
                searchState = searchState.copy(poiBundleResultLatestPagingBatch = batch.copy(page = poiBatch.page + 1))
                notifyChange(14)
            }
            "ACTION_SEARCH_SUBMIT_LOAD_MORE_SUCCESS" -> {
                // The page that the load-more asked for follows the one shown.
                val batch = (action.payload as Pair<PoiBundlePaginationBatch, SearchQueryEntity>).first
                // The query in the pair's second is not used.
                searchState = searchState.copy(poiBundleResultLatestPagingBatch = batch.copy(page = poiBatch.page + 1))
                notifyChange(14)
            }
            "ACTION_SEARCH_POI_BUNDLE_ERROR" -> {
                // The last batch is kept while the button returns to DISABLED, so a later camera
                // move can offer the area search again.
                searchState = searchState.copy(
                    errorException = action.payload as BaladException,
                    searchThisAreaState = PoiBundleStore.ButtonState.DISABLED
                )
                notifyChange(15)
            }
            "ACTION_SEARCH_POI_BUNDLE_LOAD_MORE_ERROR", "ACTION_SEARCH_SUBMIT_LOAD_MORE_ERROR" -> {
                // Both load-more failures share code 16 and leave the button and the shown page
                // untouched.
                searchState = searchState.copy(errorException = action.payload as BaladException)
                notifyChange(16)
            }
            "ACTION_SEARCH_DISPLAY_GEOMETRY" -> {
                searchState = searchState.copy(geometryResult = action.payload as SearchGeometryDetailResultEntity)
                // Code 7 tells that geometryDetail has a new value.
                notifyChange(7)
            }
            "ACTION_CURRENT_CAMERA_UPDATE" -> {
                // Once results are shown, moving the map offers a search of the new area.
                if (searchState.poiBundleResultLatestPagingBatch != null &&
                    searchState.searchThisAreaState == PoiBundleStore.ButtonState.DISABLED
                ) {
                    // The move only happens from DISABLED, so repeated camera updates send code 10
                    // once, until new results or an error set DISABLED again.
                    searchState = searchState.copy(searchThisAreaState = PoiBundleStore.ButtonState.ACTION)
                    notifyChange(10)
                }
            }
            "ACTION_SEARCH_SUBMIT_CLICKED" -> {
                // A submit while the button is DISABLED or LOADING changes nothing and sends no
                // code, so a second tap during loading is ignored.
                if (searchState.searchThisAreaState == PoiBundleStore.ButtonState.ACTION) {
                    searchState = searchState.copy(searchThisAreaState = PoiBundleStore.ButtonState.LOADING)
                    notifyChange(10)
                }
            }
        }
    }
}
