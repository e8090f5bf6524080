/*
 * Manages images a user adds to a POI: it queues paths in the store, uploads them to the
 * repository and submits the uploaded ids for the selected category. A batch upload first
 * dispatches every path, then uploads them concurrently. Each image reports its own success or
 * error, and the local files that uploaded are deleted when the batch completes. Upload and submit
 * both require a CategorySelection.Selected. Subscriptions are added to the caller's
 * CompositeDisposable so that the caller can cancel them.
 */
package app.poi.image

import app.action.BaseActor
import action.StoreAction
import app.core.ContributionViewModel
import app.core.ErrorMapper
import app.core.StoreDispatcher
import app.store.CategorySelection
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PreUploadImage
import io.reactivex.Observable
import io.reactivex.Observer
import java.io.File

class PoiImageUploadActions(
	private val poiRepository: ContributionViewModel,
	private val domainErrorMapper: ErrorMapper,
	dispatcher: StoreDispatcher
) : BaseActor(dispatcher) {

	fun openAddImage(poiId: String) {
		dispatch(StoreAction("ACTION_OPEN_POI_ADD_IMAGE", poiId))
	}

	fun deleteImageToUpload(deletableId: String) {
		dispatch(StoreAction("ACTION_DELETE_IMAGES_TO_UPLOAD", deletableId))
	}

	fun resetImagesToUpload() {
		dispatch(StoreAction("ACTION_RESET_IMAGES_TO_UPLOAD", null))
	}

	fun uploadImages(imagePaths: List<String>, addImageInfo: CategorySelection, compositeDisposable: io.reactivex.disposables.CompositeDisposable) {
		// Every path is added to the store before any upload starts, so the UI can show all of
		// them as pending.
		dispatch(StoreAction("ACTION_ADD_IMAGES_TO_UPLOAD", imagePaths.map { PreUploadImage(it, 1) }))

		// flatMap runs the uploads concurrently, and their doOnNext callbacks may run on different
		// threads, so the list is synchronized.
		val uploadedPaths = java.util.Collections.synchronizedList(mutableListOf<String>())
		Observable.fromIterable(imagePaths).subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.flatMap { imagePath: String -> uploadSingleImage(imagePath, addImageInfo).doOnNext { uploadedPaths.add(imagePath) } }
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.doOnError { e -> imagePaths.forEach { dispatch(StoreAction("ACTION_IMAGE_UPLOAD_ERROR", Pair(it, domainErrorMapper.toDomainException(e)))) } }
			.subscribe(UploadBatchObserver(uploadedPaths, compositeDisposable))
	}

	private fun uploadSingleImage(imagePath: String, addImageInfo: CategorySelection): Observable<ImageEntity> {
		if (addImageInfo !is CategorySelection.Selected) throw IllegalStateException("Entity type is not specified")

		return poiRepository.uploadImage(imagePath).toObservable()
			.onErrorResumeNext { e: Throwable ->
				dispatch(StoreAction("ACTION_IMAGE_UPLOAD_ERROR", Pair(imagePath, domainErrorMapper.toDomainException(e))))
				Observable.empty()
			}
			.doOnNext { imageEntity -> dispatch(StoreAction("ACTION_IMAGE_UPLOADED", Pair(imagePath, imageEntity))) }
	}

	fun retryUploadImage(path: String, addImageInfo: CategorySelection, compositeDisposable: io.reactivex.disposables.CompositeDisposable) {
		dispatch(StoreAction("ACTION_RETRY_UPLOAD_IMAGE", path))
		// The missing-category exception is thrown straight to the caller here, because
		// uploadSingleImage runs before any subscription. A retried upload does not delete its
		// local file.
		uploadSingleImage(path, addImageInfo).subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(UploadRetryObserver(compositeDisposable))
	}

	fun submitUploadedImages(uploadedImageIds: List<String>, addImageInfo: CategorySelection) {
		// This check throws on the calling thread, before any request is made.
		if (addImageInfo !is CategorySelection.Selected) throw IllegalStateException("Entity type is not specified")

		poiRepository.submitUploadedImages(uploadedImageIds, addImageInfo.id).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(object : io.reactivex.CompletableObserver {
				override fun onComplete() {
					// The success payload is the selection itself, not a response from the server.
					dispatch(StoreAction("ACTION_SUBMIT_UPLOADED_IMAGES_SUCCESS", addImageInfo))
				}

				override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

				override fun onError(e: Throwable) {
					dispatch(StoreAction("ACTION_SUBMIT_UPLOADED_IMAGES_ERROR", domainErrorMapper.toDomainException(e)))
				}
			})
	}

	/**
	 * The caller passes the list of successfully uploaded paths as imagesToUpload.
	 */
	class UploadBatchObserver(private val imagesToUpload: List<String>, private val compositeDisposable: io.reactivex.disposables.CompositeDisposable) :
		Observer<ImageEntity> {
		override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
			compositeDisposable.add(disposable)
		}

		override fun onNext(t: ImageEntity) {}

		/**
		 * After an error onComplete never runs, so no local files are deleted.
		 */
		override fun onError(e: Throwable) {}

		// The local files of uploaded images are removed once the whole batch has finished.
		override fun onComplete() {
			for (image in imagesToUpload) {
				File(image).delete()
			}
		}
	}

	/**
	 * Only registers the subscription so that the caller can cancel it. Results reach the store
	 * through the dispatches in uploadSingleImage.
	 */
	class UploadRetryObserver(private val compositeDisposable: io.reactivex.disposables.CompositeDisposable) : Observer<ImageEntity> {
		override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
			compositeDisposable.add(disposable)
		}

		override fun onNext(t: ImageEntity) {}

		override fun onError(e: Throwable) {}

		override fun onComplete() {}
	}
}
