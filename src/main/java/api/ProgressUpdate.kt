package api

/**
 * Bytes read so far of one download and its total size, as the offline downloader reads them.
 */
interface ProgressUpdate {
    val bytesRead: Long
    val totalBytes: Long
}
