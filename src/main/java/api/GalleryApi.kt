/*
 * Retrofit endpoints for a photo gallery: the tags for a token, and pages of images for that
 * token. The images can be filtered by one tag, which Retrofit leaves out of the query when it is
 * null.
 */
package api

import io.reactivex.Single
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GalleryApi {
    @GET("photo/tag/{token}/")
    fun getGalleryTags(@Path("token") token: String): Single<List<GalleryTagEntity>>

    @GET("photo/{token}/")
    fun getGalleryImages(
        @Path("token") token: String,
        @Query("tag") tag: String?,
        @Query("page") page: Int
    ): Single<GalleryImagesPaginatedEntity>
}
