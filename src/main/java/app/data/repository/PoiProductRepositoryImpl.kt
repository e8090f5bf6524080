/*
 * Fetches a POI's product categories through the product API, passing successful lists through
 * untouched and re-emitting any failure as the mapped domain exception.
 */
package app.data.repository

import api.PoiProductApi

import app.core.PoiProductRepository

import app.mapper.DataErrorMapper

import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

import io.reactivex.Single

class PoiProductRepositoryImpl(
    private val poiProductDataSource: PoiProductApi,
    private val dataErrorMapper: DataErrorMapper,
) : PoiProductRepository {

  override fun fetchProductCategories(
      poiToken: String,
  ): Single<List<PoiProductCategoryEntity>> =
      poiProductDataSource.getPoiProductCategories(poiToken).onErrorResumeNext {
        // Subscribers see only the mapped exception, never the raw error from the API.
        Single.error(dataErrorMapper.toDomainException(it))
      }
}
