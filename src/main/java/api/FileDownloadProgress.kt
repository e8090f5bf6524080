package api

/**
 * Progress of one tracked download, as ProgressInterceptor records it for the request's URL.
 */
data class FileDownloadProgress(
    val currentBytes: Long,
    val totalSize: Long,
) : ProgressUpdate {
    override val bytesRead: Long get() = currentBytes
    override val totalBytes: Long get() = totalSize
}
