/*
 * Adapts the gallery API's reactive calls to the domain repository contract. Successful results
 * pass through unchanged, and any failure is turned into the domain exception produced by the
 * shared error mapper.
 */
package app.data.repository

import api.GalleryApi

import app.core.GalleryRepository

import app.mapper.DataErrorMapper

import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity

import io.reactivex.Single

class GalleryRepositoryImpl(
    private val galleryDataSource: GalleryApi,
    private val dataErrorMapper: DataErrorMapper,
) : GalleryRepository {

  override fun fetchGalleryTags(poiToken: String): Single<List<GalleryTagEntity>> =
      galleryDataSource.getGalleryTags(poiToken).onErrorResumeNext {
        Single.error(dataErrorMapper.toDomainException(it))
      }

  override fun fetchGalleryImages(
      poiToken: String,
      slug: String,
      page: Int,
  ): Single<GalleryImagesPaginatedEntity> =
      galleryDataSource.getGalleryImages(poiToken, slug, page).onErrorResumeNext {
        // A failing page fetch ends as an error Single carrying the mapped exception, with no
        // fallback to an empty page.
        Single.error(dataErrorMapper.toDomainException(it))
      }
}
