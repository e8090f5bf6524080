package app.theme

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

/**
 * Inflates a row layout unattached, for holders that bind their view binding to itemView.
 */
fun ViewGroup.inflateBinding(@LayoutRes layoutRes: Int): View = inflateView(layoutRes)

/**
 * Picasso fades in by default; [crossFade] false turns the fade off.
 */
fun ImageView.loadImage(
    url: String,
    @DrawableRes placeholderResId: Int? = null,
    centerCrop: Boolean = false,
    crossFade: Boolean,
) = loadImage(url, placeholderResId, centerCrop = centerCrop, noFade = !crossFade)

/**
 * [fallbackDrawable] shows while loading and when the load fails; [shouldRoundCorner] clips the
 * view to rounded corners.
 */
fun ImageView.loadImage(
    url: String,
    @DrawableRes fallbackDrawable: Int,
    centerCrop: Boolean = false,
    shouldRoundCorner: Boolean,
) {
    if (shouldRoundCorner) {
        val radius = resources.displayMetrics.density * 8
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
    val request = Picasso.get().load(url).placeholder(fallbackDrawable).error(fallbackDrawable)
    if (centerCrop) {
        request.fit().centerCrop()
    }
    request.into(this)
}

/**
 * [errorDrawable] shows when the load fails; nothing shows while loading.
 */
fun ImageView.loadImage(url: String?, @DrawableRes errorDrawable: Int) {
    Picasso.get().load(url).error(errorDrawable).into(this)
}

/**
 * [resizeMode] fits the picture into the view, keeping its shape; [disableShimmer] drops the
 * fade-in, so the picture shows at once.
 */
fun ImageView.loadImage(url: String?, resizeMode: Boolean, disableShimmer: Boolean) {
    val request = Picasso.get().load(url)
    if (resizeMode) {
        request.fit().centerInside()
    }
    if (disableShimmer) {
        request.noFade()
    }
    request.into(this)
}

/**
 * Thumbnails of result rows: [useThumbnailCache] keeps the picture in the memory cache,
 * [useDiskCache] lets it come from the disk cache; with both false it is fetched again.
 */
@JvmName("loadThumbnail")
fun ImageView.loadImage(
    url: String?,
    @DrawableRes placeholderResId: Int? = null,
    useThumbnailCache: Boolean,
    useDiskCache: Boolean,
) {
    val request = Picasso.get().load(url)
    if (!useThumbnailCache) {
        request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
    }
    if (!useDiskCache) {
        request.networkPolicy(NetworkPolicy.NO_CACHE)
    }
    placeholderResId?.let { request.placeholder(it) }
    request.into(this)
}

/**
 * Hides this view and [others] as GONE.
 */
fun View.hideAll(vararg others: View) {
    hide(false)
    others.forEach { it.hide(false) }
}
