package ir.obredex.domain.entity.offline

import ir.obredex.domain.entity.exception.BaladException

/**
 * Where the download of an offline area stands.
 */
sealed class DownloadProgress

/**
 * Waiting in the queue behind another download.
 */
object Enqueued : DownloadProgress()

/**
 * The files are downloading until downloadPercentage reaches 100, then they are installed.
 */
data class InProgress(
    val downloadPercentage: Int,
    val installPercentage: Int
) : DownloadProgress() {
    val isDownloading: Boolean
        get() = downloadPercentage < 100
}

object Succeeded : DownloadProgress()

data class Failed(val exception: BaladException) : DownloadProgress()
