/*
 * Backs the place details bottom sheet by turning the current place in poiStore into a header
 * value and a list of row items, and turning the user's taps into analytics calls and actor calls.
 * Store changes reach onStoreChanged, which picks a handler by store id; the handlers read fresh
 * values from the stores and either rebuild detailsState and poiRows or edit single rows in place.
 * One-shot commands for the view use SingleLiveEvent fields, and lasting state uses
 * MutableLiveData. The init block registers the listener and replays handlers with state 0 so the
 * fields start from current store values. onCleared removes the listener and clears the
 * disposables handed to actor calls.
 */
package poi.details

import action.poi.AddEditMissingPlaceActionCreator
import action.poi.PoiActor
import action.poi.PoiFacilitiesActor
import action.poi.PoiProductMenuActor
import action.poi.PoiQuestionActor
import action.poi.RaldaTiaPresenter
import action.StoreAction
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.navigation.AppNavigationActionCreator
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.favorite.sync.DeleteSavedPlaceActionCreator
import app.favorite.sync.GetSavedPlacesActionCreator
import app.favorite.sync.SavedPlacePresenter
import app.format.TimeFormatter
import app.format.DistanceFormatter
import app.host.HistoryManager
import app.injection.batch.GalleryActionCreator
import app.mapui.LocalizedText
import app.poi.image.PoiImageActions
import app.poi.image.PoiImageUploadActions
import app.profile.presenter.ProfilePresenter
import app.store2.ContributionsStore
import app.store2.LocationSnapshot
import app.store2.NavigationStatus
import app.store2.PoiDetailsSource
import app.store2.PoiReviewsContract
import app.store2.SavedPlacesStore
import app.store2.StoreChangeEvent
import app.store2.SuggestionStateProvider
import app.store2.UserAccountStore
import app.store2.AppConfigProvider
import app.support.SingleLiveEvent
import app.util.CrashLogger
import app.contribute3.LatLngEntityMapper
import app.poi.details.PointShowingNavigationDetails
import app.poi.details.ShowingPoiDetails
import contribute.ContributionsActor
import badge.InlineIcon
import ir.obredex.R
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.DynamicActionType
import ir.obredex.domain.entity.DynamicOpenPageType
import ir.obredex.domain.entity.DynamicQuestionEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiExtraEntity
import ir.obredex.domain.entity.poi.PoiFieldEntity
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.savedplaces.toSavedPlaceEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity
import ir.obredex.domain.store.appnavigation.AppState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mapbox.geojson.Point
import app.theme.emitUnit
import navigation.BaseRoutingPresenter
import upload.UploadImageStatus
import kotlin.math.abs

/**
 * Every collaborator comes in through the constructor; mapAndroidAnalyticsManager and
 * analyticsManager share the type NavigationDataSource and both receive analytics calls.
 */
