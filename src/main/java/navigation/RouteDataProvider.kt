/*
 * Supplies the two asynchronous steps the route actions build on: fetching a route and waiting for
 * a device location. The route request reads restriction settings first, then passes them to the
 * repository together with the route source that offlineNavigationStore picks for the routing
 * data. The location wait marks the app as waiting and polls the location snapshot. Once a
 * location is known, it builds new routing data from the location, navigation and config stores.
 */
package navigation

import app.core.RouteRepository
import app.core.SettingsRepository
import actioncreator.TempStateActionCreator
import app.store2.AppConfigProvider
import app.store2.LocationSnapshot
import app.store2.RouteSourceProvider
import app.store2.RoutingResultSource
import android.os.Build
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.store.appnavigation.AppState
import java.util.concurrent.TimeUnit

class RouteDataProvider(
        private val locationStore: LocationSnapshot,
        private val navigationRouteStore: RoutingResultSource,
        private val appConfigStore: AppConfigProvider,
        private val offlineNavigationStore: RouteSourceProvider,
        private val settingsRepository: SettingsRepository,
        private val routeRepository: RouteRepository,
        private val tempStateActionCreator: TempStateActionCreator) {

    /**
     * getRoute runs inside flatMap, so it starts only after the settings read succeeds; a settings
     * error skips the route call and reaches the subscriber.
     */
    fun createSingleForGettingRoute(routingDataEntity: RoutingDataEntity): io.reactivex.Single<RouteResultEntity> {
        return settingsRepository.restrictionSettings()
                .flatMap { restrictionSettingsEntity ->
                    routeRepository.getRoute(routingDataEntity, restrictionSettingsEntity,
                            offlineNavigationStore.toRouteSource(routingDataEntity))
                }
    }

    /**
     * Example: if a location first appears at tick 2, the stream emits true there, and the later
     * true values are dropped by distinct. If there is still no location at tick 5, that tick maps
     * to false; clearState runs, the last filter drops the value, and the Observable completes
     * empty.
     */
    fun attemptGetLocation(isStartDirectly: Boolean): io.reactivex.Observable<RoutingDataEntity> {
        tempStateActionCreator.setState(AppState.WaitForLocation)
        // Checks once a second, giving up after the fifth tick if no location is known
        return io.reactivex.Observable.intervalRange(0, 6,
                0, 1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter { t: Long -> locationStore.latLng != null || t == 5L }
                .map { locationStore.latLng != null }
                .distinct()
                .filter { tempStateActionCreator.clearState(); it }
                .flatMap {
                    val routeToStartDirectly = if (isStartDirectly) {
                        val locationEntity = locationStore.location2
                        // Bearing accuracy is read only on API 26 and later, and only when the
                        // location reports it; otherwise the 90-degree fallback below applies. A
                        // null location2 throws at a !! either here or at hasBearing.
                        val accuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && locationEntity!!.hasBearingAccuracy()) {
                            locationEntity.bearingAccuracyDegrees
                        } else {
                            null
                        }
                        // Start-directly routing runs from the current position to the stored
                        // destination; the heading is passed only when the location has a bearing
                        // and its speed is above 5.
                        RoutingDataEntity.withVoiceConfig(
                                locationStore.latLng?.toRoutingPointEntity(),
                                navigationRouteStore.destinationPoint,
                                if (locationEntity!!.hasBearing() && locationEntity.speed > 5) locationEntity.bearing.toDouble() else null,
                                accuracy?.toDouble() ?: 90.0,
                                appConfigStore.voiceConfig, locationStore.pointsWithBearing)
                    } else {
                        // Otherwise the stored origin is kept and the current position becomes the
                        // destination, with neither heading nor accuracy.
                        RoutingDataEntity.withVoiceConfig(
                                navigationRouteStore.originPoint,
                                locationStore.latLng?.toRoutingPointEntity(),
                                null, null, appConfigStore.voiceConfig, locationStore.pointsWithBearing)
                    }
                    io.reactivex.Observable.just(routeToStartDirectly)
                }
    }
}
