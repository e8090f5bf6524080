/*
 * Decides which advert the screen shows and sends banner taps and impressions to analytics. It
 * registers as a store listener when created and unregisters in onCleared. onStoreChanged routes
 * app-state, map and route events to updateAdvert, which picks a home advert while the
 * bottom-sheet check holds, a map-routes banner on the navigation-info step, and EmptyItem
 * otherwise. App-state changes also load the home advert on entry to FreeRoam or ExploreFeed and
 * clear it outside them. The view must push setBottomSheetState and setNavigationStep, because
 * updateAdvert reads those fields.
 */
package ir.obredex.presentation.home.advert

import app.advert.ImpressionTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import jalnomex.JalnoMexActionCreator
import ir.obredex.domain.entity.home.advert.JalnoMexBannerEntity
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity
import ir.obredex.domain.store.appnavigation.AppState
import app.store2.AdvertContract
import app.store2.CameraContract
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import app.util.Validators

class JalnoMexViewModel(
    private val advertActor: ImpressionTracker,
    private val jalnoMexActor: JalnoMexActionCreator,
    private val jalnoMexStore: AdvertContract,
    private val appNavigationStore: AppStateStore,
    private val cameraStore: CameraContract,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val flux: AppAccessors
) : ViewModel(), StoreListener {

    /**
     * Last app state seen by onAppStateChanged; it stays null until the first app-state event, so
     * the first time FreeRoam is reached counts as an entry.
     */
    private var previousAppState: AppState? = null
    /**
     * Set only from the view; updateAdvert reads these fields on the next store event.
     */
    private var bottomSheetState: Int? = null
    private var navigationStep: Int? = null

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    init {
        flux.addListener(this)
    }

    val action = SingleLiveEvent<JalnoMexBannerEntity.Action>()

    val advert = MutableLiveData<AdvertItem>(AdvertItem.EmptyItem)

    /**
     * True while the map-routes banner is shown; the route preview keeps room for it.
     */
    val advertVisibility: LiveData<Boolean> = advert.map { it is AdvertItem.BannerItem.MapRoutes }

    /**
     * Runs after advert is set up; event value 0 is among those onMapEvent accepts, so this
     * computes the first advert at once.
     */
    init {
        onMapEvent(0)
    }

    /**
     * A banner wins over a button banner when the response has both; a null response gives
     * EmptyItem.
     */
    private fun bannerAdvertFor(entity: JalnoMexResponseEntity?) = when {
        entity?.banner != null -> AdvertItem.BannerItem.Home(entity.id, entity.banner)
        entity?.buttonBanner != null -> AdvertItem.ButtonBannerItem.Home(entity.id, entity.buttonBanner)
        else -> AdvertItem.EmptyItem
    }

    /**
     * Only plain banners fit the map-routes slot, so a response with only a button banner gives
     * EmptyItem.
     */
    private fun mapRoutesAdvertFor(entity: JalnoMexResponseEntity?) = when {
        entity?.banner != null -> AdvertItem.BannerItem.MapRoutes(entity.id, entity.banner)
        else -> AdvertItem.EmptyItem
    }

    /**
     * True only on entry: for example, ExploreFeed after FreeRoam gives false, so moving between
     * the two does not reload. Enum names are compared, and a null previous state matches neither
     * name.
     */
    private fun shouldLoadJalnoMex(): Boolean {
        return arrayOf(AppState.FreeRoam.name, AppState.ExploreFeed.name)
            .contains(appNavigationStore.peekState().appState.name) &&
            !arrayOf(AppState.FreeRoam.name, AppState.ExploreFeed.name)
            .contains(previousAppState?.name)
    }

    private fun isBottomSheetActive(): Boolean {
        // Both must hold: the navigation store reports loading, and the stored sheet state is 4, 5
        // or 6; a null state never matches.
        return appNavigationStore.isLoading && arrayOf(4, 6, 5).contains(
            bottomSheetState
        )
    }

    private fun isNavigationInfoStep(): Boolean {
        // A null step never equals 0, so an unset step shows no routes banner.
        return appNavigationStore.peekState().appState == AppState.NavigationInfo && navigationStep == 0
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    fun onClearAdvert() {
        jalnoMexActor.clearJalnoMex()
    }

    fun onClearMapRoutesAdvert() {
        jalnoMexActor.clearMapRoutesAdvert()
        // Also resets loading to false along with clearing the routes advert.
        setLoading(false)
    }

    fun onBannerExpandedAutomatically() {
        jalnoMexActor.onBannerExpandedAutomatically()
    }

    fun onBannerClosedByUser() {
        jalnoMexActor.onBannerClosedByUser()
    }

    fun isAdvertLoaded(): Boolean? {
        return jalnoMexStore.state.isLoaded
    }

    fun onBannerTapped(id: String, banner: JalnoMexBannerEntity) {
        mapAndroidAnalyticsManager.trackAdvertClick(id, banner.slug)
    }

    /**
     * The click is tracked either way; only a banner with a clickAction passes it to action, and
     * without one the type and data go to analytics as null.
     */
    fun onBannerClicked(id: String, bannerEntity: JalnoMexBannerEntity.Banner) {
        bannerEntity.clickAction?.let {
            mapAndroidAnalyticsManager.trackBannerAction(
                id,
                bannerEntity.slug,
                it.type.toString(),
                it.data
            )
            action.setValue(bannerEntity.clickAction)
        } ?: run {
            mapAndroidAnalyticsManager.trackBannerAction(
                id,
                bannerEntity.slug,
                null,
                null
            )
        }
    }

    /**
     * Same flow as onBannerClicked, but it takes any banner entity and uses the button-banner
     * tracking call.
     */
    fun onButtonBannerClicked(id: String, banner: JalnoMexBannerEntity) {
        banner.clickAction?.let {
            mapAndroidAnalyticsManager.trackButtonBannerAction(
                id,
                banner.slug,
                it.type.toString(),
                it.data
            )
            action.setValue(banner.clickAction)
        } ?: run {
            mapAndroidAnalyticsManager.trackButtonBannerAction(
                id,
                banner.slug,
                null,
                null
            )
        }
    }

    fun onBannerImpression(id: String, entity: JalnoMexBannerEntity) {
        when (entity) {
            is JalnoMexBannerEntity.Banner ->
                mapAndroidAnalyticsManager.trackBannerImpression(id, entity.slug)
            is JalnoMexBannerEntity.ButtonBanner ->
                mapAndroidAnalyticsManager.trackButtonBannerImpression(id, entity.slug)
        }
        // The impression URL goes to the tracker only when it is non-empty and passes the web URL
        // check.
        entity.impressionUrl?.let { if (it.isNotEmpty() && Validators.isWebUrl(it)) advertActor.trackImpression(it) }
    }

    fun setBottomSheetState(state: Int) {
        bottomSheetState = state
    }

    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    fun setNavigationStep(step: Int?) {
        navigationStep = step
    }

    fun updateAdvert() {
        // The bottom-sheet check wins: if it and the navigation-info step both hold, the home
        // advert is chosen.
        val newAdvert = when {
            isBottomSheetActive() -> bannerAdvertFor(jalnoMexStore.state.advertResponse)
            isNavigationInfoStep() -> mapRoutesAdvertFor(jalnoMexStore.state.routesAdvertResponse)
            else -> AdvertItem.EmptyItem
        }

        // Skips an emit when both id and class match. The class check matters because Home and
        // MapRoutes can share an id: id "a" moving from Home to MapRoutes still updates.
        if (advert.value?.id != newAdvert.id || advert.value?.javaClass != newAdvert.javaClass) {
            advert.value = newAdvert
        }
    }

    private fun onAppStateChanged() {
        updateAdvert()
        if (shouldLoadJalnoMex()) { // load home advert when entering free roam or explore feed
            jalnoMexActor.loadJalnoMex(cameraStore.currentCamera)
        } else if (!arrayOf(AppState.FreeRoam.name, AppState.ExploreFeed.name)
                .contains(appNavigationStore.peekState().appState.name)
        ) {
            // Reached only outside FreeRoam and ExploreFeed; staying inside them after entry
            // neither reloads nor clears the home advert.
            jalnoMexActor.clearJalnoMex()
        }
        // Must run last, because shouldLoadJalnoMex compares against the previous state.
        // Assigning it earlier would stop loads on entry.
        previousAppState = appNavigationStore.peekState().appState
    }

    private fun onRouteEvent(eventValue: Int) {
        // Only route event type 5 refreshes the advert; other types are ignored.
        if (eventValue == 5) {
            updateAdvert()
        }
    }

    private fun onMapEvent(eventValue: Int) {
        // Map event types 0 to 4 refresh the advert; other types are ignored.
        if (eventValue == 0 ||
            eventValue == 1 ||
            eventValue == 2 ||
            eventValue == 3 ||
            eventValue == 4
        ) {
            updateAdvert()
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Store ids not listed here are ignored.
        when (storeChangeEvent.storeId) {
            20 -> onAppStateChanged()
            8900 -> onMapEvent(storeChangeEvent.type)
            7800 -> onRouteEvent(storeChangeEvent.type)
        }
    }
}