class PoiSheetViewModel(application: Application, private val flux: AppAccessors,
                                            private val distanceFormatter: DistanceFormatter,
                                            private val stringMapper: LocalizedText,
                                            private val poiActor: PoiActor,
                                            private val poiStore: PoiDetailsSource,
                                            private val poiProductActor: PoiProductMenuActor,
                                            private val profileActor: ProfilePresenter,
                                            private val raldaTiaStore: PoiReviewsContract,
                                            private val uploadImageStore: SuggestionStateProvider,
                                            private val contributionsStore: ContributionsStore,
                                            private val mapAndroidAnalyticsManager: NavigationDataSource,
                                            private val latLngEntityMapper: LatLngEntityMapper,
                                            private val userAccountStore: UserAccountStore,
                                            private val addEditMissingPlaceActor: AddEditMissingPlaceActionCreator,
                                            private val imageActor: PoiImageActions,
                                            private val uploadImageActor: PoiImageUploadActions,
                                            private val appNavigationActor: AppNavigationActionCreator,
                                            private val connectivityStateStore: NavigationStatus,
                                            private val appConfigStore: AppConfigProvider,
                                            private val locationStore: LocationSnapshot,
                                            private val confirmDestinationActionCreator: BaseRoutingPresenter,
                                            private val deleteSavedPlaceActionCreator: DeleteSavedPlaceActionCreator,
                                            private val savedPlacesStore: SavedPlacesStore,
                                            private val getSavedPlacesActionCreator: GetSavedPlacesActionCreator,
                                            private val savedPlacesActionCreator: SavedPlacePresenter,
                                            private val contributionsActor: ContributionsActor,
                                            private val raldaTiaActor: RaldaTiaPresenter,
                                            private val poiQuestionAnswerActor: PoiQuestionActor,
                                            private val galleryActor: GalleryActionCreator,
                                            private val appNavigationStore: AppStateStore,
                                            private val analyticsManager: NavigationDataSource,
                                            private val historyHelper: HistoryManager,
                                            private val poiFacilitiesActor: PoiFacilitiesActor,) : AndroidViewModel(application), StoreListener {

companion object

// Set only in onUserStateChanged, to the account when logged in and to null otherwise;
// buildDetailItems and buildDetailsInfoRows add the questions section only while it is non-null.
private var userAccount: UserAccountEntity? = null

// Passed to openPoiDetails, restorePoi, loadPoiExtras, onPoiClicked and confirmDestination, and
// cleared in onCleared, which disposes everything they added.
private val disposables = io.reactivex.disposables.CompositeDisposable()


// Header state, pairing the current place with its formatted route info; most handlers set it
// together with poiRows from the same store values.
private val detailsStateSource = MutableLiveData<ShowingPoiDetails>()
val detailsState: LiveData<ShowingPoiDetails> = detailsStateSource

// Rows the sheet list renders; the list is empty while firstLoad is true or no place is loaded
// (see buildDetailItems).
private val poiRowsSource = MutableLiveData<List<PoiListItem>>()
val poiRows: LiveData<List<PoiListItem>> = poiRowsSource

// Receives the place only for POI store events 36, 37 and 40, which leave the header and the rows
// unchanged.
private val detailsNextSource = MutableLiveData<ShowingPoiDetails>()
val detailsNext: LiveData<ShowingPoiDetails> = detailsNextSource

// Fields built on SingleLiveEvent deliver each value as a command for the view, unlike the plain
// MutableLiveData fields that keep the latest state.
private val openBrowserSource = SingleLiveEvent<String>()
val openBrowser: LiveData<String> = openBrowserSource

private val openWebViewSource = SingleLiveEvent<String>()
val openWebView: LiveData<String> = openWebViewSource

private val dynamicActionSource = SingleLiveEvent<DynamicAction>()
val dynamicAction: LiveData<DynamicAction> = dynamicActionSource

// Pair of place id and either the field's action data or a phone number, emitted by dialPoiField
// and callPoi.
private val actionLinkSource = SingleLiveEvent<Pair<String, String>>()
val actionLink: LiveData<Pair<String, String>> = actionLinkSource

// Gets 1009 from reportPoi and 1003 from reportMissingPlace when the user is not logged in;
// onUserStateChanged reads the same codes back from loginRequestCode to rerun the matching action.
private val errorCodeSource = SingleLiveEvent<Int>()
val errorCode: LiveData<Int> = errorCodeSource

// Fired with null by reportMissingPlace, so only the firing itself carries meaning.
private val navigationSource = SingleLiveEvent<Unit?>()
val navigation: LiveData<Unit?> = navigationSource

// Pair of share text and link; the text is empty when sharePoiLink is given an encoded link.
private val shareLinkSource = SingleLiveEvent<Pair<String, String>>()
val shareLink: LiveData<Pair<String, String>> = shareLinkSource

// routingPoint, routingAvailable and savedState are set only by routeToPoi, in the branches where
// no route is requested.
private val routingPointSource = SingleLiveEvent<RoutingPointEntity>()
val routingPoint: LiveData<RoutingPointEntity> = routingPointSource

private val routingAvailableSource = SingleLiveEvent<Boolean>()
val routingAvailable: LiveData<Boolean> = routingAvailableSource

private val savedSource = SingleLiveEvent<Boolean>()
val savedState: LiveData<Boolean> = savedSource

// Whether savedPlacesStore holds the current place; toggleSavedPlace reads it to decide between
// saving and deleting.
private val isSavedSource = MutableLiveData<Boolean>()
val isSaved: LiveData<Boolean> = isSavedSource

private val loadingSource = SingleLiveEvent<Boolean>()
val loading: LiveData<Boolean> = loadingSource

private val titleSource = SingleLiveEvent<String?>()
val title: LiveData<String?> = titleSource

private val flagSource = SingleLiveEvent<Boolean>()

private val detailTextSource = SingleLiveEvent<String?>()
val detailTextEvents: LiveData<String?> get() = detailTextSource

private val shareSource = SingleLiveEvent<String?>()
val shareEvents: LiveData<String?> get() = shareSource

// Receives an error message for POI store event 4.
private val poiNameSource: MutableLiveData<String?> = SingleLiveEvent()
val poiNameEvents: LiveData<String?> get() = poiNameSource

// True while buildDetailItems and updateRouteInfo must return empty lists. Cleared by
// refreshPoiState and by init when a place is already loaded; set again by POI store events 1 and
// 44.
var firstLoad = true
 private set

private val messageSource = SingleLiveEvent<String>()
val messageEvents: LiveData<String> get() = messageSource

private val reviewSource = SingleLiveEvent<RaldaTia>()
val reviewEvents: LiveData<RaldaTia> get() = reviewSource

private val writerReviewSource = SingleLiveEvent<RaldaTia>()
val writerReviewEvents: LiveData<RaldaTia> get() = writerReviewSource

// Emits null on events 1 and 44, so observers can only react to the fact that it fired.
private val savedPlaceSource = MutableLiveData<Nothing?>()
val savedPlaceEvents: LiveData<Nothing?> get() = savedPlaceSource

private val copyTextSource: MutableLiveData<String> = SingleLiveEvent()
val copyTextEvents: LiveData<String> get() = copyTextSource


private val toastSource: MutableLiveData<String> = SingleLiveEvent()
val toastMessages: LiveData<String> get() = toastSource

private val navigationEventSource: MutableLiveData<Unit> = SingleLiveEvent()
val navigationEvents: LiveData<Unit> get() = navigationEventSource

// Registers before replaying state 0 so the fields start from the stores' current values.
// handleStoreEvent(0) runs while firstLoad still has its initial true value, so the first poiRows
// value is empty even if a place is loaded.
init {
 flux.addListener(this)
 // Runs before the rows are built so that userAccount is already set for the questions-section
 // check.
 onUserStateChanged(0)
 handleStoreEvent(0)
 onDetailsLoaded(0)
 if (poiStore.poi != null) {
  firstLoad = false
 }
 // Loads the deep-linked place if the store holds an id that differs from the place being shown.
 requestDeepLinkPoi()
}

// A null entity removes every question row. Otherwise each question row is replaced at its own
// index by the new entity in state 2. Indices taken from current stay valid in mutable because
// every removal is paired with an insertion at the same index.
private fun updateDynamicQuestion(entity: DynamicQuestionEntity?) {
 val current = poiRows.value?.toMutableList() ?: mutableListOf()
 val mutable = current.toMutableList()
 if (entity == null) {
  mutable.removeAll { it is PoiDynamicQuestionItem }
 } else {
  current.forEachIndexed { index, item ->
   if (item is PoiDynamicQuestionItem) {
    mutable.removeAt(index)
    mutable.add(index, PoiDynamicQuestionItem(entity, 2))
   }
  }
 }
 poiRowsSource.value = mutable
}

// Drops all recommendation rows, then appends one per recommendation at the end, so they follow
// the rows from buildDetailItems. A null extra or a null list leaves none. The list is both
// published and returned.
private fun updatePoiRecommendations(extra: PoiExtraEntity?): List<PoiListItem> {
 val current = poiRows.value?.toMutableList() ?: mutableListOf()
 val mutable = current.filterNot { it is PoiRecommendationItem }.toMutableList()
 if (extra != null) {
  extra.poiRecommendations?.forEach { recommend ->
   mutable.add(PoiRecommendationItem(recommend))
  }
 }
 poiRowsSource.value = mutable
 return mutable
}

// Emits navigationEvents first, then steps back to the preview only when the details state is on
// top; from any other state only the event fires.
fun closeDetails() {
 navigationEventSource.emitUnit()
 if (appNavigationStore.peekState().state == AppState.PoiBottomSheetDetails) {
  poiActor.onBackToPoiPreview()
 }
}

private fun postCopyText(text: String) {
 copyTextSource.value = text
}

// Opens details only when nothing is loading, a place is loaded and details are not already on
// top; each failing guard returns without logging.
fun openPoiPreview() {
 if (poiStore.isPoiDetailsShowLoading) return
 val poi = poiStore.poi ?: return
 val currentState = appNavigationStore.peekState().state
 if (currentState == AppState.PoiBottomSheetDetails) return
 poiActor.openPoiDetails(poi, locationStore.latLng, disposables, false)
 mapAndroidAnalyticsManager.poiDetailsOpened("preview", poi.id, poi.name, poi.category)
}

// Leaves isSaved unchanged when no place is loaded.
private fun updateSavedState() {
 val poi = poiStore.poi
 if (poi != null) {
  isSavedSource.value = savedPlacesStore.findPlaceById(poi.id) != null
 }
}

// Saved-places store events 0, 4, 5 and 7 refresh isSaved; other event types are ignored.
private fun onDetailsLoaded(state: Int) {
 when (state) {
  0, 4, 5, 7 -> updateSavedState()
 }
}

// Sends the action data to the in-app web view; a null value is logged as an exception and nothing
// opens. Requires a loaded place, since both branches dereference poiStore.poi with !!.
private fun openChromeTabLink(item: PoiFieldEntity) {
 if (item.actionData != null) {
  mapAndroidAnalyticsManager.openChromeTabLink(item.actionData, poiStore.poi!!.id, item.slug)
  openWebViewSource.value = item.actionData
 } else {
  CrashLogger.getInstance().logException(IllegalStateException("ActionData ${item.action} cannot be null. id = ${poiStore.poi!!.id}"))
 }
}

// Same pattern as openChromeTabLink, but the action data goes to the external browser event.
private fun openLink(item: PoiFieldEntity) {
 if (item.actionData != null) {
  mapAndroidAnalyticsManager.openLink(item.actionData, poiStore.poi!!.id, item.slug)
  openBrowserSource.value = item.actionData
 } else {
  CrashLogger.getInstance().logException(IllegalStateException("ActionData ${item.action} cannot be null. id = ${poiStore.poi!!.id}"))
 }
}

// The slug goes only to analytics; the menu always opens for the current place, and
// openProductMenu passes null.
private fun submitMenuOption(slug: String?) {
 mapAndroidAnalyticsManager.productMenuClicked(poiStore.poi!!.id, slug)
 poiProductActor.openProductMenu(poiStore.poi!!.id)
}

// Uses postValue, so observers get the pair on a later main-thread pass rather than at once;
// callPoi sets the same field directly.
private fun dialPoiField(item: PoiFieldEntity) {
 if (item.actionData != null) {
  mapAndroidAnalyticsManager.dialPoiField(item.actionData, poiStore.poi!!.id, item.slug)
  actionLinkSource.postValue(poiStore.poi!!.id to item.actionData!!)
 } else {
  CrashLogger.getInstance().logException(IllegalStateException("ActionData ${item.action} cannot be null. id = ${poiStore.poi!!.id}"))
 }
}

// Events 6 and 15 from store 5700 put an error message in the title: 6 reads the error from
// poiStore, 15 from raldaTiaStore.
private fun updateHeaderText(state: Int) {
 when (state) {
  6 -> titleSource.value = stringMapper.getErrorMessage(poiStore.getException())
  15 -> titleSource.value = stringMapper.getErrorMessage(raldaTiaStore.state.error)
 }
}

// Events of the POI store
private fun handleStoreEvent(state: Int) {
 // Each branch reads current values from poiStore, so the event type only selects what to refresh.
 // Rebuilt rows depend on firstLoad: events 1 and 44 set it before building, so their rows come
 // out empty, while 2, 41, 8 and 45 clear it through refreshPoiState first.
 when (state) {
  0 -> {
   val currentPoi = poiStore.poi
   val info = poiStore.navigationDetail
   // Full rebuild that leaves firstLoad and loading unchanged; recommendations are appended again
   // afterwards because buildDetailItems does not add them.
   detailsStateSource.value = ShowingPoiDetails(currentPoi, toRouteInfo(info))
   poiRowsSource.value = buildDetailItems(currentPoi, toRouteInfo(info))
   updatePoiRecommendations(poiStore.poiExtra)
  }
  1 -> {
   // Set before building, so the rows stay empty until a later event clears the flag.
   firstLoad = true
   savedPlaceSource.value = null
   detailsStateSource.value = ShowingPoiDetails(poiStore.poi, toRouteInfo(poiStore.navigationDetail))
   poiRowsSource.value = buildDetailItems(poiStore.poi, toRouteInfo(poiStore.navigationDetail))
   updateSavedState()
  }
  2, 41 -> {
   refreshPoiState()
   updatePoiRecommendations(poiStore.poiExtra)
  }
  3 -> {
   // Needs both route info and an existing header, or the event changes nothing. Only the header's
   // route info and the destination rows are replaced; all other rows are kept.
   val info = poiStore.navigationDetail ?: return
   val current = detailsStateSource.value ?: return
   detailsStateSource.value = current.copy(navigationDetailsEntity = toRouteInfo(info))
   poiRowsSource.value = updateRouteInfo(toRouteInfo(info))
  }
  4 -> poiNameSource.value = stringMapper.getErrorMessage(poiStore.getException())
  7 -> {
   updateSavedState()
   updatePoiRecommendations(poiStore.poiExtra)
  }
  8, 45 -> {
   refreshPoiState()
   // Requests extras only when the store has none; otherwise it just appends the recommendations
   // again.
   loadPoiDetailsItems()
  }
  9 -> {
   titleSource.value = stringMapper.getErrorMessage(poiStore.getException())
   loadingSource.value = poiStore.isPoiDetailsShowLoading
  }
  10 -> titleSource.value = poiStore.title
  11 -> titleSource.value = stringMapper.getErrorMessage(poiStore.getException())
  // Posted to a Handler on the calling thread's looper, so contributions are triggered after the
  // current store dispatch has finished.
  15 -> Handler().post { contributionsActor.triggerContributeMore(contributionsStore.moreType) }
  20 -> {
   val currentPoi = poiStore.poi
   val info = poiStore.navigationDetail
   detailsStateSource.value = ShowingPoiDetails(currentPoi, toRouteInfo(info))
   poiRowsSource.value = buildDetailItems(currentPoi, toRouteInfo(info))
   Handler().post { contributionsActor.triggerContributeMore(contributionsStore.moreType) }
  }
  // Requires questionAndMessage to be set. The pending question row goes back to state 2, the
  // message is shown, and the row is replaced by the next question or removed when none follows.
  26 -> {
   updateAnswerStatus(false)
   messageSource.value = poiStore.questionAndMessage!!.message
   updateDynamicQuestion(poiStore.questionAndMessage!!.nextDynamicQuestion)
  }
  27 -> {
   // The failure message is shown and the question row returns from state 1 to state 2.
   messageSource.value = stringMapper.getErrorMessage(poiStore.getException())
   updateAnswerStatus(false)
  }
  28 -> {
   val currentPoi = poiStore.poi
   val info = poiStore.navigationDetail
   detailsStateSource.value = ShowingPoiDetails(currentPoi, toRouteInfo(info))
   poiRowsSource.value = buildDetailItems(currentPoi, toRouteInfo(info))
  }
  33 -> {
   val currentPoi = poiStore.poi
   val info = poiStore.navigationDetail
   detailsStateSource.value = ShowingPoiDetails(currentPoi, toRouteInfo(info))
   poiRowsSource.value = buildDetailItems(currentPoi, toRouteInfo(info))
   toastSource.value = stringMapper.getString(R.string.push_title_send_report_success)
  }
  34 -> requestDeepLinkPoi()
  // Only detailsNext changes; the header and rows keep their current values.
  36, 37, 40 -> {
   val currentPoi = poiStore.poi
   val info = poiStore.navigationDetail
   detailsNextSource.value = ShowingPoiDetails(currentPoi, toRouteInfo(info))
  }
  42 -> loadingSource.value = poiStore.isPoiDetailsShowLoading
  43 -> updatePoiRecommendations(poiStore.poiExtra)
  // Same reset as event 1, with the loading flag also published first.
  44 -> {
   loadingSource.value = poiStore.isPoiDetailsShowLoading
   firstLoad = true
   savedPlaceSource.value = null
   detailsStateSource.value = ShowingPoiDetails(poiStore.poi, toRouteInfo(poiStore.navigationDetail))
   poiRowsSource.value = buildDetailItems(poiStore.poi, toRouteInfo(poiStore.navigationDetail))
   updateSavedState()
  }
 }
}

// Logs every click, then picks a handler by the action string; unknown actions are only logged.
// Requires a loaded place, and the copy action requires non-null actionData.
fun onPoiFieldClick(rowItem: PoiFieldEntity) {
 analyticsManager.poiRowClicked(rowItem.action, rowItem.text, poiStore.poi!!.id, rowItem.slug)
 when (rowItem.action) {
  "open_chrome_tab_link" -> openChromeTabLink(rowItem)
  "menu_view" -> submitMenuOption(rowItem.slug)
  "callable" -> dialPoiField(rowItem)
  "edit_view" -> reportMissingPlace()
  "copy" -> postCopyText(rowItem.actionData!!)
  "report_view" -> reportPoi()
  "open_link" -> openLink(rowItem)
 }
}

// When unsaved, the place goes to savedPlacesActionCreator and isSaved waits for the next
// saved-places event. When saved, isSaved turns false at once, and the delete is requested only if
// the store still finds the place by id.
fun toggleSavedPlace() {
 val isSavedNow = isSaved.value ?: false
 val poiFinal = poiStore.poi ?: return

 if (!isSavedNow) {
  savedPlacesActionCreator.selectCategory(poiFinal.toSavedPlaceEntity())
  analyticsManager.placeSaved()
 } else {
  isSavedSource.value = false
  val savedPlace = savedPlacesStore.findPlaceById(poiStore.poi!!.id)
  if (savedPlace != null) {
   deleteSavedPlaceActionCreator.delete(savedPlace)
  }
 }
}

// A non-blank encoded value is shared with empty text. Otherwise the text is the formatted share
// message with the place name, or an empty name when it is null, and the link is built from the
// place id.
fun sharePoiLink(encoded: String?) {
 mapAndroidAnalyticsManager.shareLinkRequested(poiStore.poi!!.id)
 if (!encoded.isNullOrBlank()) {
  shareLinkSource.value = ("" to encoded)
 } else {
  val text = stringMapper.getFormattedString(R.string.share_text_message, poiStore.poi!!.name.orEmpty())
  val link = "https://maps.example/p/${poiStore.poi!!.id}"
  shareLinkSource.value = (text to link)
 }
}

// Extras are requested once per place; when they are already in the store, only the recommendation
// rows are refreshed.
private fun loadPoiDetailsItems() {
 if (poiStore.poiExtra == null) {
  poiActor.loadPoiExtras(poiStore.poi!!.id, disposables)
 } else {
  updatePoiRecommendations(poiStore.poiExtra)
 }
}

// Clears firstLoad before building so real rows are produced, then logs transit info when the
// store has it.
private fun refreshPoiState() {
 loadingSource.value = poiStore.isPoiDetailsShowLoading
 firstLoad = false
 detailsStateSource.value = ShowingPoiDetails(poiStore.poi, toRouteInfo(poiStore.navigationDetail))
 poiRowsSource.value = buildDetailItems(poiStore.poi, toRouteInfo(poiStore.navigationDetail))
 logPtInfo()
}

// Null gives null. A zero duration gives an empty time, and a distance with absolute value at most
// 0.00001 gives an empty distance, so duration 0.0 and distance 0.0 yield two empty strings.
// distance must be non-null.
private fun toRouteInfo(entity: PointNavigationDetailEntity?): PointShowingNavigationDetails? {
 if (entity == null) {
  return null
 }
 val time = if (entity.duration == 0.0) {
  ""
 } else {
  TimeFormatter.formatRemaining(getApplication<Application>(), entity.duration)
 }
 val distance = if (abs(entity.distance!!) > 0.00001) {
  distanceFormatter.format(entity.distance!!).text
 } else {
  ""
 }
 return PointShowingNavigationDetails(time, distance)
}

fun openPtInfoDetails() {
 poiActor.showAllPtTripTimings()
 mapAndroidAnalyticsManager.ptInfoDetailsOpened(poiStore.ptPoiInfo, poiStore.poi!!.id, locationStore.latLng)
}

// Logs only when the store holds transit info for the place.
private fun logPtInfo() {
 val ptPoiInfo = poiStore.ptPoiInfo
 if (ptPoiInfo != null) {
  mapAndroidAnalyticsManager.ptInfoShown(ptPoiInfo, poiStore.poi!!.id, locationStore.latLng)
 }
}

// Returns no rows while firstLoad is true or no place is loaded. Rows for every place: optional
// top description, destination, layout, address, optional schedule and tags, optional middle
// description, images, optional bottom description. A Details place adds tabs, recommendations,
// facilities, chart, question, questions and reviews sections.
private fun buildDetailItems(entity: PoiEntity?, showingInfo: PointShowingNavigationDetails?): List<PoiListItem> {
 if (entity == null || firstLoad) {
  return emptyList()
 }

 val data = mutableListOf<PoiListItem>()
 // All rows share this one details object, built from the same place and route info as the header.
 val details = ShowingPoiDetails(entity, showingInfo)

 val description = entity.topExtraField
 if (description != null) {
  data.add(PoiDescriptionItem(description))
 }

 data.add(PoiDestinationDetailsItem(details))
 data.add(PoiLayoutViewItem(details))
 data.add(PoiAddressItem(details))

 entity.ptInfo?.let {
  data.add(PtPoiScheduleItem(it))
 }

 if (!entity.poiTraits.isNullOrEmpty()) {
  data.add(PoiTagsItem(entity.poiTraits!!))
 }

 entity.middleExtraField?.let {
  data.add(PoiDescriptionItem(it))
 }

 data.add(PoiImagesItem(entity))

 entity.bottomExtraField?.let {
  data.add(PoiDescriptionItem(it))
 }

 if (entity is PoiEntity.Details) {
  // The tab titles from buildDetailsInfoRows follow the section titles added below under the same
  // conditions, so both places must change together.
  data.add(PoiFeaturesItem(buildDetailsInfoRows(entity)))

  data.add(PoiSectionTitleItem(stringMapper.getString(R.string.poi_detail_recommendations)))
  entity.poiRowEntities?.forEach {
   data.add(PoiDescriptionItem(it))
  }

  if (entity.summaryFacilities != null) {
   data.add(PoiSectionTitleItem(entity.summaryFacilities.title))
   data.add(PoiLinkItem(entity))
  }

  if (entity.chart != null) {
   data.add(WelriLinItem(details))
  }

  entity.dynamicQuestion?.let {
   // New question rows start in state 2; answerDynamicQuestion switches them to 1 until event 26
   // or 27 sets them back.
   data.add(PoiDynamicQuestionItem(it, 2))
  }

  // The questions section needs a logged-in account as well as question data.
  if (entity.questionAnswer != null && userAccount != null) {
   data.add(PoiSectionTitleItem(stringMapper.getString(R.string.questions_on_place)))
   data.add(PoiQuestionAnswerViewItem(entity, userAccount!!))
  }

  data.add(PoiSectionTitleItem(stringMapper.getString(R.string.info)))
  data.add(PoiUserReviewItem(details))

  // Reviews appear when reviewCount is above zero, with null treated as zero, or when
  // googleMapRateEntity is set.
  if ((entity.reviewCount ?: 0) > 0 || entity.googleMapRateEntity != null) {
   data.add(PoiReviewsItem(details))
  }
 }

 return data
}

// Stores id, name and coordinates under fixed keys that payloadToPoi reads back, so the key
// strings must match in both methods. Requires a non-null name and location.
private fun buildPayload(entity: PoiEntity): PayloadEntity {
 val payloadEntity = PayloadEntity()
 payloadEntity.putString("POI_ID", entity.id)
 payloadEntity.putString("POI_NAME", entity.name!!)
 payloadEntity.putDouble("POI_LAT", entity.location!!.latitude())
 payloadEntity.putDouble("POI_LNG", entity.location!!.longitude())
 return payloadEntity
}

// Rebuilds only a Preview with id, name and location; Point.fromLngLat takes longitude first, so
// the reads are in that order.
private fun payloadToPoi(payload: PayloadEntity): PoiEntity {
 return PoiEntity.Preview(
  payload.getString("POI_ID"),
  payload.getString("POI_NAME"),
  location = Point.fromLngLat(
   payload.getDouble("POI_LNG"),
   payload.getDouble("POI_LAT")
  )
 )
}

// Logs the open and marks the deep link consumed only when the store holds a deep-link id.
private fun handleDeepLinkOpen() {
 if (poiStore.deepLinkPoiId != null) {
  mapAndroidAnalyticsManager.poiOpened(poiStore.deepLinkPoiId, "deepLink")
  poiActor.onPoiDeepLinkConsumed()
 }
}

// Event 1003 from store 20 restores a place from the navigation state's payload, read with the
// same keys buildPayload writes; without a payload nothing happens.
private fun onPoiRouteEvent(state: Int) {
 when (state) {
  1003 -> {
   if (appNavigationStore.peekState().payload != null) {
    val payLoad = appNavigationStore.peekState().payload!!
    val poi = payloadToPoi(payLoad)
    poiActor.restorePoi(poi, locationStore.latLng, disposables)
   }
  }
 }
}

// Loads the deep-linked place only while the store is editable and not confirmed, and only when
// its id differs from the shown place; no loaded place counts as different.
private fun requestDeepLinkPoi() {
 if (poiStore.isEditable && !poiStore.isConfirmed && poiStore.deepLinkPoiId != null) {
  val id = poiStore.poi?.id
  if (id != poiStore.deepLinkPoiId) {
   poiActor.loadPoiDeepLink(poiStore.deepLinkPoiId, locationStore.latLng)
  }
 }
}

// Replaces each question row at its index with the same entity in state 1 for true or 2 for false;
// other rows stay in place.
private fun updateAnswerStatus(state: Boolean) {
 val current = poiRows.value?.toMutableList() ?: mutableListOf()
 val mutable = current.toMutableList()
 current.forEachIndexed { count, item ->
  if (item is PoiDynamicQuestionItem) {
   val questionState = if (state) 1 else 2
   mutable.removeAt(count)
   mutable.add(count, PoiDynamicQuestionItem(item.entity, questionState))
  }
 }
 poiRowsSource.value = mutable
}

// Copies the rows with the route info replaced in every destination row. Returns the rows
// unchanged when there is no destination row, and an empty list when there are no rows or
// firstLoad is set.
private fun updateRouteInfo(details: PointShowingNavigationDetails?): List<PoiListItem> {
 val items = poiRows.value?.toMutableList() ?: mutableListOf()
 var found = false
 val result = mutableListOf<PoiListItem>()
 if (items.isNotEmpty() && !firstLoad) {
  items.forEach { item ->
   if (item is PoiDestinationDetailsItem) {
    found = true
    result.add(item.copy(entity = item.entity.copy(navigationDetailsEntity = details)))
   } else {
    result.add(item)
   }
  }
  return if (found) result else items
 }
 return emptyList()
}

// The same review source string goes to analytics and becomes the payload of ACTION_OPEN_REVIEWS.
fun openReviewSource(poiId: String, reviewSource: String) {
 mapAndroidAnalyticsManager.reviewsOpened("poi_bottom_sheet", poiId, reviewSource)
 poiActor.dispatch(StoreAction("ACTION_OPEN_REVIEWS", reviewSource))
}

fun openAppNavigation() {
 appNavigationActor.navigateBack()
}

// Removes the listener added in init, so stores stop calling this model, and disposes the work
// tied to disposables.
public override fun onCleared() {
 super.onCleared()
 flux.removeListener(this)
 disposables.clear()
}

// The writer flag decides the event: the user's own review goes to writerReviewEvents, any other
// to reviewEvents.
fun onReviewSelected(raldaTia: RaldaTia) {
 if (raldaTia.isWriter) {
  writerReviewSource.value = raldaTia
 } else {
  reviewSource.value = raldaTia
 }
}

fun deleteReview(raldaTia: RaldaTia) {
 raldaTiaActor.deleteReview(raldaTia.id)
}

// Requires feedbackEntity to be non-null, as does removeReviewFeedback.
fun sendReviewFeedback(raldaTia: RaldaTia) {
 mapAndroidAnalyticsManager.reviewFeedbackSent("poi_bottom_sheet", raldaTia.id)
 raldaTiaActor.likeReview(raldaTia.feedbackEntity!!, raldaTia.id)
}

fun removeReviewFeedback(raldaTia: RaldaTia) {
 mapAndroidAnalyticsManager.reviewFeedbackRemoved("poi_bottom_sheet", raldaTia.id)
 raldaTiaActor.dislikeReview(raldaTia.feedbackEntity!!, raldaTia.id)
}

// Without a login it emits 1009 and stops; login event 8 carrying 1009 calls this method again.
private fun reportPoi() {
 if (!userAccountStore.isLoggedIn) {
  errorCodeSource.value = 1009
  return
 }
 if (poiStore.poi == null) return

 poiActor.onPoiRemoveClicked()
}

// Emits 1003 only when navigation is inactive and the user is not logged in; while navigation is
// active it goes ahead without a login.
fun reportMissingPlace() {
 if (!appConfigStore.isNavigationActive && !userAccountStore.isLoggedIn) {
  errorCodeSource.value = 1003
 } else {
  if (poiStore.poi == null) return
  navigationSource.value = null
 }
}

// Passes the place's own coordinates and the navigation flag to addEditMissingPlaceActor; requires
// the place to have a location.
fun openPoiDirections() {
 if (poiStore.poi == null) return
 val isNavigationActive = appConfigStore.isNavigationActive
 val latLng = LatLngEntity(poiStore.poi!!.location!!.latitude(), poiStore.poi!!.location!!.longitude())
 addEditMissingPlaceActor.onEditLocationPicked(poiStore.poi!!.id, latLng, null, true, isNavigationActive)
}

// newState follows the bottom sheet states: 3 expanded, 4 collapsed, 6 half expanded
fun onBottomSheetStateChanged(newState: Int) {
 // Ignored unless this sheet's preview or details state is on top. Expanding opens details;
 // collapsing or half-expanding first consumes a pending deep link, then closes details.
 if (appNavigationStore.peekState().state != AppState.PoiBottomSheetDetails &&
  appNavigationStore.peekState().state != AppState.PoiBottomSheetPreview) {
  return
 }
 when (newState) {
  3 -> openPoiPreview()
  4, 6 -> {
   handleDeepLinkOpen()
   closeDetails()
  }
 }
}

fun closeAndLog() {
 poiActor.onBackToPoiPreview()
 mapAndroidAnalyticsManager.poiSheetClosed()
}

fun trackClick() {
 mapAndroidAnalyticsManager.poiSheetClicked()
}

// A negative index or a place without images does nothing. Exactly one image opens at the index;
// any other count, including an empty list, opens the gallery by place id.
fun openGallery(initialIndex: Int) {
 if (initialIndex < 0) return

 poiStore.poi?.images?.let {
  if (it.size == 1) {
   analyticsManager.singleImageOpened()
   imageActor.selectSingleImage(it, initialIndex)
  } else {
   analyticsManager.galleryOpened(poiStore.poi!!.id)
   galleryActor.openGallery(poiStore.poi!!.id)
  }
 }
}

fun onAddImageClick() {
 analyticsManager.addImageClicked("POI", poiStore.poi!!.id, true)
 uploadImageActor.openAddImage(poiStore.poi!!.id)
}

fun openProductMenu() {
 analyticsManager.productMenuOpened(poiStore.poi!!.id)
 submitMenuOption(null)
}

fun onInlineIconClick(inlineIcon: InlineIcon) {
 mapAndroidAnalyticsManager.inlineIconClicked(inlineIcon.icon, "poi_bottom_sheet", poiStore.poi?.id)
 // Logs every tap but emits only when the icon has an action.
 inlineIcon.action?.let {
  dynamicActionSource.value = it
 }
}

fun requestPoiUpdate() {
 poiFacilitiesActor.openPoiFacilities(poiStore.poi!!.id)
}

fun reportPoiSelect() {
 mapAndroidAnalyticsManager.poiSelected(poiStore.poi!!.id)
}

fun reportPoiView() {
 mapAndroidAnalyticsManager.poiViewed(poiStore.poi!!.id)
}

fun sharePoi() {
 mapAndroidAnalyticsManager.poiShared(poiStore.poi!!.id)
}

// The clicked place is opened, while the payload carries the place currently shown, built by
// buildPayload from poiStore.
fun openPoiExtra(poiEntity: PoiEntity) {
 mapAndroidAnalyticsManager.poiOpened(poiEntity.id, "poi-extra")
 val poi = poiStore.poi!!
 val payloadEntity = buildPayload(poi)
 val entity = PoiClickActionMeta(poiEntity, locationStore.latLng, true, payloadEntity)
 poiActor.onPoiClicked(entity, disposables)
}

// A recommended place opens through the same path as a POI extra, from its id and name.
fun openPoiExtra(recommend: PoiRecommendEntity) {
 openPoiExtra(PoiEntity.Preview(recommend.id, recommend.name))
}

// The chart row reports its bar taps, drop-down openings and page swipes as plain events.
fun onWelriLinBarClicked() {
 mapAndroidAnalyticsManager.logEvent("poi_chart_bar_clicked")
}

fun onWelriLinDropDownClicked() {
 mapAndroidAnalyticsManager.logEvent("poi_chart_drop_down_opened")
}

fun onWelriLinPageChanged() {
 mapAndroidAnalyticsManager.logEvent("poi_chart_page_changed")
}

// Closes details first, then clicks the current place again with only its location added to the
// meta.
fun reopenPoi() {
 closeDetails()
 poiActor.onPoiClicked(PoiClickActionMeta(poiStore.poi!!, locationStore.latLng), disposables)
}

fun openImages(images: List<ImageEntity>, position: Int) {
 mapAndroidAnalyticsManager.imagesOpened("poi_bottom_sheet")
 imageActor.onPoiImageClicked(images, position)
}

// Places that are not Details, or that lack review sources, dispatch the action with a null
// source.
fun openAllReviews() {
 val details = poiStore.poi as? PoiEntity.Details
 val source = details?.reviewSources?.all?.source
 poiActor.dispatch(StoreAction("ACTION_OPEN_REVIEWS", source))
}

// Always starts with the recommendations tab and ends with the info tab; the facilities and
// questions tabs appear under the same conditions as their sections in buildDetailItems. Each tab
// gets the same string twice.
fun buildDetailsInfoRows(poiEntity: PoiEntity.Details): List<PoiTab> {
 val list = mutableListOf<PoiTab>()
 list.add(PoiTab(stringMapper.getString(R.string.poi_detail_recommendations), stringMapper.getString(R.string.poi_detail_recommendations)))
 if (poiEntity.summaryFacilities != null) {
  list.add(PoiTab(poiEntity.summaryFacilities.title, poiEntity.summaryFacilities.title))
 }
 if (poiEntity.questionAnswer != null && userAccount != null) {
  list.add(PoiTab(stringMapper.getString(R.string.questions_on_place), stringMapper.getString(R.string.questions_on_place)))
 }
 list.add(PoiTab(stringMapper.getString(R.string.info), stringMapper.getString(R.string.info)))
 return list
}

// Marks the question row as pending (state 1) before sending the answer; events 26 and 27 set it
// back to 2.
fun answerDynamicQuestion(questionId: String, answerId: String) {
 updateAnswerStatus(true)
 poiActor.submitPoiAnswer(poiStore.poi!!.id, questionId, answerId)
}

// An existing review of a Details place is passed on with its rate replaced and no separate
// rating. Otherwise the rating is truncated to an Int, so 4.7 becomes 4.
fun updateRating(rating: Float) {
 if (poiStore.poi is PoiEntity.Details) {
  val userReview = (poiStore.poi as PoiEntity.Details).userReview
  if (userReview != null) {
   raldaTiaActor.goToSubmitReview(poiStore.poi!!, null, userReview.copy(rate = rating))
  } else {
   raldaTiaActor.goToSubmitReview(poiStore.poi!!, rating.toInt(), null)
  }
 } else {
  raldaTiaActor.goToSubmitReview(poiStore.poi!!, rating.toInt(), null)
 }
}

fun openQuestionDetail(questionEntity: PoiQuestionEntity) {
 poiQuestionAnswerActor.openQuestionDetail(questionEntity)
}

fun openSubmitAnswer(questionEntity: PoiQuestionEntity) {
 poiQuestionAnswerActor.openSubmitAnswer(questionEntity)
}

fun openSubmitQuestion(poiId: String) {
 poiQuestionAnswerActor.openSubmitQuestion(poiId)
}

fun openQuestions(poiId: String) {
 poiQuestionAnswerActor.openQuestions(poiId)
}

// Does nothing without a click action; the profile id is passed along for the user-profile page.
fun onProfileClick(profile: ProfileSummaryEntity) {
 profile.clickAction?.let { handleDynamicAction(it, profile.id) }
}

// Uses the given number, or else the place's phone, and an exception while reading it counts as no
// number. Null or blank numbers such as "  " do nothing; otherwise the call is logged, recorded
// through the actor and emitted as an id and number pair.
fun callPoi(phoneNumber: String?) {
 if (poiStore.poi == null) return
 val phone = phoneNumber ?: try {
  poiStore.poi!!.phone
 } catch (e: Exception) {
  e.printStackTrace()
  null
 }
 if (phone != null) {
  if (TextUtils.isEmpty(phone.trim())) return
  mapAndroidAnalyticsManager.callClicked("details", poiStore.poi!!.id)
  poiActor.submitCallLog(poiStore.poi!!.id, "details")
  actionLinkSource.value = poiStore.poi!!.id to phone
 }
}

// Places without a location are ignored. A given latLng shapes both the destination and the
// history entry; without it the whole place is added to history.
fun startNavigation(latLng: LatLngEntity?) {
 if (poiStore.poi?.location != null) {
  routeToPoi(poiStore.poi!!, latLng)
  if (latLng != null) {
   val poi = poiStore.poi!!
   historyHelper.addPoi(poi.name ?: "", latLng, poi.id, poi.address)
  } else {
   historyHelper.addPoiEntity(poiStore.poi!!)
  }
 }
}

// Only event 2 with a finished upload triggers more contributions, 100 ms later on the main
// thread.
private fun onUploadImageStoreChanged(state: Int) {
 if (state == 2 && uploadImageStore.state.state() is UploadImageStatus.Finished) {
  Handler(Looper.getMainLooper()).postDelayed({ contributionsActor.triggerContributeMore(contributionsStore.moreType) }, 100L)
 }
}

private fun routeToPoi(poi: PoiEntity, latLng: LatLngEntity?) {
 mapAndroidAnalyticsManager.routeClicked(
  "details",
  connectivityStateStore.isPreciseLocationEnabled,
  connectivityStateStore.gpsState.isLocationEnabled,
  poi.id,
  poi.name,
  poi.category,
  null,
  null
 )

 // A saved place at the destination takes precedence over the plain point
 val destination = (if (latLng != null) {
  // With latLng: a saved place at those coordinates, else a geo point named after the place.
  // Without latLng: the saved place with this id, else the place's own routing point, which is
  // never used when latLng is given.
  savedPlacesStore.findPlaceAt(latLng.latitude, latLng.longitude)?.toRoutingPointEntity()
 } else {
  savedPlacesStore.findPlaceById(poi.id)?.toRoutingPointEntity()
 })
  ?: (if (latLng != null) RoutingPointEntity.GeoPoint(latLng, poi.name) else null)
  ?: poi.toRoutingPointEntity()

 // Without precise location, the destination is published for the view to ask for it and no route
 // is requested.
 if (!connectivityStateStore.isPreciseLocationEnabled) {
  routingPointSource.value = destination
  routingAvailableSource.value = true
 } else {
  // With precise location but no fix, the destination and savedState are published only when
  // location services are off; with services on and no fix, nothing happens.
  val location = locationStore.location2
  if (location == null) {
   if (!connectivityStateStore.gpsState.isLocationEnabled) {
    routingPointSource.value = destination
    savedSource.value = true
   }
  } else {
   // Bearing accuracy is read only on API 26 and up, otherwise 90.0 degrees is sent. A heading is
   // sent only when the fix has a bearing and a speed above 5 m/s, so at 3 m/s it is null.
   var bearingAccuracy: Float? = null

   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) {
    bearingAccuracy = location.bearingAccuracyDegrees
   }

   val routingDataEntity = RoutingDataEntity.withVoiceConfig(
    locationStore.latLng?.toRoutingPointEntity(),
    destination,
    if (location.hasBearing() && location.speed > 5f) location.bearing.toDouble() else null,
    bearingAccuracy?.toDouble() ?: 90.0,
    appConfigStore.voiceConfig,
    locationStore.pointsWithBearing
   )
   confirmDestinationActionCreator.confirmDestination(routingDataEntity, disposables)
  }
 }
}

