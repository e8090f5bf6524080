/*
 * Builds the list for one saved-place category and turns user actions on its rows into routing,
 * image upload, analytics and one-shot UI events. On creation it registers as a store listener and
 * starts loading the current category, and it unregisters in onCleared. Events from store 100
 * reload the category, rebuild the header-plus-rows list or post one-shot signals. Events from
 * store 20 pick the row click behavior again from the current app state. lastSavedPlaceItem
 * carries the entity from onSearchItemSelected to a later onSavedPlaceAction, so those two calls
 * must happen in that order.
 */
package app.savedplaces

import io.reactivex.disposables.CompositeDisposable
import action.poi.PoiActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.contribute3.LatLngEntityMapper
import app.core.NavigationDataSource
import app.core.StoreListener
import app.dynamite.DynamiteActionItem
import app.dynamite.DynamiteCallActionItem
import app.dynamite.DynamiteNavigationActionItem
import app.favorite.sync.GetSavedPlacesActionCreator
import app.favorite.sync.SavedPlacePresenter
import app.poi.image.PoiImageUploadActions
import app.savedplaces.behavior.BehaviorContract
import app.savedplaces.behavior.SavedPlaceAction
import app.savedplaces.ui.CategoryItem
import app.savedplaces.ui.SavedPlaceItem2
import app.savedplaces.ui.SavedPlaceNavigationItem
import app.store2.AppConfigProvider
import app.store2.LocationSnapshot
import app.store2.NavigationStatus
import app.store2.RoutingResultSource
import app.store2.SavedPlacesStore
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore
import app.support.SingleLiveEvent
import camera.CameraActionCreator
import badge.InlineIcon
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState
import navigation.BaseRoutingPresenter
import navigation.NavigationActionCreator
import navigation.RoutingActionPresenter
import ui.list.ListItem

/**
 * It also serves as the BehaviorContract handed to SavedPlaceAction, which gets its controllers
 * through the override properties below.
 */
