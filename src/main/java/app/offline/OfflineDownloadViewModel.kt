/*
 * Runs offline area downloads one at a time by turning repository results and progress events into
 * store actions. Construction subscribes to the repository's progress stream, and fetchOfflineList
 * loads the catalogue of areas. The OfflineContract store holds the current download and the
 * queued requests, and this class only reads them. After a cancel, success or failure,
 * startNextDownloadFromQueue checks the store and starts the next queued request only when no
 * download is current.
 */
package app.offline

import app.action.BaseActor
import action.StoreAction
import app.core.ErrorMapper
import app.core.OfflineDataRepository
import app.core.StoreDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.offline.DownloadProgress
import ir.obredex.domain.entity.offline.Enqueued
import ir.obredex.domain.entity.offline.Failed
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.Succeeded
import logging.Logger
import observers.ProgressObserver
import io.reactivex.observers.DisposableSingleObserver
import app.store2.OfflineContract

class OfflineDownloadViewModel(
  dispatcher: StoreDispatcher,
  private val offlineDownloadStore: OfflineContract,
  private val offlineDataRepository: OfflineDataRepository,
  private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

  /**
   * Holds the progress subscription made at construction.
   */
  private val disposables: CompositeDisposable = CompositeDisposable()

  /**
   * Subscribes right away, so progress events are handled from the moment the view model exists.
   */
  init {
    subscribeToDownloadProgress()
  }

  fun setPendingStartDownload(offlineArea: OfflineAreaEntity) {
    dispatch(StoreAction("ACTION_SET_PENDING_START_DOWNLOAD_AREA", offlineArea))
  }

  /**
   * Dispatches the started action at once, then fetches on the IO scheduler and dispatches the
   * result on the main thread; the caller owns the returned Disposable.
   */
  fun fetchOfflineList(): Disposable {
    dispatch(StoreAction("ACTION_OFFLINE_DOWNLOAD_STARTED", null))
    return offlineDataRepository.fetchOfflineAreas()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(object : DisposableSingleObserver<OfflineAreaCollectionEntity>() {
        override fun onSuccess(offlineAreaCollectionResponse: OfflineAreaCollectionEntity) {
          dispatch(StoreAction("ACTION_OFFLINE_DOWNLOAD_RECEIVED", offlineAreaCollectionResponse))
        }

        override fun onError(e: Throwable) {
          Logger.error(e)
          // The error is logged and mapped by domainErrorMapper before it reaches the store.
          dispatch(StoreAction("ACTION_OFFLINE_DOWNLOAD_FAILED", domainErrorMapper.toBaladException(e)))
        }
      })
  }

  private fun subscribeToDownloadProgress() {
    val disposable = offlineDataRepository
      .onDownloadProgress
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(object : ProgressObserver<DownloadProgress>() {

        override fun onCompleted() {
          // do nothing
        }

        override fun onItem(progress: DownloadProgress) {
          processProgress(progress)
        }

        override fun onError(e: Throwable) {
          TODO("this method should not be called")
        }

      })
    disposables.add(disposable)
  }

  /**
   * InProgress only updates the store, and Enqueued is ignored. Failed and Succeeded first
   * dispatch their result and then try the next request, because canStartNextDownload only passes
   * once the store reports no current download.
   */
  private fun processProgress(progress: DownloadProgress) {
    if (progress is InProgress) {
      dispatch(StoreAction("ACTION_DOWNLOAD_AREA_IN_PROGRESS", progress))
    } else if (progress is Failed) {
      postDownloadFailed(progress)
      startNextDownloadFromQueue()
    } else if (progress is Succeeded) {
      postDownloadSucceeded(progress)
      startNextDownloadFromQueue()
    } else if (progress is Enqueued) {
      // nothing to do while the request waits in the queue
    }
  }

  /**
   * Acts only when the given area equals the area of the current request; for any other area
   * nothing happens, and queued requests are left alone (removeFromQueue handles those).
   */
  fun cancelDownload(offlineAreaEntity: OfflineAreaEntity) {
    Logger.debug("OfflineData: cancelDownload() called  with: offlineAreaEntity = [$offlineAreaEntity]")
    val downloadRequest = offlineDownloadStore.getCurrentDownload()
    if (downloadRequest != null && offlineAreaEntity == downloadRequest.offlineAreaEntity) {

      // Cancel
      offlineDataRepository.cancelDownload(downloadRequest)

      dispatch(StoreAction("ACTION_DOWNLOAD_CANCEL_CURRENT_REQUEST", null))

      // Initiate the next download
      startNextDownloadFromQueue()
    }
  }

  fun removeFromQueue(enqueuedRequest: OfflineDownloadRequestEntity) {
    dispatch(StoreAction("ACTION_DOWNLOAD_REMOVE_REQUEST_FROM_QUEUE", enqueuedRequest))
  }

  /**
   * A Succeeded event that arrives when the store has no current download is dropped without
   * dispatching.
   */
  private fun postDownloadSucceeded(progress: Succeeded) {
    if (offlineDownloadStore.getCurrentDownload() != null) {
      dispatch(StoreAction("ACTION_DOWNLOAD_AREA_FINISHED", progress))
    }
  }

  /**
   * Like postDownloadSucceeded, a Failed event is dropped when there is no current download.
   */
  private fun postDownloadFailed(progress: Failed) {
    if (offlineDownloadStore.getCurrentDownload() != null) {
      dispatch(StoreAction("ACTION_DOWNLOAD_AREA_FAILED", progress))
    }
  }

  /**
   * After the dispatch, requestDownload reads getCurrentDownload with !!, so the store must have
   * set a current download by then or this throws.
   */
  fun startNextDownloadFromQueue() {
    if (canStartNextDownload()) {
      dispatch(StoreAction("ACTION_START_DOWNLOAD_FROM_QUEUE", null))
      offlineDataRepository.requestDownload(
        offlineDownloadRequest = offlineDownloadStore.getCurrentDownload()!!
      )
    }
  }

  /**
   * Example: no current download and two queued requests gives true, while any current download
   * gives false whatever the queue holds.
   */
  private fun canStartNextDownload(): Boolean {
    return offlineDownloadStore.getCurrentDownload() == null &&
      offlineDownloadStore.getDownloadRequests().isNotEmpty()
  }

}
