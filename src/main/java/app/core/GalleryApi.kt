/*
 * Declares RxJava Single fetches for gallery tags and for paginated gallery images.
 */
package app.core

import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity

import io.reactivex.Single

interface GalleryApi {
    fun fetchGalleryTags(sort: String): Single<List<GalleryTagEntity>>

    /**
     * tags is one String, not a list, passed with a sort key and an Int limit.
     */
    fun fetchGalleryImages(
            sort: String,
            tags: String,
            limit: Int
    ): Single<GalleryImagesPaginatedEntity>
}
