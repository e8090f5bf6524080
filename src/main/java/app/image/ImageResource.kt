/*
 * Wraps an image as a resource id or a Drawable; each getter reads its subclass's own field, and
 * the id variant passes null to the base.
 */
package app.image

sealed class ImageResource<T>(private val value: T?) {
    data class ResourceIdSource(private var value: Int) : ImageResource<Int>(null) {
        fun getResourceId(): Int {
            return value
        }
    }

    data class DrawableSource(private val value: android.graphics.drawable.Drawable) :
        ImageResource<android.graphics.drawable.Drawable>(value) {
        fun getDrawable(): android.graphics.drawable.Drawable {
            return value
        }
    }
}
