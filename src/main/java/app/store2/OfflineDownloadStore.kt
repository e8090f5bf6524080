/*
 * Keeps offline-map download state, changed only through dispatched actions: handleAction switches
 * on the action type, casts the payload and updates the area catalogue, a queue of waiting
 * requests, the single request in progress and a list of requests that ended in failure. Each
 * change ends with notifyChange and a numeric code, so listeners can tell which part changed and
 * then read it back through the OfflineContract getters. Order matters: the start-from-queue
 * action must move a request into currentRequest before progress, failure or finish actions
 * arrive, because failure and finish dereference it with !!.
 */
package app.store2

import app.action.BaladAction
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import ir.obredex.domain.entity.DownloadStatus
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.offline.Failed
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.Succeeded
import java.util.ArrayDeque

class OfflineDownloadStore constructor(
    baladDispatcher: StoreDispatcher,
    mapAndroidAnalyticsManager: NavigationDataSource
) : BaseStore(baladDispatcher, 2500), OfflineContract {

    companion object {
        // public actions
        const val ACTION_OFFLINE_DOWNLOAD_STARTED = "ACTION_OFFLINE_DOWNLOAD_STARTED"
        const val ACTION_OFFLINE_DOWNLOAD_RECEIVED = "ACTION_OFFLINE_DOWNLOAD_RECEIVED"
        const val ACTION_OFFLINE_DOWNLOAD_FAILED = "ACTION_OFFLINE_DOWNLOAD_FAILED"
        const val ACTION_SET_PENDING_START_DOWNLOAD_AREA =
            "ACTION_SET_PENDING_START_DOWNLOAD_AREA"
        const val ACTION_ON_AREA_CLICK_FOR_DOWNLOAD =
            "ACTION_ON_AREA_CLICK_FOR_DOWNLOAD"
        const val ACTION_START_DOWNLOAD_FROM_QUEUE =
            "ACTION_START_DOWNLOAD_FROM_QUEUE"
        const val ACTION_DOWNLOAD_REMOVE_REQUEST_FROM_QUEUE =
            "ACTION_DOWNLOAD_REMOVE_REQUEST_FROM_QUEUE"


        const val ACTION_DOWNLOAD_CANCEL_CURRENT_REQUEST =
            "ACTION_DOWNLOAD_CANCEL_CURRENT_REQUEST"
        const val ACTION_DOWNLOAD_AREA_IN_PROGRESS =
            "ACTION_DOWNLOAD_AREA_IN_PROGRESS"
        const val ACTION_DOWNLOAD_AREA_FAILED =
            "ACTION_DOWNLOAD_AREA_FAILED"
        const val ACTION_DOWNLOAD_AREA_FINISHED =
            "ACTION_DOWNLOAD_AREA_FINISHED"
    }


    /**
     * Actions with a null type, or a type not listed below, are ignored; each payload cast throws
     * ClassCastException if the sender passes the wrong type.
     */
    override fun handleAction(baladActions: BaladAction<*>) {
        baladActions.type?.let {
            when (it) {
                ACTION_OFFLINE_DOWNLOAD_STARTED -> {
                    // Once a catalogue is loaded, later started actions neither set the loading
                    // flag nor notify.
                    if (areaCollection != null)
                        return@let
                    // mark list as loading
                    downloading = true
                    notifyChange()
                }
                ACTION_OFFLINE_DOWNLOAD_RECEIVED -> {
                    // set areas
                    downloading = false
                    areaCollection = baladActions.payload as OfflineAreaCollectionEntity
                    // Change codes used here: 1 catalogue loaded, 3 load error, 10 pending area, 5
                    // download started, 4 queue changed, 9 current cleared, 7 progress, 8 failure,
                    // 6 success.
                    notifyChange(1)
                }
                ACTION_OFFLINE_DOWNLOAD_FAILED -> {
                    // store error
                    downloading = false
                    error = baladActions.payload as BaladException
                    notifyChange(3)
                }
                ACTION_SET_PENDING_START_DOWNLOAD_AREA -> {
                    pendingStartArea = baladActions.payload as OfflineAreaEntity?
                    notifyChange(10)
                }
                ACTION_START_DOWNLOAD_FROM_QUEUE -> {
                    // The queue is first-in first-out, because add appends at the tail and pop
                    // takes from the head. pop throws NoSuchElementException on an empty queue,
                    // and it replaces any request already in progress without checking.
                    currentRequest = downloadQueue.pop()
                    analyticsManager.logDownloadStarted(currentRequest?.offlineAreaEntity?.name)
                    notifyChange(5)
                }
                ACTION_ON_AREA_CLICK_FOR_DOWNLOAD -> {
                    // Clearing the pending area is not reported on its own; listeners learn of it
                    // through the code 4 that enqueueRequest sends.
                    pendingStartArea = null
                    val offlineAreaEntity =
                        baladActions.payload as OfflineDownloadRequestEntity
                    enqueueRequest(offlineAreaEntity)
                }
                ACTION_DOWNLOAD_CANCEL_CURRENT_REQUEST -> {
                    // If the current request's progress is not InProgress (null, failed or
                    // succeeded), both percentages are logged as -1.
                    val progress: InProgress? = (currentRequest?.downloadProgress as? InProgress)
                    analyticsManager.logDownloadCanceled(
                        currentRequest?.offlineAreaEntity?.name,
                        progress?.downloadPercentage ?: -1,
                        progress?.installPercentage ?: -1
                    )
                    clearCurrentRequest()
                }
                ACTION_DOWNLOAD_AREA_IN_PROGRESS -> {
                    val inProgress: InProgress =
                        baladActions.payload as InProgress
                    updateProgress(inProgress)
                }
                ACTION_DOWNLOAD_AREA_FAILED -> {
                    val downloadState =
                        baladActions.payload as Failed
                    recordFailure(downloadState)
                }
                ACTION_DOWNLOAD_AREA_FINISHED -> {
                    analyticsManager.logDownloadFinished(currentRequest?.offlineAreaEntity?.name)
                    val downloadState =
                        baladActions.payload as Succeeded
                    recordSuccess(downloadState)
                }
                ACTION_DOWNLOAD_REMOVE_REQUEST_FROM_QUEUE -> {
                    val entity = baladActions.payload as OfflineDownloadRequestEntity
                    removeFromQueue(entity)
                }
            }
        }
    }

    private var areaCollection: OfflineAreaCollectionEntity? = null
    private var error: BaladException? = null
    private var pendingStartArea: OfflineAreaEntity? = null
    private var downloading: Boolean = false
    private var currentRequest: OfflineDownloadRequestEntity? = null
    private val analyticsManager: NavigationDataSource = mapAndroidAnalyticsManager
    /**
     * Requests waiting to start; the head is the next one taken by
     * ACTION_START_DOWNLOAD_FROM_QUEUE.
     */
    private val downloadQueue: ArrayDeque<OfflineDownloadRequestEntity> = ArrayDeque()
    /**
     * Requests that ended in failure. Successful requests are never added here.
     */
    private var finishedRequests: MutableList<OfflineDownloadRequestEntity> = mutableListOf()

    override fun getDownloadError(): BaladException? = error

    /**
     * Returns a copy in queue order, head first, so callers cannot change the queue through it.
     */
    override fun getDownloadRequests(): List<OfflineDownloadRequestEntity> =
        downloadQueue.toList()

    override fun getOfflineAreas(): List<OfflineAreaEntity> =
        areaCollection?.offlineAreaEntities ?: emptyList()

    override fun getCurrentDownload(): OfflineDownloadRequestEntity? {
        return currentRequest
    }

    /**
     * Returns the live list rather than a copy, so any change a caller makes also changes this
     * store's state.
     */
    override fun getPendingDownloads(): MutableList<OfflineDownloadRequestEntity> =
        finishedRequests

    override fun isDownloading(): Boolean = downloading

    override fun getPendingStartArea(): OfflineAreaEntity? = pendingStartArea

    override fun getUnsupportedLinks(): List<String> =
        areaCollection?.unsupportedLinks ?: emptyList()

    /**
     * Gives an empty string when there is no catalogue or it has no static meta.
     */
    override fun getStaticMetaUrl(): String = areaCollection?.staticMeta?.file ?: ""


    private fun removeFromQueue(entity: OfflineDownloadRequestEntity) {
        downloadQueue.remove(entity)
        notifyChange(4)
    }

    private fun clearCurrentRequest() {
        currentRequest = null
        notifyChange(9)
    }

    private fun updateProgress(progress: InProgress) {
        // If nothing is in progress, currentRequest stays null and the progress is dropped, but
        // code 7 is still sent.
        currentRequest = currentRequest?.copy(downloadProgress = progress)
        notifyChange(7)
    }

    private fun recordFailure(failed: Failed) {
        currentRequest = currentRequest?.copy(downloadProgress = failed)
        // Throws if no request is in progress. Listeners are notified before currentRequest is
        // cleared, so they can still read the failed request through getCurrentDownload while
        // handling code 8.
        finishedRequests.add(currentRequest!!)
        notifyChange(8)
        currentRequest = null
    }


    private fun enqueueRequest(entity: OfflineDownloadRequestEntity) {
        downloadQueue.add(entity)
        // Re-queuing an area removes its earlier failed entry, matched by equal offlineAreaEntity.
        // Only the first match is removed.
        finishedRequests.find { it.offlineAreaEntity == entity.offlineAreaEntity }
            ?.let {
                finishedRequests.remove(it)
            }
        notifyChange(4)
    }


    private fun recordSuccess(succeeded: Succeeded) {
        // Same order as recordFailure: the catalogue is updated and listeners get code 6 while the
        // finished request is still current.
        currentRequest = currentRequest?.copy(downloadProgress = succeeded)
        markAreaDownloaded(currentRequest!!.offlineAreaEntity)
        notifyChange(6)
        currentRequest = null
    }


    /**
     * Rebuilds the catalogue with this area's status set to DOWNLOADED; if no catalogue is loaded,
     * it stays null.
     */
    private fun markAreaDownloaded(entity: OfflineAreaEntity) {
        areaCollection = areaCollection?.let {
            it.offlineAreaEntities.toMutableList()
                .apply {
                    // The area must be in the catalogue list under equals. Otherwise indexOf
                    // returns -1 and set throws IndexOutOfBoundsException.
                    val index: Int = indexOf(entity)
                    set(index, entity.copy(downloadStatus = DownloadStatus.DOWNLOADED))
                }
                .run {
                    it.copy(offlineAreaEntities = this)
                }
        }
    }


}
