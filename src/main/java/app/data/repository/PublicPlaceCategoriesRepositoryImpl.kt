/*
 * Serves public place categories to the domain layer through coroutine calls wrapped by the base
 * repository's safe-call helpers, which yield Result values. Listing goes through the explore API
 * and is converted with toEntity. Details are fetched by id and enriched with POI previews from a
 * second API. Visibility changes post a bookmark request.
 */
package app.data.repository

import api.ExploreApi
import api.PoiFacilitiesApi

import app.core.PublicPlaceCategoryRepository

import app.dispatch.DispatcherProvider

import app.mapper.DataErrorMapper

import app.savedplaces.remote.SavedPlaceCategoryResponse

import app.util.HeaderValidator

import data.poi.category.BookmarkPublicCategoryRequest

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesResponseEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

class PublicPlaceCategoriesRepositoryImpl(
    private val publicPlaceCategoriesDataSource: ExploreApi,
    private val poiDataSource: PoiFacilitiesApi,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper,
) : BaseRepository(dataErrorMapper, dispatcherProvider),
    PublicPlaceCategoryRepository {

  override suspend fun fetchPublicCategories(
      request: PublicPlaceCategoriesRequestEntity,
  ): Result<PublicPlaceCategoriesResponseEntity> =
      safeApiCall {
        // Each location is optional, and a missing one is passed to the API as null rather than
        // rejected.
        publicPlaceCategoriesDataSource
            .explore(
                request.userLocation?.formattedLocation,
                request.cameraZoom,
                request.sw?.formattedLocation,
                request.ne?.formattedLocation,
            )
            .toEntity()
      }

  override suspend fun fetchPublicCategoryDetails(
      request: PublicPlaceCategoryDetailsRequestEntity,
  ): Result<PublicSavedPlaceCategoryEntity> =
      safeApiCall {
        publicPlaceCategoriesDataSource.getLocationDetails(request.id).appendPoiEntities()
      }

  override suspend fun setPublicCategoryVisibility(
      categoryId: String,
      bookmark: Boolean,
  ): Result<Unit> =
      safeApiCallOnIo {
        publicPlaceCategoriesDataSource.bookmarkLocation(
            BookmarkPublicCategoryRequest(
                categoryId,
                bookmark,
            ),
        )
      }

  // Loads previews for the category's places in one request and attaches them keyed by POI id.
  private suspend fun SavedPlaceCategoryResponse.appendPoiEntities():
      PublicSavedPlaceCategoryEntity {
    // Locations without a token are dropped, so previews are requested only for places that have
    // one.
    val poiTokens = locations?.mapNotNull { it.token }
    // A null or empty token list skips the preview request entirely.
    if (poiTokens.isNullOrEmpty()) {
      return toPublicEntity()
    }
    val poiPreviewEntities =
        poiDataSource.getPreviewBulk(HeaderValidator.join(",", poiTokens)).result
    // Previews are keyed by id; if two share an id, the later one wins.
    val poiEntities = poiPreviewEntities.associateBy { it.id }
    return toPublicEntity(poiEntities)
  }
}