// OPEN_PAGE opens a profile only when the data equals the user-profile key; other types are
// ignored. Browser and web view receive action.data as is.
private fun handleDynamicAction(action: DynamicAction, profileId: String?) {
 when (action.type) {
  DynamicActionType.OPEN_BROWSER -> openBrowserSource.value = action.data
  DynamicActionType.OPEN_WEB_VIEW -> openWebViewSource.value = action.data
  DynamicActionType.OPEN_PAGE -> {
   val actionData = action.data
   if (actionData != null && actionData.isNotBlank() && action.data == DynamicOpenPageType.USER_PROFILE.key) {
    profileActor.openGeneralProfile(profileId)
   }
  }
  else -> {}
 }
}

// Every user store event refreshes userAccount; event 8 also reruns the action whose code matches
// loginRequestCode.
private fun onUserStateChanged(state: Int) {
 val loggedIn = userAccountStore.isLoggedIn
 userAccount = if (loggedIn) userAccountStore.userAccount else null

 when (state) {
  8 -> {
   when (userAccountStore.loginRequestCode) {
    1003 -> reportMissingPlace()
    1009 -> reportPoi()
   }
  }
 }
}

// Routes each change to the handler of the store it came from
override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
 // Store ids not listed are ignored; the event type is passed on as the handler's state.
 when (storeChangeEvent.storeId) {
  20 -> onPoiRouteEvent(storeChangeEvent.type)
  100 -> onDetailsLoaded(storeChangeEvent.type)
  2000 -> handleStoreEvent(storeChangeEvent.type)
  2300 -> onUserStateChanged(storeChangeEvent.type)
  4850 -> onUploadImageStoreChanged(storeChangeEvent.type)
  5700 -> updateHeaderText(storeChangeEvent.type)
 }
}
}
