package ir.obredex.domain.entity.poi

/**
 * An image picked from the device and not uploaded yet. uploadStatus is 1 while uploading and 2
 * once the upload failed.
 */
data class PreUploadImage(
    val path: String,
    val uploadStatus: Int
) : BaladImage()
