/*
 * Names where a loaded image goes: an ImageView, or success and failure callbacks.
 */
package app.image

import android.graphics.drawable.Drawable

sealed class ImageTarget {

    data class ViewTarget(val imageView: android.widget.ImageView) : ImageTarget()

    data class CallbackTarget(
        val onLoadingSuccess: (Drawable) -> Unit,
        val onLoadingFailed: (Drawable?) -> Unit
    ) : ImageTarget()

}