class SavedPlacesViewModel(
  private val flux: AppAccessors,
  private val appNavigationStore: AppStateStore,
  private val savedPlacesStore: SavedPlacesStore,
  private val getSavedPlacesActionCreator: GetSavedPlacesActionCreator,
  private val navigationRouteStore: RoutingResultSource,
  private val appConfigStore: AppConfigProvider,
  private val confirmDestinationActionCreator: BaseRoutingPresenter,
  private val latLngEntityMapper: LatLngEntityMapper,
  private val mapAndroidAnalyticsManager: NavigationDataSource,
  private val uploadImageActor: PoiImageUploadActions,
  private val userAccountStore: UserAccountStore,
  private val connectivityStateStore: NavigationStatus,
  private val poiActor: PoiActor,
  private val savedPlacesActionCreator: SavedPlacePresenter,
  private val navigationStateActor: NavigationActionCreator,
  private val cameraActionCreator: CameraActionCreator,
  private val locationStore: LocationSnapshot,
  private val routingOriginDestinationActor: RoutingActionPresenter,
) : ViewModel(), BehaviorContract, StoreListener {

  /**
   * Only onSearchItemSelected sets this, and onSavedPlaceAction reads it; a read before any set
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var lastSavedPlaceItem: SavedPlaceEntity

  /**
   * Only the two favorite-category app states assign this; if no such state has been seen yet,
   * itemClicked throws UninitializedPropertyAccessException.
   */
  private lateinit var favoriteItemClickBehavior: SavedPlaceAction

  /**
   * Every route request passes this to confirmDestination, and onCleared disposes it together with
   * the ViewModel.
   */
  val routingCallback = CompositeDisposable()

  private val itemsLiveData = MutableLiveData<List<ListItem>>()
  private val searchQueryLiveData = SingleLiveEvent<String>()
  private val loadingFinishedLiveData = SingleLiveEvent<Boolean>()
  /**
   * Receives the code 1020 when a user who is not logged in tries to add an image.
   */
  private val errorCodeLiveData = SingleLiveEvent<Int>()

  /**
   * Holds the value that the category header's public/private toggle hands back.
   */
  private val enabledState = SingleLiveEvent<Boolean>()
  val enabled: LiveData<Boolean>
    get() = enabledState

  private val selectedCategoryState = MutableLiveData<SavedPlaceCategoryEntity>()
  val selectedCategory: LiveData<SavedPlaceCategoryEntity>
    get() = selectedCategoryState

  private val actionResultLiveData = SingleLiveEvent<Pair<DynamiteActionItem, String>>()
  private val dynamicActionState = SingleLiveEvent<DynamicAction>()
  val dynamicAction: LiveData<DynamicAction>
    get() = dynamicActionState

  /**
   * The listener is registered before the category load starts, so store events caused by that
   * load reach onStoreChanged. The click behavior is chosen before any rows exist.
   */
  init {
    flux.addListener(this)
    updateClickBehavior(0)
    refreshSelectedCategory()
  }

  val errorCode: LiveData<Int>
    get() = errorCodeLiveData

  val actionResult: LiveData<Pair<DynamiteActionItem, String>>
    get() = actionResultLiveData

  val searchQuery: LiveData<String>
    get() = searchQueryLiveData

  val loadingFinished: LiveData<Boolean>
    get() = loadingFinishedLiveData

  val items: LiveData<List<ListItem>>
    get() = itemsLiveData

  override val selectionController: SavedPlacePresenter
    get() = savedPlacesActionCreator
  override val savedPlacesRepository: PoiActor
    get() = poiActor
  override val userSettings: LocationSnapshot
    get() = locationStore
  override val mapPinController: NavigationActionCreator
    get() = navigationStateActor
  override val cameraController: CameraActionCreator
    get() = cameraActionCreator

  /**
   * Example: for places [A without images, B with images [x, y]] this returns x.full. It returns
   * null when the list is null or no place's POI has an image.
   */
  private fun findFirstImageUrl(places: List<SavedPlaceEntity>?): String? {
    return places
      ?.firstOrNull { item ->
        val imagesList = item.poiEntity?.images
        imagesList != null && imagesList.isNotEmpty()
      }
      ?.poiEntity
      ?.images
      ?.firstOrNull()
      ?.full
  }

  /**
   * currentCategory must be non-null here. The category is published first, then its places are
   * loaded in viewModelScope, which ties the load to this ViewModel's lifetime.
   */
  private fun refreshSelectedCategory() {
    val selectedCategory = savedPlacesStore.currentCategory!!
    selectedCategoryState.setValue(selectedCategory)
    getSavedPlacesActionCreator.loadPlacesForCategory(selectedCategory.id, viewModelScope)
  }

  /**
   * Only the current app state decides: the pick state opens the place, the list state navigates
   * to it, and any other state keeps the previous behavior.
   */
  private fun updateClickBehavior(value: Int) {
    when (appNavigationStore.peekState().state) {
      AppState.ShowFavoritePickForCategory -> {
        favoriteItemClickBehavior = SavedPlaceAction.OpenSavedPlace(this)
      }
      AppState.ShowFavoriteListForCategory -> {
        favoriteItemClickBehavior = SavedPlaceAction.NavigateToSavedPlace(this)
      }
      else -> {
      }
    }
  }

  private fun itemClicked(item: SavedPlaceEntity) {
    favoriteItemClickBehavior.execute(item)
  }

  /**
   * The current category and the favorites must both be non-null. The header image is the first
   * image found among the current favorites.
   */
  private fun createCategoryHeader(): CategoryItem {
    val category = savedPlacesStore.currentCategory!!
    val savedPlacesList = savedPlacesStore.favoritePlaces!!
    val imageUrl = findFirstImageUrl(savedPlacesList)
    return CategoryItem(
      category,
      imageUrl,
      onEditClick = {
        selectionController.editCategory()
      },
      onMakePublicOrPrivateClick = {
        enabledState.setValue(it)
      },
    )
  }

  /**
   * The header always comes first, followed by one row per place in input order, so an empty list
   * yields only the header.
   */
  private fun buildItems(savedPlaces: List<SavedPlaceEntity>): List<ListItem> {
    val items = mutableListOf<ListItem>()
    items.add(createCategoryHeader())
    items.addAll(buildSavedPlaceItems(savedPlaces))
    return items
  }

  private fun navigateToSavedPlace(item: SavedPlaceEntity) {
    val destResult = item.toRoutingPointEntity()
    routeTo(destResult)
  }

  /**
   * A logged-out user gets a click tracked as false and error 1020, and upload never opens. A
   * logged-in user gets a click tracked as true and the add-image flow for the token, which must
   * be non-null.
   */
  private fun onAddNewImageClicked(item: SavedPlaceEntity) {
    val loggedIn = userAccountStore.isLoggedIn
    if (!loggedIn) {
      mapAndroidAnalyticsManager.trackSavedPlaceClick("Search", item.token, false)
      errorCodeLiveData.setValue(1020)
      return
    }
    mapAndroidAnalyticsManager.trackSavedPlaceClick("Search", item.token, true)
    uploadImageActor.openAddImage(item.token!!)
  }

  /**
   * An event is sent only for navigation actions on items whose locationType is 3 and that carry a
   * POI; every other combination is ignored.
   */
  private fun trackPoiEvent(source: String, actionEntity: DynamiteActionItem, item: SavedPlaceEntity) {
    val poiEntity = item.poiEntity
    if (actionEntity is DynamiteNavigationActionItem) {
      if (item.locationType == 3 && poiEntity != null) {
        val isNavigating = connectivityStateStore.isNavigating
        val isLocationEnabled = connectivityStateStore.gpsState.isLocationEnabled
        mapAndroidAnalyticsManager.trackPoiClick(
          source,
          isNavigating,
          isLocationEnabled,
          poiEntity.id,
          poiEntity.name,
          poiEntity.category,
          null,
          null,
        )
      }
    }
  }

  /**
   * Both branches pass the same origin, destination, voice config and bearing points. When the
   * first value of booleanPairSecondary is true, 0.0 and 90.0 fill the third and fourth arguments;
   * otherwise those are null. That first value must be non-null.
   */
  private fun routeTo(destResult: RoutingPointEntity) {
    val voiceConfig = appConfigStore.voiceConfig
    val routingDataEntity = if (navigationRouteStore.booleanPairSecondary.first!!) {
      // A missing latLng gives a null origin.
      val position = userSettings.latLng?.toRoutingPointEntity()
      RoutingDataEntity.withVoiceConfig(
        position,
        destResult,
        0.0,
        90.0,
        voiceConfig,
        userSettings.pointsWithBearing
      )
    } else {
      val position = userSettings.latLng?.toRoutingPointEntity()
      RoutingDataEntity.withVoiceConfig(
        position,
        destResult,
        null,
        null,
        voiceConfig,
        userSettings.pointsWithBearing
      )
    }
    confirmDestinationActionCreator.confirmDestination(
      routingDataEntity,
      routingCallback
    )
  }

  /**
   * A place with a null or empty token becomes a navigation-only row. Any other place gets a full
   * row with image, action and inline-icon callbacks.
   */
  private fun buildSavedPlaceItems(savedPlaces: List<SavedPlaceEntity>): List<ListItem> {
    val items = mutableListOf<ListItem>()
    savedPlaces.map { entity ->
      when {
        entity.token.isNullOrEmpty() -> {
          SavedPlaceNavigationItem(
            entity,
            savedPlaceClickListener = ::itemClicked,
            onNavigationClick = ::navigateToSavedPlace
          )
        }
        else -> {
          SavedPlaceItem2(
            entity,
            savedPlaceClickListener = ::itemClicked,
            onAddImageClick = ::onAddNewImageClicked,
            onActionClicked = { actionEntity ->
              onSearchItemSelected(actionEntity, entity)
            },
            onImageSelected = { item, inlineIcon ->
              onInlineIconClicked("Saved", inlineIcon, item)
            },
          )
        }
      }
    }.also { items.addAll(it) }

    return items
  }

  /**
   * Unregistering stops store callbacks from reaching a cleared ViewModel, and disposing cancels
   * the routing subscriptions it still holds.
   */
  override fun onCleared() {
    super.onCleared()

    flux.removeListener(this)
    routingCallback.dispose()
  }

  /**
   * The entity is remembered so that a later onSavedPlaceAction acts on it. The action is then
   * tracked and posted with the source "Search".
   */
  fun onSearchItemSelected(
    actionItem: DynamiteActionItem,
    entity: SavedPlaceEntity,
  ) {
    lastSavedPlaceItem = entity
    trackPoiEvent("Search", actionItem, entity)
    actionResultLiveData.setValue(actionItem to "Search")
  }

  fun reloadSavedPlaces() {
    selectionController.backPressed()
  }

  /**
   * Only call actions do anything: they log the call and track it for the remembered entity's POI,
   * which must be non-null.
   */
  fun onSavedPlaceAction(actionEntity: DynamiteActionItem, source: String) {
    val entity = lastSavedPlaceItem
    when (actionEntity) {
      is DynamiteCallActionItem -> {
        savedPlacesRepository.submitCallLog(entity.poiEntity!!.id, "Saved")
        mapAndroidAnalyticsManager.trackPoiAction(source, entity.poiEntity!!.id)
      }
      else -> {}
    }
  }

  /**
   * The click is always tracked, with a null POI id if the item has no POI. The dynamic action is
   * posted only when the icon carries one.
   */
  fun onInlineIconClicked(
    source: String,
    inlineIcon: InlineIcon,
    item: SavedPlaceEntity,
  ) {
    mapAndroidAnalyticsManager.trackInlineIconClick(
      inlineIcon.icon,
      source,
      item.poiEntity?.id
    )
    inlineIcon.action
      ?.also { dynamicActionState.setValue(it) }
  }

  fun onCategoryActionClicked() {
    // The category is remembered before the search-to-add flow starts, so the flow can tell which
    // category to add to.
    selectionController.rememberPendingCategory(savedPlacesStore.currentCategory!!)
    selectionController.searchToAddFavoritePlace()

    mapAndroidAnalyticsManager.trackCategoryAction()
  }

  /**
   * For store 100, types 5, 13, 15 and 18 reload the current category. Type 20 goes back only in
   * the list state, type 19 signals that loading finished, and types 9 and 1011 to 1013 publish
   * the category again and rebuild the list. Store 20 events choose the click behavior again, and
   * other stores are ignored.
   */
  override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
    when (storeChangeEvent.storeId) {
      100 -> {
        when (storeChangeEvent.type) {
          5,
          13,
          15 -> {
            refreshSelectedCategory()
          }
          20 -> {
            if (appNavigationStore.peekState().state == AppState.ShowFavoriteListForCategory) {
              selectionController.backPressed()
            }
          }
          18 -> {
            refreshSelectedCategory()
          }
          19 -> {
            loadingFinishedLiveData.setValue(true)
          }
          9,
          1011,
          1012,
          1013 -> {
            // The current category and the favorites must both be non-null whenever these event
            // types arrive.
            val category = savedPlacesStore.currentCategory!!
            selectedCategoryState.setValue(category)
            val savedPlaces = savedPlacesStore.favoritePlaces!!
            val items = buildItems(savedPlaces)
            itemsLiveData.setValue(items)
          }
          else -> {
            // Ignore
          }
        }
      }
      20 -> {
        updateClickBehavior(storeChangeEvent.type)
      }
    }
  }

  companion object
}
