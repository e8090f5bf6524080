/*
 * Holds an immutable snapshot of routing and navigation state. Per-mode data for auto, public
 * transport, walking, taxi, stops and session is grouped into nested data classes. Each helper
 * returns a new instance through copy and leaves the receiver unchanged, so callers must keep the
 * returned value. SelectedPoint separates a plain coordinate from a discovered geometry whose
 * coordinate comes from its center point.
 */
package app.store

import androidx.core.util.Pair
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Geometry as GeoJsonGeometry

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtRouteResultEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity
import ir.obredex.domain.entity.stop.StopEntity
import ir.obredex.domain.entity.taxi.TaxiPlanEntity

data class NavigationRouteStoreState(
    val routingDataEntity: RoutingDataEntity? = null,
    val isMyLocationInvolved: Pair<Boolean, Boolean> = Pair(true, false),
    val lastRoutingDataEntity: RoutingDataEntity? = null,
    val selectedPoint: SelectedPoint? = null,
    val isSelectedPointFavorite: Boolean? = null,
    val previouslySetDestination: RoutingPointEntity? = null,
    val pointNavigationInfo: PointNavigationDetailEntity? = null,
    val pointNavigationInfoException: BaladException? = null,
    val routeFeedBack: Pair<FeedbackRequestEntity, RouteFeedBackEntity>? = null,
    val locationDeepLinkEntity: LatLngZoomDeepLinkEntity? = null,
    val isOnlineTaxi: Boolean = false,
    val referrer: String? = null,
    val navigation: Navigation = Navigation(),
    val auto: Auto = Auto(),
    val pt: PT = PT(),
    val walk: Walk = Walk(),
    val taxi: Taxi = Taxi(),
    val stops: Stops = Stops(),
    val session: Session = Session(),
    val navigationHistories: List<NavigationHistoryEntity> = emptyList(),
    val historyError: Throwable? = null,
    val shouldRecenterAfterNavigation: Boolean = false,
    val lastIsMyLocationInvolved: Pair<Boolean, Boolean>? = null
) {

    /**
     * Stores the current route's destination in previouslySetDestination. When routingDataEntity
     * or its destinationPoint is null, it returns this unchanged, so an older
     * previouslySetDestination is kept rather than cleared.
     */
    fun withRouteDestination(): NavigationRouteStoreState {
        return routingDataEntity?.destinationPoint?.let {
            this.copy(previouslySetDestination = it)
        } ?: this
    }

    /**
     * Puts the same instance in both the current and the last routing field, so after this call
     * lastRoutingDataEntity matches the value passed in; copy keeps every other field.
     */
    fun withRoutingData(newRoutingDataEntity: RoutingDataEntity) =
        copy(routingDataEntity = newRoutingDataEntity, lastRoutingDataEntity = newRoutingDataEntity)

    /**
     * Only copies isMyLocationInvolved into lastIsMyLocationInvolved, and no other field changes.
     * For example, with the default Pair(true, false), lastIsMyLocationInvolved becomes Pair(true,
     * false).
     */
    fun resetKeepingLocation(): NavigationRouteStoreState {
        return copy(lastIsMyLocationInvolved = isMyLocationInvolved)
    }

    /**
     * Replaces the navigation, auto, pt, walk and taxi groups with fresh defaults. Stops, session,
     * selected point, routing data, feedback and histories are kept as they are.
     */
    fun resetModes(): NavigationRouteStoreState {
        return copy(
            navigation = Navigation(),
            auto = Auto(),
            pt = PT(),
            walk = Walk(),
            taxi = Taxi()
        )
    }

    data class Navigation(
        val state: Int = -1,
        val availableStates: List<Int> = emptyList()
    )

    data class Auto(
        val routeResultEntity: RouteResultEntity? = null,
        val selectedRoute: DirectionsRoute? = null,
        val lastNavigationPageRoute: DirectionsRoute? = null,
        val routingException: BaladException? = null
    )

    data class PT(
        val ptRouteResultEntity: PtRouteResultEntity? = null,
        val walkingRouteResultEntity: WalkingRouteResultEntity? = null,
        val selectedPtRouteEntity: PtRouteEntity? = null,
        val ptError: BaladException? = null,
        val walkingErrorMessage: String? = null
    )

    data class Walk(
        val walkingRouteResultEntity: WalkingRouteResultEntity? = null,
        val walkingError: BaladException? = null
    )

    data class Taxi(
        val plans: List<TaxiPlanEntity>? = null,
        val isLoading: Boolean = false
    )

    data class Stops(
        val entities: List<StopEntity>? = null,
        val navigationDetailEntity: PointNavigationDetailEntity? = null,
        val walkingNavigationDetailEntity: NavigationStopWalkDetailEntity? = null,
        val exception: BaladException? = null,
        val bundleSlugTitle: Pair<String, String?>? = null,
        val bundleShortcuts: List<BundleShortcutEntity>? = null,
        val bundleException: BaladException? = null
    )

    data class Session(
        val navigationSessionId: String? = null,
        val destinationSessionId: String? = null,
        val lastNavigationStartTimestamp: Long = 0L
    )

    /**
     * Both subtypes expose latLng, so callers can read a coordinate from either one without a type
     * check.
     */
    sealed class SelectedPoint {
        abstract val latLng: LatLngEntity

        data class GeometrySelection(
            val discoverGeometryDataEntity: DiscoverGeometryDataEntity
        ) : SelectedPoint() {
            /**
             * These three are plain properties outside the constructor, read once when the object
             * is built. Data-class equals, hashCode and toString leave them out, so equality rests
             * only on discoverGeometryDataEntity.
             */
            val title: String? = discoverGeometryDataEntity.title
            val address: String? = discoverGeometryDataEntity.address
            val geometry: GeoJsonGeometry? = discoverGeometryDataEntity.geometry
            /**
             * Unlike the properties above, this is a getter, so it reads centerPoint again on each
             * access instead of storing it.
             */
            override val latLng: LatLngEntity
                get() = discoverGeometryDataEntity.centerPoint
        }

        // Only the coordinate is kept, so two selections with equal LatLngEntity values compare
        // equal.
        data class LatLngSelection(override val latLng: LatLngEntity) : SelectedPoint()
    }
}
