package ir.obredex.domain.entity

/**
 * FRESH: not downloaded; EXPIRED: downloaded, but the server has a newer version.
 */
enum class DownloadStatus {
    FRESH,
    DOWNLOADED,
    EXPIRED
}
