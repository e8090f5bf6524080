package app.core

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.offline.DownloadProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity

/**
 * Offline areas: the downloadable list, one download at a time with its progress, and the
 * navigation areas already saved.
 */
interface OfflineDataRepository {
    fun fetchOfflineAreas(): Single<OfflineAreaCollectionEntity>

    fun getNavigationAreas(): Flowable<List<OfflineNavigationAreaEntity>>

    fun requestDownload(offlineDownloadRequest: OfflineDownloadRequestEntity)

    fun cancelDownload(offlineDownloadRequest: OfflineDownloadRequestEntity)

    /**
     * Progress of the current download; progress of any earlier request is dropped.
     */
    val onDownloadProgress: Observable<DownloadProgress>
}
