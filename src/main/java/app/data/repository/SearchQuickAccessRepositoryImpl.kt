/*
 * Turns domain search requests into calls on the search API and hands each call to executeSafely,
 * inherited from BaseRepository, which receives the error mapper and dispatcher passed to the
 * constructor. Quick-access lookups return the API result as it comes; full searches wrap it in a
 * pagination batch.
 */
package app.data.repository

import api.SearchApi
import app.core.SearchQuickAccessRepository
import app.dispatch.DispatcherProvider
import app.mapper.DataErrorMapper
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.search.SearchQuickAccessRequestEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult

class SearchQuickAccessRepositoryImpl(
    private val searchOutcomeDataSource: SearchApi,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider
) : SearchQuickAccessRepository,
    BaseRepository(dataErrorMapper, dispatcher) {
    override suspend fun fetchQuickAccess(request: SearchQuickAccessRequestEntity): Result<SearchQuickAccessResult> = executeSafely {
        searchOutcomeDataSource.getQuickAccess(
                location = request.currentLocation?.formattedLocation,
                camera = request.cameraLocation?.formattedLocation,
                searchSessionId = request.searchSessionId,
                zoom = request.cameraZoom
            )
    }

    override suspend fun fetchSearchBundle(query: SearchQueryEntity): Result<PoiBundlePaginationBatch> =
        executeSafely {
            PoiBundlePaginationBatch(
                resultEntity = searchOutcomeDataSource.submitSearch(
                    searchText = query.query.trim(),
                    currentLocation = query.currentLocation?.formattedLocation,
                    currentCamera = query.cameraLocation?.formattedLocation,
                    searchSession = query.searchSessionId,
                    indoorToken = query.indoorToken,
                    zoom = query.cameraZoom,
                    swViewport = query.southWest?.formattedLocation,
                    neViewport = query.northEast?.formattedLocation,
                    options = query.filters,
                    pagingMetaData = query.nextPagingMetaData,
                    isSearchInThisArea = query.isFromSearchThisArea
                )
            )
        }
}
