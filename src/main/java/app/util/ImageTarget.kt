package app.util

/**
 * The resize part of an image URL's "x-img" parameter: each target appends its own path segment,
 * the way [AutoRotateOption] does, so "v1" becomes e.g. "v1/resize/w_320".
 */
sealed class ImageTarget : UrlSuffixOption() {

    /** Resized to the width of the view that shows it. */
    data class Width(val width: Int) : ImageTarget() {
        override fun transform(input: String): String = "$input/resize/w_$width"
    }

    /** Resized to a fixed height; the width follows the image's proportions. */
    data class Fixed(val height: Int) : ImageTarget() {
        override fun transform(input: String): String = "$input/resize/h_$height"
    }

    /** The size preset that the server keeps for the tile at this position of a list. */
    data class ImageTargetIdentifier(val identifier: Int) : ImageTarget() {
        override fun transform(input: String): String = "$input/resize/id_$identifier"
    }
}
