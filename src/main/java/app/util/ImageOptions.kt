/*
 * Bundles the resize, rotate, crop and auto-rotate settings for one image, each null by default.
 */
package app.util

data class ImageOptions(
        val resize: ImageTarget? = null,
        val rotate: RotateOption? = null,
        val crop: CropOption? = null,
        val autoRotate: AutoRotateOption? = null
)
