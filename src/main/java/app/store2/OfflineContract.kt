/*
 * Read-only queries for offline maps: known areas, the download queue (current, all and pending
 * requests), whether a download is running, the last download error, the pending start area,
 * unsupported links and a static metadata URL.
 */
package app.store2

import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity

interface OfflineContract {

  fun getOfflineAreas(): List<OfflineAreaEntity>

  fun getDownloadError(): BaladException?

  fun getCurrentDownload(): OfflineDownloadRequestEntity?

  fun getDownloadRequests(): List<OfflineDownloadRequestEntity>

  fun getPendingDownloads(): List<OfflineDownloadRequestEntity>

  fun isDownloading(): Boolean

  fun getPendingStartArea(): OfflineAreaEntity?

  fun getUnsupportedLinks(): List<String>

  fun getStaticMetaUrl(): String
}
