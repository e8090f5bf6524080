/*
 * Drives the suggestions shown when the app opens. It listens to store change events, asks the
 * suggestion presenter for a suggestion, and publishes what to show through LiveData that the
 * bottom-sheet binder and dialogs observe. Store events arrive in onStoreChanged, which dispatches
 * by store id to handlers that set visibility and payload values and move the camera. Dialog
 * actions come back through the on* methods, which record analytics and then accept, dismiss,
 * reject or remove the suggestion via the presenter. Resuming a past navigation goes through
 * routeFromHistory, which parks the history in pendingHistory when it cannot route yet, and
 * resumePendingNavigation retries it.
 */
package app.suggestion.ui

import navigation.StartDirectRouteAction
import navigation.NavigationEventActions

import app.component.AppAccessors

import app.store2.SavedPlacesStore
import app.store2.StoreChangeEvent
import app.store2.NavigationStatus
import app.store2.NavigationHistorySource
import app.store2.LocationSnapshot
import app.store2.IStateProvider
import app.store2.AppConfigProvider

import app.appstate.AppStateStore

import app.core.NavigationDataSource
import app.core.StoreListener

import android.app.Application
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.google.android.gms.common.util.CollectionUtils

import io.reactivex.disposables.CompositeDisposable

import ir.obredex.R
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity.Destination
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity.Favorite
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity.QuickAccess
import ir.obredex.domain.store.appnavigation.AppState

import app.favorite.sync.SavedPlacePresenter

import app.support.SingleLiveEvent

import app.navigation2.AppNavigationAction

import navigation.suggestion.NavigationSuggestionPresenter

import app.action.navigation.NavigationRouteActor

import camera.CameraActionCreator

import app.mapui.distanceBetween

import java.util.Date
import java.util.concurrent.TimeUnit

