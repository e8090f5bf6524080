/*
 * Looks up preview details for saved places in one bulk API call inside the base repository's
 * safeCall, and returns the previews keyed by id.
 */
package app.data.repository

import api.PoiFacilitiesApi
import app.core.SavedPlaceSearchRepository
import app.dispatch.DispatcherProvider
import app.mapper.DataErrorMapper
import android.text.TextUtils
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class PoiSearchRepositoryImpl(
    dataErrorMapper: DataErrorMapper,
    dispatcherProvider: DispatcherProvider,
    private val poiDataSource: PoiFacilitiesApi
) : BaseRepository(dataErrorMapper, dispatcherProvider), SavedPlaceSearchRepository {

    override suspend fun searchSavedPlaces(places: List<SavedPlaceEntity>): Result<Map<String, PoiSearchPreviewEntity>> {
        return safeCall {
            // Places with a null token are dropped. The remaining tokens are joined with commas,
            // so tokens a and b become "a,b".
            val ids = places.filter {
                it.token != null
            }.map {
                it.token
            }
            val previewDetailsData = poiDataSource.getPreviewBulk(TextUtils.join(",", ids))
            // If two previews share an id, associateBy keeps only the last one.
            previewDetailsData.result.associateBy { it.id }
        }
    }

}
