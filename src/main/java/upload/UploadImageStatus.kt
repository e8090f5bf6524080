package upload

/**
 * Where the images picked for upload stand: still uploading, one failed, or all sent.
 */
sealed class UploadImageStatus {
    object Uploading : UploadImageStatus()
    object Failed : UploadImageStatus()
    object Finished : UploadImageStatus()
}
