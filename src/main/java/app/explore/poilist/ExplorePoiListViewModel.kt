/*
 * Turns the explore POI list store's state into LiveData for a list screen and forwards user
 * actions to actors and analytics. It registers as a store listener on creation and renders what
 * the store already holds. After that, each change event from store 6600 is mapped by its numeric
 * type to list, loading-state and subtitle updates. The list is rebuilt from the store's showing
 * list each time, with a trailing placeholder while paging reports more pages. Click handlers push
 * one-off values such as routes, calls and dynamic actions and log analytics, and viewed POIs are
 * logged once per id.
 */
package app.explore.poilist

import analytics.ExploreRegion
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import explore.ExplorePoiListActor
import badge.InlineIcon
import app.poi.image.PoiImageActions
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.poi.PoiEntity
import app.mapui.LocalizedText
import action.poi.PoiActor
import app.store2.LocationSnapshot
import app.store2.PoiListStateHolder
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent

class ExplorePoiListViewModel(
  private val stringMapper: LocalizedText,
  private val flux: AppAccessors,
  private val explorePoiListActor: ExplorePoiListActor,
  private val explorePoiListStore: PoiListStateHolder,
  private val analyticsManager: NavigationDataSource,
  private val imageActor: PoiImageActions,
  private val poiActor: PoiActor,
  private val locationStore: LocationSnapshot
) : ViewModel(), StoreListener {

  /**
   * Source tag sent with the inline-icon and POI click logs.
   */
  private val poiListSource = ExploreRegion.ExplorePoiList

  /**
   * state, loadingError and subtitle are MutableLiveData that keep their latest value; the others
   * are SingleLiveEvent.
   */
  private val state = MutableLiveData<ExplorePoiListShowingItemsHolder>()
  private val loadingError = MutableLiveData<LoadingErrorTypeEntity>()
  private val errorMessage = SingleLiveEvent<String>()
  private val title = SingleLiveEvent<String>()
  private val phoneCall = SingleLiveEvent<Pair<String, String>>()
  private val subtitle = MutableLiveData<String>()
  private val routingPoint = SingleLiveEvent<RoutingPointEntity>()
  private val dynamicAction = SingleLiveEvent<DynamicAction>()
  private val dynamicActionLive: LiveData<DynamicAction> = dynamicAction

  /**
   * Ids already logged by onItemsViewed, kept for the ViewModel's lifetime.
   */
  private val trackedPoiIds = mutableSetOf<String>()

  init {
    // The listener is registered first, then type 0 paints the store's current contents; later
    // changes arrive through onStoreChanged until onCleared removes the listener.
    flux.addListener(this)
    handleStoreEvent(0)
  }

  private fun List<PoiEntity.Preview>.toItems() = this.map { PoiListItem.Poi(it) }

  /**
   * Types not listed fall through the when and change nothing.
   */
  private fun handleStoreEvent(actionId: Int) {
    when (actionId) {
      // loading: clear the list
      1, 4 -> {
        state.setValue(ExplorePoiListShowingItemsHolder(listOf()))
        loadingError.setValue(LoadingErrorTypeEntity.Loading)
        subtitle.setValue("")
      }
      // show what the store already holds
      0 -> {
        subtitle.setValue(explorePoiListStore.state.pageTitle)
        val previews = explorePoiListStore.state.showingList
        val scrollState = explorePoiListStore.state.latestScrollState
        // With type 0, an empty list shows as loading rather than empty, and the saved scroll
        // state is applied only when items exist.
        if (previews.isEmpty()) {
          loadingError.setValue(LoadingErrorTypeEntity.Loading)
        } else {
          updateItems(scrollState)
          loadingError.setValue(LoadingErrorTypeEntity.Gone)
        }
      }
      // loading failed
      3 -> {
        // Any other error, including null, maps to ServerError.
        if (explorePoiListStore.state.error is NetworkException) {
          loadingError.setValue(LoadingErrorTypeEntity.InternetError)
        } else {
          loadingError.setValue(LoadingErrorTypeEntity.ServerError)
        }
        state.setValue(ExplorePoiListShowingItemsHolder(listOf()))
        subtitle.setValue("")
      }
      // loading more failed
      7 -> {
        // Only a message is emitted; the list already shown stays.
        errorMessage.setValue(stringMapper.getErrorMessage(explorePoiListStore.state.error))
      }
      // Rebuilds the list without a scroll state, hides the loading view and restores the page
      // title.
      2 -> {
        ExplorePoiListShowingItemsHolder(listOf())
        updateItems()
        loadingError.setValue(LoadingErrorTypeEntity.Gone)
        subtitle.setValue(explorePoiListStore.state.pageTitle)
      }
      // Rebuilds the list only; loading state and subtitle are left as they were.
      8 -> {
        updateItems()
      }
    }
  }

  /**
   * For example, 3 previews with hasNext true give 4 items ending in Placeholder; pagingMeta must
   * be non-null here.
   */
  private fun updateItems(scrollState: Parcelable? = null) {
    val list = mutableListOf<PoiListItem>()
    list.addAll(explorePoiListStore.state.showingList.toItems())
    val poiListNextPagingMeta = explorePoiListStore.state.pagingMeta
    if (poiListNextPagingMeta!!.hasNext) {
      list.add(PoiListItem.Placeholder)
    }
    state.setValue(ExplorePoiListShowingItemsHolder(list, scrollState))
  }

  public override fun onCleared() {
    super.onCleared()
    flux.removeListener(this)
  }

  fun getDynamicAction(): LiveData<DynamicAction> {
    return dynamicActionLive
  }

  fun getLoadingError(): LiveData<LoadingErrorTypeEntity> {
    return loadingError
  }

  fun getRoutingPoint(): LiveData<RoutingPointEntity> {
    return routingPoint
  }

  fun getPhoneCall(): LiveData<Pair<String, String>> {
    return phoneCall
  }

  fun getSubtitle(): LiveData<String> {
    return subtitle
  }

  fun getErrorMessage(): LiveData<String> {
    return errorMessage
  }

  fun getState(): LiveData<ExplorePoiListShowingItemsHolder> {
    return state
  }

  fun getTitle(): LiveData<String> {
    return title
  }

  /**
   * Repeated calls are dropped while isLoadingMore is set; the showing list must be non-empty and
   * the request set.
   */
  fun loadNextPage() {
    if (explorePoiListStore.state.isLoadingMore) {
      return
    }
    val lastPoi = explorePoiListStore.state.showingList.last()
    val lastPoiId = lastPoi.id
    val explorePoiListRequest = explorePoiListStore.state.request!!
    // first field kept, last POI id set, third field reset to null
    explorePoiListActor.loadMore(explorePoiListRequest.copy(explorePoiListRequest.component1(), lastPoiId, null))
  }

  /**
   * The actor keeps this, and it returns as latestScrollState when type 0 is handled.
   */
  fun saveScrollState(scrollState: Parcelable) {
    explorePoiListActor.saveScrollState(scrollState)
  }

  fun onInlineIconClicked(poi: PoiEntity.Preview, inlineIcon: InlineIcon) {
    analyticsManager.logInlineIconClicked(inlineIcon.icon, poiListSource.source, poi.id)
    // An icon without an action is only logged.
    inlineIcon.action?.let { dynamicAction.setValue(it) }
  }

  fun onCallClicked(poi: PoiEntity.Preview) {
    // poi.phone must be non-null.
    phoneCall.setValue(Pair(poi.id, poi.phone!!))
    analyticsManager.logCallClicked(poi.id)
  }

  fun onPoiSelected(poi: PoiEntity.Preview) {
    analyticsManager.logPoiClicked(poi.id, poiListSource.source)
    // Focuses the POI relative to the current location held by locationStore.
    poiActor.focusPoi(poi, locationStore.latLng)
  }

  fun onImageClicked(poi: PoiEntity.Preview, position: Int) {
    // Negative positions return before anything is logged; images must be non-null otherwise.
    if (position < 0) return
    val images = poi.images!!
    imageActor.onPoiImageClicked(images, position)
    analyticsManager.logPoiImageClicked(poi.id)
  }

  fun onRoutePoiClicked(poi: PoiEntity.Preview) {
    routingPoint.setValue(poi.toRoutingPointEntity())
    analyticsManager.logRouteClicked(poi.id)
  }

  /**
   * Placeholders are skipped, and the index logged is the position at first sighting: batches
   * [A@0, B@1] then [A@3, C@2] log A@0, B@1 and C@2.
   */
  fun onItemsViewed(itemsToIndex: List<Pair<PoiListItem, Int>>) {
    for ((item, position) in itemsToIndex) {
      if (item is PoiListItem.Poi) {
        val poiId = item.preview.id
        val index = position
        if (trackedPoiIds.contains(poiId)) {
          continue
        }
        trackedPoiIds.add(poiId)
        analyticsManager.logPoiSeen(poiId, index)
      }
    }
  }

  fun refresh() {
    // The store's current request must be set.
    val request = explorePoiListStore.state.request!!
    explorePoiListActor.refresh(request)
  }

  override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
    // only react to the explore POI list store
    if (storeChangeEvent.storeId != 6600) {
      return
    }
    // The event type is passed as the action id.
    handleStoreEvent(storeChangeEvent.type)
  }

}