class SuggestionOnAppOpenViewModel constructor(
    application: Application,
    private val flux: AppAccessors,
    private val suggestionOnAppOpenActor: NavigationSuggestionPresenter,
    private val appNavigationStore: AppStateStore,
    private val suggestionOnAppOpenStore: NavigationHistorySource,
    private val analyticsManager: NavigationDataSource,
    private val startNavigationActor: NavigationEventActions,
    private val routingForStartNavigationActor: StartDirectRouteAction,
    private val connectivityStateStore: NavigationStatus,
    private val savedPlacesActionCreator: SavedPlacePresenter,
    private val savedPlacesStore: SavedPlacesStore,
    private val appConfigStore: AppConfigProvider,
    private val deepLinkStore: IStateProvider,
    private val locationStore: LocationSnapshot,
    private val cameraActor: CameraActionCreator,
    navigationRouteActor: NavigationRouteActor
) : AndroidViewModel(application),
    StoreListener {
  /**
   * History entry behind the resume suggestion, set by suggestion state 2. The tracking and resume
   * methods read it with !!, so they must only run after it is set.
   */
  private var history: NavigationHistoryEntity? = null
  /**
   * History waiting until routing becomes possible; resumePendingNavigation consumes it once.
   */
  private var pendingHistory: NavigationHistoryEntity? = null
  /**
   * Holds route loads started by route(). It is cleared on resume and disposed in onCleared.
   */
  private val disposables = CompositeDisposable()

  private val destinationSuggestion = MutableLiveData<Destination>()
  private val destinationVisible = MutableLiveData<Boolean>()
  /**
   * Observers get this instead of the raw value, so they are notified only when visibility
   * actually flips; setting true twice opens the dialog once.
   */
  private val destinationVisibleLiveData = Transformations.distinctUntilChanged(destinationVisible)

  private val routingPointEvent = SingleLiveEvent<RoutingPointEntity>()

  private val favoriteSuggestion = MutableLiveData<Favorite>()
  private val favoriteVisible = MutableLiveData<Boolean>()
  private val favoriteVisibleLiveData = Transformations.distinctUntilChanged(favoriteVisible)

  private val quickAccessSuggestion = MutableLiveData<QuickAccess>()
  private val quickAccessVisible = MutableLiveData<Boolean>()
  private val quickAccessVisibleLiveData = Transformations.distinctUntilChanged(quickAccessVisible)

  private val resumeNavigationVisible = MutableLiveData<Boolean>()
  private val resumeNavigationVisibleLiveData =
      Transformations.distinctUntilChanged(resumeNavigationVisible)

  private val navigationSuggestionState = MutableLiveData<AppNavigationAction>()
  private val navigationSuggestionStateLiveData =
      Transformations.distinctUntilChanged(navigationSuggestionState)

  private val resumeEvent = SingleLiveEvent<Boolean>()
  private val resumeEventLiveData: LiveData<Boolean> = resumeEvent
  private val pendingResumeEvent = SingleLiveEvent<Boolean>()
  private val pendingResumeVisible: LiveData<Boolean> = pendingResumeEvent

  /**
   * Set at construction and compared against the 30-second window in isSuggestionStale.
   */
  private var lastSuggestionTime = System.currentTimeMillis()

  init {
    // Registering here starts the flow of store events as soon as the view model exists; onCleared
    // removes the listener.
    flux.addListener(this)

    navigationRouteActor.syncRouteProgress()
  }

  /**
   * Hides all four sheets only once the app state has left SuggestOnAppOpen; while still in that
   * state the event is ignored. Each false also makes the binder remove the pin for favorite,
   * quick access and resume.
   */
  private fun hideSuggestions() {
    val currentState = appNavigationStore.peekState()
    if (currentState.state != AppState.SuggestOnAppOpen) {
      destinationVisible.value = false
      favoriteVisible.value = false
      quickAccessVisible.value = false
      resumeNavigationVisible.value = false
    }
  }

  private fun initializeSuggestions(locationStatus: Int) {
    when (locationStatus) {
      // Only location status 3 triggers a request; every other status leaves suggestions
      // untouched.
      3 -> {
        requestSuggestions()
      }
      else -> {
        // NoOp
      }
    }
  }

  private fun initializeSuggestionsOnStart(startStatus: Int) {
    when (startStatus) {
      2 -> {
        requestSuggestions()
      }
    }
  }

  private fun handleSuggestionState(state: Int) {
    when (state) {
      1 -> {
        suggestionOnAppOpenStore.getSuggestionOnAppOpen()
            ?.let { suggestionOnAppOpenEntity ->
              when (suggestionOnAppOpenEntity) {
                is Destination -> {
                  // A destination suggestion does not move the camera, unlike favorite and quick
                  // access.
                  destinationVisible.value = true
                  destinationSuggestion.value = suggestionOnAppOpenEntity
                }
                is Favorite -> {
                  favoriteVisible.value = true
                  favoriteSuggestion.value = suggestionOnAppOpenEntity

                  moveCameraTo(suggestionOnAppOpenEntity.location)
                }
                is QuickAccess -> {
                  // Home and work options are offered only when that place is not saved yet. For
                  // example, with a saved home and no work, homeVisible is false and workVisible
                  // is true.
                  suggestionOnAppOpenEntity.homeVisible = savedPlacesStore.homePlaceEntity == null
                  suggestionOnAppOpenEntity.workVisible = savedPlacesStore.workPlaceEntity == null
                  quickAccessVisible.value = true
                  quickAccessSuggestion.value = suggestionOnAppOpenEntity

                  moveCameraTo(suggestionOnAppOpenEntity.location)
                }
              }
            } ?: run {
          // With no pending suggestion, the three suggestion sheets are hidden; the resume sheet
          // keeps its state.
          destinationVisible.value = false
          favoriteVisible.value = false
          quickAccessVisible.value = false
        }
      }
      2 -> {
        // The history is stored before the HistoryItemAction is published, which the binder turns
        // into a pin at the destination. A null history changes nothing.
        suggestionOnAppOpenStore.getNavigationHistory()?.let {
          history = it
          navigationSuggestionState.value = AppNavigationAction.HistoryItemAction(history!!)
          resumeNavigationVisible.value = true
          moveCameraTo(it.destinationLatLng)
        }
      }
    }
  }

  private fun handleRoutingState(loadingState: Int) {
    when (loadingState) {
      // Routing loading states 4 and 6 retry any history parked by routeFromHistory.
      4,
      6 -> resumePendingNavigation()
    }
  }

  private fun requestSuggestions() {
    // Without a known user location, no request is made.
    val userLocation = locationStore.latLng ?: return
    if (isSuggestionStale()) {
      lastSuggestionTime = 0L
      return
    }

    if (canShowSuggestions()) {
      // Home and work entries come first in the candidate list, followed by the other saved
      // places.
      suggestionOnAppOpenActor.suggestOnAppOpen(
          CollectionUtils.listOf(savedPlacesStore.homePlaceEntity, savedPlacesStore.workPlaceEntity) +
              savedPlacesStore.otherPlaces,
          userLocation
      )
    }
  }

  private fun canShowSuggestions(): Boolean {
    // Requires a pending suggestion and no pending deep link, so a deep link opened at launch
    // suppresses the suggestion.
    return suggestionOnAppOpenStore.hasPendingSuggestion() &&
        deepLinkStore.state.pendingDeepLink == null
  }

  /**
   * True when the timestamp is 0 or older than 30,000 ms. For example, a timestamp 40,000 ms old
   * counts as stale.
   */
  private fun isSuggestionStale(): Boolean =
      lastSuggestionTime == 0L || System.currentTimeMillis() - lastSuggestionTime > 30_000

  private fun moveCameraTo(latLng: LatLngEntity, zoom: Double = 16.0) {
    // Half the bottom map padding is passed as the camera's last value, so a 200 px dimension
    // gives 100.0; the three values before it are passed as 0.0.
    val bottomPadding =
        getApplication<Application>().resources.getDimensionPixelSize(R.dimen.map_bottom_padding)
            .toDouble()
    cameraActor.moveCamera(
        CameraPosition(latLng.latitude, latLng.longitude, zoom, 0.0, 0.0, 0.0, bottomPadding / 2)
    )
  }

  /**
   * The listener is removed first, so no store event reaches the view model once its disposables
   * are gone. Unlike clear, dispose also disposes any route load added afterwards.
   */
  override fun onCleared() {
    flux.removeListener(this)
    disposables.dispose()
    super.onCleared()
  }

  /**
   * Dispatch is by numeric store id, with the event type carried as the per-store status or
   * action; unknown ids are ignored.
   */
  override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
    when (storeChangeEvent.storeId) {
      20 -> hideSuggestions()
      100 -> initializeSuggestions(storeChangeEvent.type)
      200 -> handleSuggestionAction(storeChangeEvent.type)
      400 -> initializeSuggestionsOnStart(storeChangeEvent.type)
      2150 -> handleRoutingState(storeChangeEvent.type)
      5300 -> handleSuggestionState(storeChangeEvent.type)
    }
  }

  private fun handleSuggestionAction(action: Int) {
    when (action) {
      // Action 38 publishes BackAction, hides the resume sheet and starts navigation; actions 37
      // and 39 only publish HomeAction and CloseAction.
      38 -> {
        navigationSuggestionState.value = AppNavigationAction.BackAction
        resumeNavigationVisible.value = false
        startNavigationActor.startNavigation()
      }
      37 -> navigationSuggestionState.value = AppNavigationAction.HomeAction
      39 -> navigationSuggestionState.value = AppNavigationAction.CloseAction
    }
  }

  fun trackNavigationStarted() {
    // Distance is -1 when the user location is unknown. Elapsed time is whole seconds since the
    // history entry was updated; for example, an entry updated 90,500 ms ago gives 90.
    analyticsManager.trackNavigationStarted(
        locationStore.latLng
            ?.let { distanceBetween(it, history!!.destinationLatLng).toInt() }
            ?: -1,
        TimeUnit.MILLISECONDS.toSeconds(Date().time - history!!.updateAt.time).toInt()
    )

    resumeNavigation()
  }

  fun trackNavigationCancelled() {
    analyticsManager.trackNavigationCancelled(
        locationStore.latLng
            ?.let { distanceBetween(it, history!!.destinationLatLng).toInt() }
            ?: -1,
        TimeUnit.MILLISECONDS.toSeconds(Date().time - history!!.updateAt.time).toInt()
    )

    resumeNavigation()
  }

  fun resumeNavigation() {
    routeFromHistory(history!!)
  }

  fun getDestinationSuggestion(): LiveData<Destination> {
    return destinationSuggestion
  }

  fun getDestinationVisible(): LiveData<Boolean> {
    return destinationVisibleLiveData
  }

  /**
   * Requires destinationSuggestion to be set. The routing point is published last, after
   * acceptance and tracking, and the binder forwards it to the routing view model.
   */
  fun onDestinationClicked() {
    val location = destinationSuggestion.value!!.location
    suggestionOnAppOpenActor.acceptSuggestion(destinationSuggestion.value!!.id)
    analyticsManager.trackDestinationClicked(location)

    routingPointEvent.value = location.toRoutingPointEntity()
  }

  fun onDestinationDismissed() {
    analyticsManager.trackDestinationDismissed()
    suggestionOnAppOpenActor.dismissSuggestion(destinationSuggestion.value!!.id)
    suggestionOnAppOpenActor.closeSuggestionDialog()
  }

  fun getFavoriteSuggestion(): LiveData<Favorite> {
    return favoriteSuggestion
  }

  fun getFavoriteVisible(): LiveData<Boolean> {
    return favoriteVisibleLiveData
  }

  fun getResumeEvent(): LiveData<Boolean> {
    return resumeEventLiveData
  }

  fun getRoutingPoint(): LiveData<RoutingPointEntity> {
    return routingPointEvent
  }

  /**
   * Accepts the suggestion, closes the dialog, then opens the place picker at the suggested
   * location. Requires favoriteSuggestion to have been set by suggestion state 1.
   */
  fun onFavoriteClicked() {
    analyticsManager.trackFavoriteClicked()
    suggestionOnAppOpenActor.acceptSuggestion(favoriteSuggestion.value!!.id)
    suggestionOnAppOpenActor.closeSuggestionDialog()
    savedPlacesActionCreator.pickCustomSavedPlaceLocation(favoriteSuggestion.value!!.location)
  }

  /**
   * Skipping dismisses the suggestion, whereas onFavoriteDismissed rejects it and
   * onFavoriteDeleted removes it; the presenter decides what each of these means.
   */
  fun onFavoriteSkipped() {
    analyticsManager.trackFavoriteSkipped()
    suggestionOnAppOpenActor.dismissSuggestion(favoriteSuggestion.value!!.id)
    suggestionOnAppOpenActor.closeSuggestionDialog()
  }

  fun onFavoriteDismissed() {
    analyticsManager.trackFavoriteIgnored()
    suggestionOnAppOpenActor.rejectSuggestion(favoriteSuggestion.value!!.id)
    suggestionOnAppOpenActor.closeSuggestionDialog()
  }

  fun getQuickAccessSuggestion(): LiveData<QuickAccess> {
    return quickAccessSuggestion
  }

  fun getQuickAccessVisible(): LiveData<Boolean> {
    return quickAccessVisibleLiveData
  }

  fun getNavigationSuggestionState(): LiveData<AppNavigationAction> {
    return navigationSuggestionStateLiveData
  }

  fun getResumeNavigationVisible(): LiveData<Boolean> {
    return resumeNavigationVisibleLiveData
  }

  fun getPendingResumeVisible(): LiveData<Boolean> {
    return pendingResumeVisible
  }

  /**
   * Clicking picks the home location, while onQuickAccessSaved picks the work location for the
   * same suggested point.
   */
  fun onQuickAccessClicked() {
    analyticsManager.trackQuickAccessClicked()
    suggestionOnAppOpenActor.acceptSuggestion(quickAccessSuggestion.value!!.id)
    suggestionOnAppOpenActor.closeSuggestionDialog()
    savedPlacesActionCreator.pickHomeLocation(quickAccessSuggestion.value!!.location)
  }

  fun onQuickAccessSaved() {
    analyticsManager.trackQuickAccessSaved()
    suggestionOnAppOpenActor.acceptSuggestion(quickAccessSuggestion.value!!.id)
    suggestionOnAppOpenActor.closeSuggestionDialog()
    savedPlacesActionCreator.pickWorkLocation(quickAccessSuggestion.value!!.location)
  }

  fun onQuickAccessDismissed() {
    analyticsManager.trackQuickAccessDismissed()
    suggestionOnAppOpenActor.dismissSuggestion(quickAccessSuggestion.value!!.id)
    suggestionOnAppOpenActor.closeSuggestionDialog()
  }

  fun onFavoriteDeleted() {
    analyticsManager.trackFavoriteDeleted()
    suggestionOnAppOpenActor.removeSuggestion(favoriteSuggestion.value!!.id)
    suggestionOnAppOpenActor.closeSuggestionDialog()
  }

  fun onQuickAccessDeleted() {
    analyticsManager.trackQuickAccessDeleted()
    suggestionOnAppOpenActor.removeSuggestion(quickAccessSuggestion.value!!.id)
    suggestionOnAppOpenActor.closeSuggestionDialog()
  }

  fun onSuggestionsDismissed() {
    analyticsManager.trackSuggestionsDismissed()
    suggestionOnAppOpenActor.closeSuggestionDialog()
  }

  fun onNavigationResumed() {
    analyticsManager.trackNavigationResumed(
        locationStore.latLng
            ?.let { distanceBetween(it, history!!.destinationLatLng).toInt() }
            ?: -1,
        TimeUnit.MILLISECONDS.toSeconds(Date().time - history!!.updateAt.time).toInt()
    )
    suggestionOnAppOpenActor.closeSuggestionDialog()
    // Clearing cancels route loads still running, while the CompositeDisposable stays usable for
    // route loads started after this.
    disposables.clear()
    suggestionOnAppOpenActor.endNavigationSession(history!!.session)
  }

  /**
   * Has three outcomes. When not navigating, it parks the history and fires resumeEvent. With no
   * location, it parks the history and fires pendingResumeEvent only if location services are off,
   * and otherwise drops it. In every other case it requests a route.
   */
  fun routeFromHistory(history: NavigationHistoryEntity) {
    if (!connectivityStateStore.isNavigating) {
      pendingHistory = history
      resumeEvent.value = true
      return
    }

    val location = locationStore.location2
    if (location == null) {
      // With location enabled but no fix yet, the history is not kept, so nothing retries it.
      if (!connectivityStateStore.gpsState.isLocationEnabled()) {
        pendingHistory = history
        pendingResumeEvent.value = true
      }
      return
    }

    // Bearing accuracy needs API 26 (O). Below that level, or when the fix has none, accuracy
    // falls back to 90.0.
    val horizontalAccuracy: Float? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) {
          location.bearingAccuracyDegrees
        } else {
          null
        }
    val speed = location.speed
    // Bearing is sent only above 5 m/s: at speed 3 it is null, while at speed 8 the fix's bearing
    // is used.
    val bearing = if (location.hasBearing() && speed > 5) location.bearing.toDouble() else null
    val accuracy = horizontalAccuracy?.toDouble() ?: 90.0

    val voice = appConfigStore.voiceConfig

    // A saved place at the destination coordinates is routed to as that place; otherwise a geo
    // point titled with the history title is used.
    val saved = savedPlacesStore.findPlaceAt(
        history.destinationLatLng.latitude,
        history.destinationLatLng.longitude
    )

    val destination: RoutingPointEntity = saved?.toRoutingPointEntity()
        ?: RoutingPointEntity.GeoPoint(history.destinationLatLng, history.title)

    route(
        RoutingDataEntity.withVoiceConfig(
            locationStore.latLng?.toRoutingPointEntity(),
            destination,
            bearing,
            accuracy,
            voice,
            locationStore.pointsWithBearing
        )
    )
  }

  private fun route(routingDataEntity: RoutingDataEntity) {
    // Passing disposables lets onNavigationResumed and onCleared cancel this load.
    routingForStartNavigationActor.loadStartDirectRoute(routingDataEntity, disposables)
  }

  fun resumePendingNavigation() {
    // The field is cleared before retrying, so if routeFromHistory parks the history again it is
    // the only pending one. A call with nothing pending returns at once.
    val pending = pendingHistory ?: return
    pendingHistory = null
    routeFromHistory(pending)
  }

}
