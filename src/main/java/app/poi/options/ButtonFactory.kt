/*
 * Builds one styled MaterialButton for the options bar from a layout resource. It applies the
 * given colors or theme fallbacks, sets the text, and adds an optional icon taken from a web URL
 * or a drawable resource. The returned button is not attached to rootView; the caller adds it.
 */
package app.poi.options

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.util.Validators
import app.image.ImageSource
import app.image.ImageTarget
import com.google.android.material.button.MaterialButton
import image.glide.GlideLoader
import image.glide.ImageRequest
import ir.obredex.R

/**
 * Factory for creating dynamic buttons
 */
object ButtonFactory {

    fun createButton(
        rootView: ViewGroup,
        context: Context,
        text: String,
        textColor: Int?,
        backgroundColor: Int?,
        borderColor: Int?,
        iconColor: Int?,
        iconUrl: String? = null,
        iconRes: Int? = null,
    ): MaterialButton {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot false uses rootView only for layout params, so the button is
        // returned detached.
        val button = inflater.inflate(R.layout.intro_bottom_nav_btn, rootView, false) as MaterialButton

        // Apply colors
        button.setTextColor(textColor ?: ContextCompat.getColor(context, R.color.gray_primary))
        button.backgroundTintList =
            ColorStateList.valueOf(backgroundColor ?: ContextCompat.getColor(context, R.color.white))
        // The ripple is always black with alpha 40 of 255, about 16% opacity, whatever the other
        // colors are.
        button.rippleColor = ColorStateList.valueOf(
            ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.black),
                40,
            ),
        )
        button.strokeColor =
            ColorStateList.valueOf(borderColor ?: ContextCompat.getColor(context, R.color.gray_secondary))

        // Set text
        button.text = text

        // Configure icon
        if (!iconUrl.isNullOrBlank() && Validators.isWebUrl(iconUrl)) {
            // Load icon from URL
            val imageRequest = ImageRequest.ImageRequestBuilder()
                .setImageSource(ImageSource.UrlSource(iconUrl))
                .setLoadInto(
                    ImageTarget.CallbackTarget(
                        onLoadingSuccess = { drawable ->
                            button.icon = drawable
                            button.iconTint = iconColor?.let(ColorStateList::valueOf)
                        },
                        onLoadingFailed = {},
                    ),
                )
                .build()

            // The icon and its tint are set asynchronously, only when loading succeeds; on failure
            // the button keeps no icon. A valid URL wins over iconRes when both are given.
            GlideLoader.load(context, imageRequest)
        } else if (iconRes != null) {
            // Use resource icon
            button.setIconResource(iconRes)
            // Resource icons always use the icon_primary tint; iconColor applies only to icons
            // loaded from a URL.
            button.iconTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_primary))
        }

        // Mark as dynamic action button
        button.tag = "dynamic_action_button"
        // The binder later appends the button type key to this tag.
        return button
    }
}
