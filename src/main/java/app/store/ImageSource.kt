package app.store

/**
 * Where the images shown in the image viewer come from.
 */
enum class ImageSource {
    POI,
    GALLERY,
    REVIEW,
    CONTRIBUTION
}
