/*
 * Runs a tapped POI action. performAction picks a handler by the item's class. The handler either
 * calls a collaborator directly or posts a one-shot event, which the view observes through the
 * LiveData getters. The outcome is then reported to trackAction. Before navigating, the status and
 * the last location are checked. When navigation cannot go ahead, the target is posted as a
 * pending routing point next to the matching error event. The lazily created disposable container
 * is handed to the destination and deep-link collaborators and is cleared in onCleared.
 */
package app.dynamite

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.contribute3.LatLngEntityMapper
import app.core.NavigationDataSource
import app.deeplink3.DeepLinkParser
import app.store2.AppConfigProvider
import app.store2.LocationSnapshot
import app.store2.NavigationStatus
import app.support.SingleLiveEvent
import action.poi.PoiProductMenuActor
import deeplink.DeepLinkHandler
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import navigation.BaseRoutingPresenter

class DynamitePoiViewModel(
    private val poiProductActor: PoiProductMenuActor,
    private val locationStore: LocationSnapshot,
    private val appConfigStore: AppConfigProvider,
    private val connectivityStateStore: NavigationStatus,
    private val latLngEntityMapper: LatLngEntityMapper,
    private val confirmDestinationActor: BaseRoutingPresenter,
    private val deepLinkActor: DeepLinkHandler,
    private val deepLinkParser: DeepLinkParser,
    private val mapAndroidAnalyticsManager: NavigationDataSource
) : ViewModel() {

    /**
     * Posted with the target whenever navigate stops with an event the user can act on: either the
     * no-connection event or the location-disabled event.
     */
    private val pendingRoutingPoint = SingleLiveEvent<RoutingPointEntity>()
    private val noConnectionEvent = SingleLiveEvent<Boolean>()
    private val locationDisabledEvent = SingleLiveEvent<Boolean>()
    private val callEvent = SingleLiveEvent<Pair<String, String>>() // token -> phone
    private val shareEvent = SingleLiveEvent<Pair<String, String>>() // title -> contentToShare
    private val openUrlEvent = SingleLiveEvent<String>()

    /**
     * Shared by the confirmDestination and handleDeepLink2 calls. CompositeDisposable.clear
     * disposes what it holds but leaves the container usable.
     */
    val analytics by lazy {
        io.reactivex.disposables.CompositeDisposable()
    }

    override fun onCleared() {
        analytics.clear()
        super.onCleared()
    }

    fun getNoConnectionEvent(): LiveData<Boolean> {
        return noConnectionEvent
    }

    fun getOpenUrlEvent(): LiveData<String> {
        return openUrlEvent
    }

    fun getCallEvent(): LiveData<Pair<String, String>> {
        return callEvent
    }

    fun getPendingRoutingPoint(): LiveData<RoutingPointEntity> {
        return pendingRoutingPoint
    }

    fun getShareEvent(): LiveData<Pair<String, String>> {
        return shareEvent
    }

    fun getLocationDisabledEvent(): LiveData<Boolean> {
        return locationDisabledEvent
    }

    /**
     * Returns true only after the destination has been handed to confirmDestination. performAction
     * reports any false result as a failure.
     */
    private fun navigate(routingPointEntity: RoutingPointEntity): Boolean {
        if (!connectivityStateStore.isNavigating) {
            pendingRoutingPoint.call(routingPointEntity)
            noConnectionEvent.call(true)
            return false
        }
        // With no last location, navigation fails either way. If GPS is enabled, it fails silently
        // with no event. If GPS is disabled, it also posts the pending point and the
        // location-disabled event.
        val lastKnownLocation = locationStore.location2
        if (lastKnownLocation == null) {
            val isGpsOpen = connectivityStateStore.gpsState.isLocationEnabled()
            if (!isGpsOpen) {
                pendingRoutingPoint.call(routingPointEntity)
                locationDisabledEvent.call(true)
            }
            return false
        }

        // bearing is only used when moving faster than 5 m/s
        val bearing =
            if (lastKnownLocation.hasBearing() && lastKnownLocation.speed > 5f) {
                lastKnownLocation.bearing.toDouble()

            } else null

        // Bearing accuracy is read only on API 26 and above. Otherwise the 90.0 default below is
        // sent. For example, an older device always sends 90.0, while a reading of 12.5 degrees is
        // sent as 12.5.
        val bearingAccuracy =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && lastKnownLocation.hasBearingAccuracy()) {
                lastKnownLocation.bearingAccuracyDegrees
            } else null

        // The origin comes from locationStore.latLng, not from the location checked above, so it
        // is passed as null whenever latLng is null.
        val routingData = RoutingDataEntity.withVoiceConfig(
            locationStore.latLng?.toRoutingPointEntity(),
            routingPointEntity,
            bearing,
            bearingAccuracy?.toDouble() ?: 90.0,
            appConfigStore.voiceConfig,
            locationStore.pointsWithBearing
        )

        confirmDestinationActor.confirmDestination(routingData, analytics)
        return true
    }

    /**
     * An empty phone fails without posting anything. The pair puts the token first, matching the
     * callEvent field.
     */
    private fun enqueueCall(phone: String, token: String): Boolean {

        if (phone.isEmpty()) return false

        callEvent.call(Pair(token, phone))

        return true
    }

    private fun enqueueShare(title: String, contentToShare: String): Boolean {
        shareEvent.call(title to contentToShare)
        return true
    }

    private fun openUrl(url: String): Boolean {
        openUrlEvent.call(url)
        return true
    }

    private fun openProductMenu(menuId: String?): Boolean {
        poiProductActor.openProductMenu(menuId)
        return true
    }

    /**
     * Puts the link as the data of an otherwise empty Intent, the form parseDeepLink takes, and
     * passes null as the parser's second argument.
     */
    private fun openDeepLink(url: String?): Boolean {
        val intent = Intent()
        intent.data = Uri.parse(url)
        val deeplinkEntity = deepLinkParser.parseDeepLink(intent, null)
        deepLinkActor.handleDeepLink2(deeplinkEntity, analytics)
        return true
    }

    /**
     * source, poiLatLng and slug play no part in dispatch. They are only forwarded to trackAction.
     */
    fun performAction(
        action: DynamiteActionItem,
        source: String,
        poiLatLng: String? = null,
        slug: String? = null
    ): Boolean {
        // Unsupported items fail without side effects. The when has no else branch, so a new
        // DynamiteActionItem subclass needs a branch here.
        val success = when (action) {
            is DynamiteUnsupportedActionItem -> false
            is DynamiteCallActionItem -> enqueueCall(action.phone, action.token)
            is DynamiteNavigationActionItem -> navigate(action.routingPointEntity)
            is DynamiteOpenUrlActionItem -> openUrl(action.url)
            is DynamiteProductMenuActionItem -> openProductMenu(action.productMenuId)
            is DynamiteDeepLinkActionItem -> openDeepLink(action.deepLink)
            is DynamiteShareActionItem -> enqueueShare(action.title, action.contentToShare)
        }
        // Tracking runs after every dispatch, failures included, and is given the entity taken
        // from the item.
        mapAndroidAnalyticsManager.trackAction(
            action.actionEntity,
            success,
            source,
            poiLatLng,
            slug
        )
        return success
    }

}
