/*
 * Turns gallery requests into dispatched actions. Each load method dispatches a start action, then
 * fetches from the gallery repository on an IO thread. It dispatches a received action or an error
 * action on the main thread. Image loading tells a first page apart from later pages so that the
 * two loading states can be told apart.
 */
package app.injection.batch

import app.action.BaseActor
import app.action.BaladAction
import app.core.ErrorMapper
import app.core.GalleryApi
import app.core.StoreDispatcher
import ir.obredex.domain.entity.gallery.GalleryImagesPaginatedEntity
import ir.obredex.domain.entity.gallery.GalleryTagEntity
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GalleryActionCreator(
    dispatcher: StoreDispatcher,
    private val galleryRepository: GalleryApi,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    fun loadGalleryImages(poiToken: String, slug: String, page: Int = 1) {
        // Only page 1 dispatches the full loading start. Every other value, including 0 or a
        // negative number, dispatches the pagination start; for example, page = 3 gives the
        // pagination action.
        when (page) {
            1 -> dispatch(BaladAction("ACTION_GALLERY_IMAGES_START_LOADING", null))
            else -> dispatch(BaladAction("ACTION_GALLERY_IMAGES_START_PAGINATION_LOADING", null))
        }
        galleryRepository.fetchGalleryImages(
            poiToken,
            slug,
            page
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GalleryImagesPaginatedEntity> {
                override fun onSuccess(galleyImages: GalleryImagesPaginatedEntity) {
                    // The payload pairs the requested slug with the result, so the received page
                    // stays tied to the slug it was fetched for.
                    dispatch(BaladAction("ACTION_GALLERY_IMAGES_RECEIVED", slug to galleyImages))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(ex: Throwable) {
                    // The throwable goes through domainErrorMapper first, so the error action
                    // carries the mapped exception rather than the raw one.
                    dispatch(BaladAction("ACTION_GALLERY_IMAGES_ERROR_RECEIVED", domainErrorMapper.toBaladException(ex)))
                }
            })
    }

    fun loadGalleryTags(poiToken: String) {
        dispatch(BaladAction("ACTION_GALLERY_TAGS_START_LOADING", null))
        // Tags are not paged, so there is one start action and then a single result or error.
        galleryRepository.fetchGalleryTags(poiToken).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<GalleryTagEntity>> {
                override fun onSuccess(galleryTags: List<GalleryTagEntity>) {
                    dispatch(BaladAction("ACTION_GALLERY_TAGS_RECEIVED", galleryTags))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(ex: Throwable) {
                    dispatch(BaladAction("ACTION_GALLERY_TAGS_ERROR_RECEIVED", domainErrorMapper.toBaladException(ex)))
                }
            })
    }

    fun openGallery(poiToken: String) {
        // This only dispatches the token; it starts no fetch.
        dispatch(BaladAction("ACTION_OPEN_GALLERY", poiToken))
    }
}
