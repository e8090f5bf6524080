/*
 * Declares a Retrofit POST that sends a GeoJSON FeatureCollection to route/ and returns a
 * WalkingRouteResultEntity as an RxJava Single.
 */
package api

import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface WalkingRouteApi {
    @POST("route/")
    fun getWalkingRoute(@Body route: FeatureCollection): Single<WalkingRouteResultEntity>
}
