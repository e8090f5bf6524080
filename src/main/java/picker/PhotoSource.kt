/*
 * Lists where a photo may come from: the camera, the gallery, or both.
 */
package picker

enum class PhotoSource {
    CAMERA,
    GALLERY,
    BOTH
}
