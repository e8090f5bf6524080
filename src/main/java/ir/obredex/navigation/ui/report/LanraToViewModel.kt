/*
 * Turns store change events into LiveData for a report panel and banner during navigation. User
 * actions go to lanraToActor. Results come back through onStoreChanged, whose handlers read
 * lanraToStore, navigationProgressStore or navigationParkingStore and update banner state,
 * distance, panel items, panel visibility and the map features of sent reports. The view model
 * registers itself with flux in init and unregisters in onCleared. The dismiss timer in reportJob
 * is started by onPanelButtonClick and stopped by cancelPendingAction.
 */
package ir.obredex.navigation.ui.report

import navigation.report.LanraToActor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.host.BaseViewModel2

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point

import app.core.NavigationConfigSource
import app.core.NavigationDataSource
import app.core.StoreListener

import app.component.AppAccessors

import app.theme.emitUnit

import ir.obredex.domain.entity.lanrato.LanraToPanelEntity

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.support.SingleLiveEvent

import app.navigation.mapper.RouteProgressMapper

import app.store2.NavigationProgressStateHolder
import app.store2.LanraToStateProvider
import app.store2.ParkingStateHolder
import app.store2.StoreChangeEvent

import app.mapui.LocalizedText

class LanraToViewModel(
    stringMapper: LocalizedText,
    private val flux: AppAccessors,
    private val lanraToActor: LanraToActor,
    private val lanraToStore: LanraToStateProvider,
    private val navigationProgressStore: NavigationProgressStateHolder,
    private val navigationParkingStore: ParkingStateHolder,
    private val analyticsManager: NavigationDataSource,
    private val navigationConfigProvider: NavigationConfigSource
) : BaseViewModel2(stringMapper), StoreListener {

    private val bannerState = MutableLiveData<ReportBannerState>(ReportBannerState.Hidden)
    private val distanceState = MutableLiveData<Double>()
    private val panelEntitiesState = MutableLiveData<List<LanraToPanelEntity>>()
    private val featureCollectionState = MutableLiveData<FeatureCollection>()
    /**
     * Panel visibility and dismiss use SingleLiveEvent instances. The other fields are plain
     * MutableLiveData, so an observer that attaches late still receives their last value.
     */
    private val panelVisibleState: MutableLiveData<Boolean> = SingleLiveEvent()
    private val refreshEvent = MutableLiveData<Unit>()
    private val dismissEvent: MutableLiveData<Unit> = SingleLiveEvent()
    /**
     * Holds only the latest dismiss timer. Starting a new one cancels the earlier job first.
     */
    private var reportJob: Job? = null

    /**
     * The listener is added before the reload is requested, so store changes raised by the reload
     * reach onStoreChanged. updatePanelEntities then copies whatever items the store already
     * holds.
     */
    init {
        flux.addListener(this)
        lanraToActor.reloadReportPanelItems()
        updatePanelEntities()

        // Emits refresh once, 4,000 ms after creation. The coroutine lives in viewModelScope, so
        // it is dropped if the view model is cleared first.
        viewModelScope.launch {
            delay(4_000)
            refreshEvent.emitUnit()
        }
    }

    val dismiss: LiveData<Unit>
        get() = dismissEvent

    val refresh: LiveData<Unit>
        get() = refreshEvent

    val panelVisible: LiveData<Boolean>
        get() = panelVisibleState

    val distance: LiveData<Double>
        get() = distanceState

    val banner: LiveData<ReportBannerState>
        get() = bannerState

    val panelEntities: LiveData<List<LanraToPanelEntity>>
        get() = panelEntitiesState

    val featureCollection: LiveData<FeatureCollection>
        get() = featureCollectionState

    /**
     * viewModelScope is handed to the actor, so anything it launches in that scope ends with this
     * view model.
     */
    fun onActionClick(action: String) {
        lanraToActor.onQuestionnaireAnswered(action, viewModelScope)
        setPanelVisible(true)
    }

    /**
     * Restarts the timer on every click. After refreshIntervalMillis with no cancelPendingAction
     * or new click, dismiss fires once.
     */
    fun onPanelButtonClick() {
        analyticsManager.trackPanelButtonClick()
        lanraToActor.showPanel()
        reportJob?.cancel()
        reportJob = viewModelScope.launch {
            delay(navigationConfigProvider.refreshIntervalMillis)
            dismissEvent.emitUnit()
        }
    }

    fun cancelPendingAction() {
        this.reportJob?.cancel()
        lanraToActor.hidePanel()
    }

    /**
     * The report is sent through the actor and also marked on the map at once, without waiting for
     * a store event.
     */
    fun onPanelItemClick(item: LanraToPanelEntity) {
        analyticsManager.trackPanelItemClick(item.slug)
        lanraToActor.sendReport(item, viewModelScope)
        addReportFeature(item)
        setPanelVisible(true)
    }

    // Routes each change to its handler by the id of the store that changed
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Destructuring order matters: the first component is the store id, the second the
        // subtype.
        val (storeType, subtype) = storeChangeEvent
        when (storeType) {
            8800 -> handleReportEvent(subtype)
            8000 -> handleProgressEvent(subtype)
            6100 -> handleStateEvent(subtype)
            7900 -> handleParkingEvent(subtype)
        }
    }

    /**
     * Subtypes 5 and 6 hide the panel even when reportBanner is null. In that case no banner state
     * is posted.
     */
    private fun handleReportEvent(subtype: Int) {
        when (subtype) {
            5 -> {
                setPanelVisible(false)
                lanraToStore.state.reportBanner?.let { banner ->
                    analyticsManager.trackBannerShown(banner)
                    // A banner with askQuestionInstantly set goes straight to Questionnaire.
                    // Otherwise it starts as Action.
                    if (banner.askQuestionInstantly) {
                        postBanner(ReportBannerState.Questionnaire(banner))
                    } else {
                        postBanner(ReportBannerState.Action(banner))
                    }
                }
            }
            1,
            3 -> {
                setPanelVisible(false)
            }
            // Resets both the banner and the distance. After this event, distance reads 0.0.
            8 -> {
                postBanner(ReportBannerState.Hidden)
                distanceState.setValue(0.0)
            }
            6 -> {
                setPanelVisible(false)
                lanraToStore.state.reportBanner?.let { banner ->
                    analyticsManager.trackReportSent(banner)
                    postBanner(ReportBannerState.Sent(banner))
                }
            }
            7 -> {
                lanraToStore.state.reportBanner?.let {
                    postBanner(ReportBannerState.Banner(it))
                }
            }
        }
    }

    private fun handleProgressEvent(subtype: Int) {
        when (subtype) {
            1 -> {
                // Expects navigationProgress to be set whenever this subtype arrives. A null value
                // throws here.
                val routeProgress = navigationProgressStore.state.navigationProgress!!.routeProgress
                lanraToActor.onRouteProgress(RouteProgressMapper.toRouteProgressEntity(routeProgress))
            }
        }
    }

    private fun handleParkingEvent(subtype: Int) {
        when{
            // The panel is hidden only when subtype 2 arrives while the parking store reports
            // visible. Every other parking change is ignored.
            subtype == 2 && navigationParkingStore.state.isVisible -> {
                setPanelVisible(false)
            }
        }
    }

    private fun handleStateEvent(subtype: Int) {
        when (subtype) {
            1 -> {
                // A missing progress banner is reported as distance 0.0, not as null.
                distanceState.setValue(lanraToStore.state.progressBanner?.distance ?: 0.0)
            }
            4 -> {
                updatePanelEntities()
            }
        }
    }

    private fun setPanelVisible(panelVisible: Boolean) {
        panelVisibleState.setValue(panelVisible)
    }

    private fun postBanner(banner: ReportBannerState) {
        bannerState.setValue(banner)
    }

    /**
     * Does nothing without a snapped location. Each feature is a point carrying the item's title
     * and slug.
     */
    private fun addReportFeature(item: LanraToPanelEntity) {
        navigationProgressStore.state.navigationProgress?.snappedLocation?.let {
            val properties = JsonObject().apply {
                add("title", JsonPrimitive(item.title))
                add("slug", JsonPrimitive(item.slug))
            }

            val feature = Feature.fromGeometry(
                Point.fromLngLat(it.longitude, it.latitude),
                properties
            )

            // A new collection is built each time. With two existing features, the copy gets the
            // new one appended and holds three. When the current value is null or empty, a
            // one-feature collection is created.
            featureCollectionState.setValue(featureCollection.value?.features()
                ?.toMutableList()
                ?.takeIf { it.isNotEmpty() }
                ?.run {
                    add(feature)
                    FeatureCollection.fromFeatures(this)
                }
                ?: FeatureCollection.fromFeatures(arrayListOf(feature)))
        }
    }

    private fun updatePanelEntities() {
        val panelEntities = lanraToStore.state.panelItems
        // A null or empty list leaves the previous panel items in place.
        if (panelEntities.isNullOrEmpty()) return
        panelEntitiesState.setValue(panelEntities)
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    /**
     * This refresh function shares its name with the refresh LiveData but emits nothing. It only
     * asks the actor to dismiss the banner.
     */
    fun refresh() {
        lanraToActor.dismissBanner()
    }

    companion object

}
