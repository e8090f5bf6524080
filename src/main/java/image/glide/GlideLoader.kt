/*
 * Turns an ImageRequest into a Glide load. load builds the Glide request from the request's
 * source, target size and placeholder, attaches a CallbackListener, then starts the load by
 * handing Glide either an ImageView or a DrawableTarget. loadInto copies an existing request into
 * a new one aimed at a given ImageView and passes it on to load. CallbackListener reports the
 * outcome to the request's callback, whose return value decides whether Glide still delivers the
 * result to the target, while DrawableTarget relays results to a CallbackTarget.
 */
package image.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.DrawableCallback
import app.image.DrawableCallback.SimpleDrawableCallback
import app.image.ImageResource
import app.image.ImageTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

object GlideLoader {

    /**
     * All configuration of the Glide builder has to happen before into, because into is the call
     * that submits the request; when loadInto is null, into is never called, so no load starts.
     */
    fun load(context: Context, request: ImageRequest){
        val requestBuilder = Glide.with(context)
            .load(request.imageSource.getValue())


        request.targetSize?.apply {
            // Asks Glide to decode at this width and height instead of the size it would measure
            // from the target.
            requestBuilder.override(this.width, this.height)
        }

        when(val placeholderSource: ImageResource<*>? = request.placeholderSource){
            is ImageResource.ResourceIdSource -> requestBuilder.placeholder(placeholderSource.getResourceId())
            is ImageResource.DrawableSource -> requestBuilder.placeholder(placeholderSource.getDrawable())
            null -> {}
        }

        // Forward load results to the request callback
        requestBuilder.addListener(CallbackListener(request))

        when(request.transformation){
            null -> {}
        }

        // Use target or callback target
        when(val target: ImageTarget? = request.loadInto){
            is ImageTarget.ViewTarget -> requestBuilder.into(target.imageView)
            is ImageTarget.CallbackTarget -> requestBuilder.into(DrawableTarget(target))
            null -> {}
        }

    }

    /**
     * Builds a new request instead of changing the given one, since ImageRequest is immutable;
     * source, placeholder, callback and target size are carried over, and whatever loadInto the
     * original had is replaced by a ViewTarget for imageView.
     */
    fun loadInto(context: Context, imageView: ImageView, request: ImageRequest){
        ImageRequest.ImageRequestBuilder()
            .setImageSource(request.imageSource)
            .apply {
                // Optional values are set only when present, because the builder setters take
                // non-null arguments.
                request.placeholderSource?.apply {
                    setPlaceholderSource(this)
                }
            }
            .apply {
                request.transformation?.apply {
                    // TODO Transformation defined but not supported
                }
            }
            .apply {
                request.callback?.apply {
                    setCallback(this)
                }
            }
            .apply {
                request.targetSize?.apply {
                    setTargetSize(this)
                }
            }
            .setLoadInto(ImageTarget.ViewTarget(imageView))
            .build()
            .let {
                load(context, it)
            }
    }

    // Callback target
    class DrawableTarget(private val target: ImageTarget.CallbackTarget) : CustomTarget<Drawable>() {
        /**
         * Hands the finished drawable to the callback target; the transition is not applied, so no
         * animation runs.
         */
        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
            target.onLoadingSuccess(drawable)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            target.onLoadingFailed(placeholder)
        }

        /**
         * Forwards the error drawable, which may be null, to the callback target after the
         * superclass handling.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            target.onLoadingFailed(errorDrawable)
        }

    }

    // Callback listener
    class CallbackListener(private val request: ImageRequest) : RequestListener<Drawable> {
        /**
         * Returning true tells Glide the failure is handled, so the target's own onLoadFailed is
         * skipped; with no callback, false lets the target show its error state as usual.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return when(val cb: DrawableCallback? = request.callback){
                is SimpleDrawableCallback -> cb.onImageLoadingError(e)
                null -> false
            }
        }

        /**
         * If the callback returns true, Glide does not pass the resource to the target, so an
         * ImageView is left unchanged; with no callback, false lets the target receive the
         * drawable normally.
         */
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return when(val cb: DrawableCallback? = request.callback){
                is SimpleDrawableCallback -> cb.onImageLoadingSuccess(resource)
                null -> false

            }
        }

    }
}
