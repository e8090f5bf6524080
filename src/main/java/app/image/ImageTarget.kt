package app.image

import android.graphics.drawable.Drawable

sealed class ImageTarget {

    data class ImageView(val value: android.widget.ImageView) : ImageTarget()

    /**
     * The failure callback receives a Drawable, not an exception.
     */
    data class Target(
        val onLoadingSuccess: (Drawable) -> Unit,
        val onLoadingFailed: (Drawable) -> Unit
    ) : ImageTarget()

}
