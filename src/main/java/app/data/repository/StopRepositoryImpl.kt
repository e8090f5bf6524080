/*
 * Fetches routes to stops, stop lists and bundle shortcuts from three remote sources and returns
 * each as an RxJava Single. Route responses go through the navigation detail mapper, keyed by stop
 * id. Any failure from a source or a mapping step is replaced with the exception built by
 * dataErrorMapper.toBaladException. The class keeps no state between calls.
 */
package app.data.repository

import api.PlacesApi
import api.RoutingRepository
import api.StopBundleListApi
import app.core.NavigationApi
import app.mapper.DataErrorMapper
import app.mapper.PointNavigationDetailMapper
import app.model.GetStopsRequest
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.stop.StopEntity

class StopRepositoryImpl(
    private val searchDataSource: PlacesApi,
    private val searchStopBundleListDataSource: StopBundleListApi,
    private val routeDataSource: RoutingRepository,
    private val poiMapper: PointNavigationDetailMapper,
    val dataErrorMapper: DataErrorMapper
) : NavigationApi {

    override fun fetchRoute(
        stopId: String,
        entity: LatLngEntity?,
        stopLatLng: LatLngEntity
    ): Single<PointNavigationDetailEntity> {
        // The null check runs when the method is called, not on subscription, so a missing origin
        // gives an error Single at once without touching the routing source.
        if (entity == null) {
            return Single.error(BaladException("origin latLng is null"))
        }
        return routeDataSource.fetchNavigationInfo(entity, stopLatLng)
            .map { poiMapper.toPointNavigationDetailEntity(stopId, it) }
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }
    }

    override fun fetchStops(
        bundleSlug: String,
        geometry: String,
        currentLocation: LatLngEntity
    ): Single<List<StopEntity>> {
        return searchDataSource.postStopSearch(
            GetStopsRequest(
                bundleSlug,
                geometry,
                currentLocation.formattedLocation
            )
        ).onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }
    }

    override fun fetchRouteWithWaypoints(
        stopId: String,
        entity: LatLngEntity?,
        stopLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity
    ): Single<PointNavigationDetailEntity> {
        if (entity == null) {
            return Single.error(BaladException("origin latLng is null"))
        }
        // Points are passed as origin, then stop, then destination.
        return routeDataSource.fetchNavigationInfoWithWaypoint(entity, stopLatLng, destinationLatLng)
            .map { poiMapper.toPointNavigationDetailEntity(stopId, it) }
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }
    }

    override fun fetchBundleShortcuts(): Single<List<BundleShortcutEntity>> {
        return searchStopBundleListDataSource.getStopBundleList()
            .map { it.shortcuts }
            .onErrorResumeNext { Single.error(dataErrorMapper.toBaladException(it)) }
    }
}
