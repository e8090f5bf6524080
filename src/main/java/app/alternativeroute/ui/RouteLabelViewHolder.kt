/*
 * Shows a route label as a Material button whose text, background color, text color and optional
 * icon come from a RouteLabel. bind applies the colors through resolveColor, which uses a fallback
 * color resource when a color string is missing or does not parse. If the label has an image URL,
 * Picasso loads it into a RouteIconTarget that puts the bitmap on the button as its icon.
 * clearImage cancels that pending load. A click on the button is passed on to its parent view.
 */
package app.alternativeroute.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.mapbox.api.directions.v5.models.RouteLabel
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class RouteLabelViewHolder(vg: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(vg.context)
        .inflate(
            R.layout.item_route_label,
            vg, false
        )
) {
    /**
     * Holds the Picasso target for the current bind so clearImage can cancel its request; null
     * when no load was started or after clearing.
     */
    private var target: Target? = null
    /**
     * Starts from the fallback resource color and replaces it only if the string parses, e.g.
     * "#FF0000" gives red, while "abc" or an empty string keeps the fallback.
     */
    private fun resolveColor(context: Context, colorString: String?, fallbackRes: Int): Int {
        var resolved = ContextCompat.getColor(
            context, fallbackRes
        )
        if (!colorString.isNullOrEmpty()) {
            // A parse failure is swallowed, so the fallback resolved above stays in place.
            try {
                resolved = Color.parseColor(colorString)
            } catch (illegalArgumentException: IllegalArgumentException) {
            }
        }
        return resolved
    }

    fun bind(routeLabel: RouteLabel) {
        (itemView as MaterialButton).apply {
            text = routeLabel.title
            // The background uses the label's secondary color and the text uses its primary color,
            // each with its own fallback resource.
            setBackgroundColor(resolveColor(context, routeLabel.secondaryColor, R.color.c6))
            setTextColor(resolveColor(context, routeLabel.primaryColor, R.color.c13))
            if (routeLabel.imageUrl.isNullOrEmpty()) {
                icon = null
            } else {
                // A new target is made on each bind with a URL, replacing any earlier reference
                // without cancelling its request.
                target = RouteIconTarget(this)
                Picasso.get().load(routeLabel.imageUrl)
                    .into(target!!)
                // The icon tint also comes from the primary color, but with a different fallback
                // resource than the text color.
                iconTint = ColorStateList.valueOf(
                    resolveColor(
                        context,
                        routeLabel.primaryColor,
                        R.color.c11
                    )
                )
            }
        }
    }

    /**
     * Cancels any pending icon load for this holder and drops the target reference.
     */
    fun clearImage() {
        target?.let {
            Picasso.get().cancelRequest(it)
        }
        target = null
    }

    init {
        // The parent is read when the click happens and cast to View, so the button must be
        // attached to a parent by then.
        itemView.setOnClickListener {
            (itemView.parent as View).performClick()
        }
    }

    /**
     * Sets the loaded bitmap as the button's icon; a failed load or the prepare step leaves the
     * button untouched.
     */
    private class RouteIconTarget(private val button: MaterialButton) : Target {
        override fun onBitmapLoaded(
            bitmap: Bitmap?,
            from: Picasso.LoadedFrom?
        ) {
            button.icon = BitmapDrawable(button.context.resources, bitmap)
        }

        override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {}
        override fun onPrepareLoad(drawable: Drawable?) {}
    }
}
