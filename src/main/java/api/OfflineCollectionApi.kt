package api

import io.reactivex.Single
import ir.obredex.domain.entity.offline.OfflineNavigationRegionEntity
import retrofit2.http.GET

/**
 * The offline navigation regions, whose files are added to the matching offline areas.
 */
interface OfflineCollectionApi {
    @GET("offline/navigation/")
    fun fetchCollection(): Single<List<OfflineNavigationRegionEntity>>
}
