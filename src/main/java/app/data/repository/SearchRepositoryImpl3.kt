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

/**
 * Both calls run inside executeSafely, so callers receive a Result rather than the raw response.
 */
class SearchRepositoryImpl3(
    private val searchOutcomeDataSource: SearchApi,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider
) : SearchQuickAccessRepository,
    BaseRepository(dataErrorMapper, dispatcher) {
    /**
     * A missing current or camera location is sent as null instead of failing. Only the formatted
     * form of each location goes out.
     */
    override suspend fun fetchQuickAccess(request: SearchQuickAccessRequestEntity): Result<SearchQuickAccessResult> = executeSafely {
        searchOutcomeDataSource.getQuickAccess(
                currentLocation = request.currentLocation?.formattedLocation,
                cameraLocation = request.cameraLocation?.formattedLocation,
                sessionID = request.searchSessionId,
                cameraZoom = request.cameraZoom
            )
    }

    override suspend fun fetchSearchBundle(query: SearchQueryEntity): Result<PoiBundlePaginationBatch> =
        executeSafely {
            // The query text is trimmed before sending, so leading or trailing whitespace never
            // reaches submitSearch. A missing location or bounding corner is passed as null.
            PoiBundlePaginationBatch(
                resultEntity = searchOutcomeDataSource.submitSearch(
                    query = query.query.trim(),
                    currentLocation = query.currentLocation?.formattedLocation,
                    cameraLocation = query.cameraLocation?.formattedLocation,
                    sessionId = query.searchSessionId,
                    indoorToken = query.indoorToken,
                    zoom = query.cameraZoom,
                    southWest = query.southWest?.formattedLocation,
                    northEast = query.northEast?.formattedLocation,
                    filters = query.filters,
                    nextPaginationMetadata = query.nextPagingMetaData,
                    isInitialSearch = query.isFromSearchThisArea
                )
            )
        }
}
