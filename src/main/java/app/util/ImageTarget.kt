package app.util

/**
 * The size the server resizes an image to, as one step of the "x-img" parameter.
 */
sealed class ImageTarget : UrlSuffixOption() {

    /**
     * A size chosen by the server for the given target identifier.
     */
    data class ImageTargetIdentifier(val identifier: Int) : ImageTarget() {
        override fun transform(input: String): String = "$input/resize,t_$identifier"
    }

    data class Width(val width: Int) : ImageTarget() {
        override fun transform(input: String): String = "$input/resize,w_$width"
    }

    /**
     * Either side may be left out; the server then keeps the image's aspect ratio.
     */
    data class Fixed(val width: Int? = null, val height: Int? = null) : ImageTarget() {
        override fun transform(input: String): String =
            "$input/resize" + (width?.let { ",w_$it" } ?: "") + (height?.let { ",h_$it" } ?: "")
    }
}
