/*
 * Wraps replaceable success and error handlers for an image load, each returning a Boolean.
 */
package app.image

import android.graphics.drawable.Drawable

sealed class DrawableCallback {

    data class SimpleDrawableCallback(
        var onImageLoadingSuccess: (Drawable) -> Boolean,
        var onImageLoadingError: (Exception?) -> Boolean
    ) : DrawableCallback()

}
