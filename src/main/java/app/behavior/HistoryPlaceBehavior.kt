/*
 * Maps clicks on history entries to actions, with one variant each for the search, choose-origin,
 * choose-destination and choose-favorite screens. Each variant is built from a BehaviorContract
 * and reaches its collaborators through Kotlin class delegation. The search variant sends each
 * entry kind to a different collaborator. The origin and destination variants turn supported
 * entries into routing points. The favorite variant builds a SavedPlaceEntity and passes it
 * through saveFavoritePlace. Entry kinds that a screen rejects throw IllegalStateException.
 */
package app.behavior

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import history.PointHistoryItem
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.history.SavedPlaceHistory
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.entity.poi.PoiRequestEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * The constructor is private, so only the classes nested here can extend it. Each BehaviorContract
 * member resolves to delegate, which lets subclasses call bundleManager or routingPoints directly.
 */
abstract class HistoryPlaceBehavior private constructor(
    private val delegate: BehaviorContract
) : BehaviorContract by delegate {

    /**
     * Calls logNavigationCleared before passing the entity to savedPlaces.selectCategory. In this
     * file, only FavoritePlaceBehavior calls it.
     */
    protected fun saveFavoritePlace(entity: SavedPlaceEntity) {
        navigation.logNavigationCleared()
        savedPlaces.selectCategory(entity)
    }

    /**
     * The bounds are forwarded unchanged into the bundle request; only SearchBehavior uses them.
     */
    abstract fun onBundleClicked(entity: HistoryPlaceEntity.Bundle, latLngBounds: LatLngBounds)

    abstract fun onExplorableClicked(entity: HistoryPlaceEntity.Explorable)

    abstract fun onGeometryClicked(entity: HistoryPlaceEntity.Geometry)

    abstract fun onMoreItemsClicked()

    abstract fun onPoiClicked(entity: HistoryPlaceEntity.Poi)

    abstract fun onHistoryPointClicked(historyPointItem: PointHistoryItem)

    class SearchBehavior(
        behaviorContract: BehaviorContract
    ) : HistoryPlaceBehavior(behaviorContract) {
        override fun onBundleClicked(
            entity: HistoryPlaceEntity.Bundle,
            latLngBounds: LatLngBounds
        ) {
            // Passes the slug, the display name and the caller's bounds, tagged with
            // BundleTriggerOrigin.SearchHistory.
            bundleManager.requestBundle(
                entity.bundleSlug,
                entity.displayName,
                BundleTriggerOrigin.SearchHistory,
                latLngBounds
            )
        }

        override fun onExplorableClicked(entity: HistoryPlaceEntity.Explorable) {
            // Explorable entries are converted to a discover geometry entity first, whereas
            // Geometry entries go to dispatchHistoryGeometryClick as they are.
            discoverManager.dispatchDiscoverGeometryClick(entity.toDiscoverGeometryDataEntity())
        }

        override fun onGeometryClicked(entity: HistoryPlaceEntity.Geometry) {
            discoverManager.dispatchHistoryGeometryClick(entity)
        }

        override fun onMoreItemsClicked() {
            bottomSheet.openHistory()
        }

        override fun onPoiClicked(entity: HistoryPlaceEntity.Poi) {
            // Builds a Search request from the entry's token, title and center, and adds the
            // current user location and the session's previous query. The !! throws if
            // previousQuery is null.
            poiRepository.onSearchPoiClicked(
                PoiRequestEntity.Search(entity.poiToken, entity.title, entity.centerPoint),
                userLocation.latLng,
                session.previousQuery!!
            )
        }

        override fun onHistoryPointClicked(historyPointItem: PointHistoryItem) {
            // The flag is true only when the item's entity is a SavedPlaceHistory at runtime.
            historyRepository.selectPoint(
                historyPointItem.location,
                historyPointItem.entity is SavedPlaceHistory
            )
        }
    }

    /**
     * Sends every supported entry to routeFromOrigin after converting it to a routing point.
     */
    class OriginBehavior(
        behaviorContract: BehaviorContract
    ) : HistoryPlaceBehavior(behaviorContract) {
        override fun onBundleClicked(
            entity: HistoryPlaceEntity.Bundle,
            latLngBounds: LatLngBounds
        ) {
            // A bundle click on this screen fails with IllegalStateException instead of being
            // ignored.
            throw IllegalStateException("Clicking on bundles is not possible in choose origin page.")
        }

        override fun onExplorableClicked(entity: HistoryPlaceEntity.Explorable) {
            routingPoints.routeFromOrigin(entity.toRoutingPointEntity())
        }

        override fun onGeometryClicked(entity: HistoryPlaceEntity.Geometry) {
            routingPoints.routeFromOrigin(entity.toRoutingPointEntity())
        }

        override fun onMoreItemsClicked() {
            TODO("Not yet implemented")
        }

        override fun onPoiClicked(entity: HistoryPlaceEntity.Poi) {
            routingPoints.routeFromOrigin(entity.toRoutingPointEntity())
        }

        override fun onHistoryPointClicked(historyPointItem: PointHistoryItem) {

            // The history item already holds a routingPoint, so no conversion step is needed here,
            // unlike in the entity handlers.
            routingPoints.routeFromOrigin(historyPointItem.routingPoint)
        }
    }

    /**
     * Matches OriginBehavior case by case, but sends each point to routeToDestination.
     */
    class DestinationBehavior(
        behaviorContract: BehaviorContract
    ) : HistoryPlaceBehavior(behaviorContract) {
        override fun onBundleClicked(
            entity: HistoryPlaceEntity.Bundle,
            latLngBounds: LatLngBounds
        ) {
            throw IllegalStateException("Clicking on bundles is not possible in choose destination page.")
        }

        override fun onExplorableClicked(entity: HistoryPlaceEntity.Explorable) {
            routingPoints.routeToDestination(entity.toRoutingPointEntity())
        }

        override fun onGeometryClicked(entity: HistoryPlaceEntity.Geometry) {
            routingPoints.routeToDestination(entity.toRoutingPointEntity())
        }

        override fun onMoreItemsClicked() {
            TODO("Not yet implemented")
        }

        override fun onPoiClicked(entity: HistoryPlaceEntity.Poi) {
            routingPoints.routeToDestination(entity.toRoutingPointEntity())
        }

        override fun onHistoryPointClicked(historyPointItem: PointHistoryItem) {
            routingPoints.routeToDestination(historyPointItem.routingPoint)
        }
    }

    /**
     * Geometry, POI and history-point entries become saved places. Bundle, explorable and
     * more-items clicks throw IllegalStateException.
     */
    class FavoritePlaceBehavior(
        behaviorContract: BehaviorContract
    ) : HistoryPlaceBehavior(behaviorContract) {
        override fun onBundleClicked(
            entity: HistoryPlaceEntity.Bundle,
            latLngBounds: LatLngBounds
        ) {
            throw IllegalStateException("Clicking on history bundle items is not possible in choose favorite place.")
        }

        override fun onExplorableClicked(entity: HistoryPlaceEntity.Explorable) {
            throw IllegalStateException("Clicking on history explorable items is not possible in choose favorite place.")
        }

        override fun onGeometryClicked(entity: HistoryPlaceEntity.Geometry) {
            // Geometry entries and history points use locationType 2, while POI entries use 3.
            // Only the POI case also sets token.
            saveFavoritePlace(
                SavedPlaceEntity(
                    locationType = 2,
                    lat = entity.centerPoint.latitude,
                    lng = entity.centerPoint.longitude,
                    locationName = entity.title,
                    address = entity.address
                )
            )
        }

        override fun onMoreItemsClicked() {
            throw IllegalStateException("Clicking on more history items is not possible in choose favorite place.")
        }

        override fun onPoiClicked(entity: HistoryPlaceEntity.Poi) {
            saveFavoritePlace(
                SavedPlaceEntity(
                    locationType = 3,
                    token = entity.poiToken,
                    lat = entity.centerPoint.latitude,
                    lng = entity.centerPoint.longitude,
                    locationName = entity.title,
                    address = entity.address
                )
            )
        }

        override fun onHistoryPointClicked(historyPointItem: PointHistoryItem) {
            // Unlike the geometry and POI cases, no locationName is set. The coordinates come from
            // location and the address comes from the history item.
            saveFavoritePlace(
                SavedPlaceEntity(
                    locationType = 2,
                    lat = historyPointItem.location.latitude,
                    lng = historyPointItem.location.longitude,
                    address = historyPointItem.address
                )
            )
        }
    }
}
