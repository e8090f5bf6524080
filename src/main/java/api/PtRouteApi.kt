/*
 * Declares a Retrofit POST that sends a GeoJSON FeatureCollection to route/ and returns a
 * PtRouteResultEntity as an RxJava Single.
 */
package api

import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.pt.PtRouteResultEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PtRouteApi {
    @POST("route/")
    fun getPtRoute(@Body route: FeatureCollection): Single<PtRouteResultEntity>
}
