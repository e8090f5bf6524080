/*
 * Holds an immutable description of one image load, together with a fluent builder that assembles
 * it and that GlideLoader turns into a Glide request. Each setter stores one value and returns the
 * same builder so calls can chain, and build copies the stored values into a new ImageRequest.
 */
package image.glide

import app.image.DrawableCallback
import app.image.ImageLoadTarget
import app.image.ImageResource
import app.image.ImageSource
import app.image.ImageTarget
import app.image.TargetSize

/**
 * The private constructor routes creation through ImageRequestBuilder.build.
 */
data class ImageRequest private constructor(
    val imageSource: ImageSource<*>,
    val placeholderSource: ImageResource<*>?,
    val transformation: ImageLoadTarget<*>?,
    val callback: DrawableCallback?,
    val targetSize: TargetSize?,
    val loadInto: ImageTarget?
) {
    class ImageRequestBuilder{
        /**
         * Has no default value, so build throws UninitializedPropertyAccessException unless
         * setImageSource or source was called first.
         */
        private lateinit var imageSource: ImageSource<*>
        /**
         * The optional values start as null, which GlideLoader treats as nothing to apply.
         */
        private var placeholderSource: ImageResource<*>? = null
        private var callback: DrawableCallback? = null
        private var targetSize: TargetSize? = null
        private var loadInto: ImageTarget? = null

        /**
         * Passes null for transformation, since the builder keeps no field for it.
         */
        fun build(): ImageRequest {
            return ImageRequest(
                imageSource,
                placeholderSource,
                null,
                callback,
                targetSize,
                loadInto
            )
        }

        fun setImageSource(imageSource: ImageSource<*>): ImageRequestBuilder {
            this.imageSource = imageSource
            return this
        }

        fun setPlaceholderSource(placeholderSource: ImageResource<*>): ImageRequestBuilder {
            this.placeholderSource = placeholderSource
            return this
        }

        fun setCallback(callback: DrawableCallback): ImageRequestBuilder{
            this.callback = callback
            return this
        }

        fun setLoadInto(loadInto: ImageTarget): ImageRequestBuilder{
            this.loadInto = loadInto
            return this
        }

        fun setTargetSize(targetSize: TargetSize): ImageRequestBuilder{
            this.targetSize = targetSize
            return this
        }

        /** Another name for [setImageSource]. */
        fun source(imageSource: ImageSource<*>): ImageRequestBuilder = setImageSource(imageSource)
    }

    /**
     * Builder() reads like a constructor call where it is used; the suppression silences the rule
     * that expects function names to start in lower case.
     */
    companion object {
        /** The name most callers use for [ImageRequestBuilder]. */
        @Suppress("FunctionName")
        fun Builder(): ImageRequestBuilder = ImageRequestBuilder()
    }
}
