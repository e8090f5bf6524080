package app.store2

import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity

/**
 * Read-only view of offline download state; no member here changes it.
 */
interface OfflineContract {

  val offlineAreas: List<OfflineAreaEntity>

  val downloadError: BaladException?

  val currentDownload: OfflineDownloadRequestEntity?

  val downloadRequests: List<OfflineDownloadRequestEntity>

  val pendingDownloads: List<OfflineDownloadRequestEntity>

  val isDownloading: Boolean
}
