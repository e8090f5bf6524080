/*
 * Starts routing after the user sets one end of a route by hand. The other end is filled from the
 * stored route, and the voice settings and bearing-tagged location points are added. Both public
 * methods pass the built data and one shared disposable container to routingActor.
 */
package app.host

import app.store2.AppConfigProvider
import app.store2.LocationSnapshot
import app.store2.RoutingResultSource
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import navigation.RoutingActionPresenter

class RoutingController(
    private val routingActor: RoutingActionPresenter,
    private val navigationRouteStore: RoutingResultSource,
    private val locationStore: LocationSnapshot,
    private val appConfigStore: AppConfigProvider
) {
    /**
     * Shared by all routing calls, and once disposed, RxJava disposes anything added later at
     * once, so dispose must be called last.
     */
    private val disposables = CompositeDisposable()

    fun routeToDestination(destinationLocation: RoutingPointEntity) {
        val routingData = buildOriginData(destinationLocation)
        routingActor.onManualDestination(routingData, disposables)
    }

    fun routeFromOrigin(originLocation: RoutingPointEntity) {
        val routingData = buildDestinationData(originLocation)
        routingActor.onManualOrigin(routingData, disposables)
    }

    fun dispose() {
        disposables.dispose()
    }

    /**
     * Takes the destination from the caller and fills the origin from navigationRouteStore;
     * buildDestinationData does the reverse.
     */
    private fun buildOriginData(destinationPoint: RoutingPointEntity): RoutingDataEntity {
        return RoutingDataEntity.withVoiceConfig(
            navigationRouteStore.originPoint,
            destinationPoint,
            null,
            null,
            appConfigStore.voiceConfig,
            locationStore.pointsWithBearing
        )
    }

    private fun buildDestinationData(originPoint: RoutingPointEntity): RoutingDataEntity {
        return RoutingDataEntity.withVoiceConfig(
            originPoint,
            navigationRouteStore.destinationPoint,
            null,
            null,
            appConfigStore.voiceConfig,
            locationStore.pointsWithBearing
        )
    }
}
