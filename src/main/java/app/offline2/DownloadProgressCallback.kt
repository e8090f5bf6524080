package app.offline2

/**
 * A callback interface for the direct offline download to notify the user of updates
 */
interface DownloadProgressCallback {

    /**
     * Called when download progress changes
     *
     * @param progress Integer value ranging from 0 to 100
     */
    fun onProgress(progress: Int)

    /**
     * Called when all regions have finished downloading.
     */
    fun onFinish()
}
