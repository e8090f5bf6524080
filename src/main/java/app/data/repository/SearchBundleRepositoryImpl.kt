package app.data.repository

import api.PoiFacilitiesApi
import api.SearchApi
import api.SearchTabApi
import app.core.SearchBundleRepository
import app.dispatch.DispatcherProvider
import app.mapper.DataErrorMapper
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import ir.obredex.domain.entity.search.ObbeViaEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity

/**
 * Bundle pages from the bundle search, a POI's facilities and the suggested restaurants. Every call
 * returns a Result, failures converted by the data error mapper.
 */
class SearchBundleRepositoryImpl(
    private val poiFacilitiesDataSource: PoiFacilitiesApi,
    private val searchDataSource: SearchApi,
    private val searchTabDataSource: SearchTabApi,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider,
) : BaseRepository(dataErrorMapper, dispatcher), SearchBundleRepository {

    /**
     * A bundle picked from the search results: its first page around the user, sent with the
     * search session (the third argument) and the search-result click origin.
     */
    override suspend fun searchPoiBundle(
        bundle: SearchPoiBundleEntity,
        currentLocation: LatLngEntity?,
        mapBBox: String
    ): Result<PoiBundlePaginationBatch> = executeSafely {
        PoiBundlePaginationBatch(
            searchDataSource.getBundleSearch(
                slug = bundle.bundleSlug,
                currentLocation = currentLocation?.formattedLocation,
                currentCamera = null,
                zoom = null,
                swViewport = null,
                neViewport = null,
                isSearchInThisArea = null,
                clickOrigin = BundleTriggerOrigin.Search.headerValue,
                pagingMetaData = null,
                text = null,
                options = mapOf(SEARCH_SESSION to mapBBox),
            )
        )
    }

    /**
     * The bundle's places in the camera's view; the click origin goes out as its header value.
     */
    override suspend fun fetchBundlePage(request: BundleRequestEntity): Result<PoiBundlePaginationBatch> =
        executeSafely {
            PoiBundlePaginationBatch(
                searchDataSource.getBundleSearch(
                    slug = request.bundleSlug,
                    currentLocation = request.userLocation?.formattedLocation,
                    currentCamera = request.center.formattedLocation,
                    zoom = request.zoom,
                    swViewport = request.bound.southwest().formatted(),
                    neViewport = request.bound.northeast().formatted(),
                    isSearchInThisArea = request.triggerOrigin == BundleTriggerOrigin.SearchThisArea,
                    clickOrigin = request.triggerOrigin.headerValue,
                    pagingMetaData = request.pagingMetaData,
                    text = null,
                    options = emptyMap(),
                )
            )
        }

    override suspend fun fetchPoiFacilities(poiId: String): Result<PoiFacilitiesEntity> =
        executeSafely { poiFacilitiesDataSource.getPoiFacilities(poiId) }

    /**
     * serialId is the next-page token of the previous page; null asks for the first page.
     */
    override suspend fun fetchObbeVia(serialId: String?): Result<ObbeViaEntity> =
        executeSafely { searchTabDataSource.getObbeVia(serialId) }

    private fun Point.formatted(): String = LatLngEntity(latitude(), longitude()).formattedLocation

    private companion object {
        const val SEARCH_SESSION = "search_session"
    }
}
