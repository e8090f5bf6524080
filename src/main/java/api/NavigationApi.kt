package api

import io.reactivex.Single
import ir.obredex.domain.entity.NavigationInfoEntity
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Distance and time of the drive between points, for previews before navigation starts. Points go
 * in the path as "longitude,latitude", separated by ";".
 */
interface NavigationApi {
    @GET("info/{originLng},{originLat};{destinationLng},{destinationLat}")
    fun getNavigationInfo(
        @Path("originLng") originLng: Double,
        @Path("originLat") originLat: Double,
        @Path("destinationLng") destinationLng: Double,
        @Path("destinationLat") destinationLat: Double,
    ): Single<NavigationInfoEntity>

    /**
     * Through a waypoint: the destination comes latitude first, then the waypoint.
     */
    @GET("info/{originLng},{originLat};{waypointLng},{waypointLat};{destinationLng},{destinationLat}")
    fun getNavigationInfoWithWaypoint(
        @Path("originLng") originLng: Double,
        @Path("originLat") originLat: Double,
        @Path("destinationLat") destinationLat: Double,
        @Path("destinationLng") destinationLng: Double,
        @Path("waypointLng") waypointLng: Double,
        @Path("waypointLat") waypointLat: Double,
    ): Single<NavigationInfoEntity>
}
