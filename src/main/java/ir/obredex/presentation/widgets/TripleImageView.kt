/*
 * Frame view with three image slots that loads up to three URLs in order, with placeholder, fit
 * and center crop. Any slot whose URL is missing or blank is hidden. Callers must handle the empty
 * state themselves.
 */
package ir.obredex.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.imageview.ShapeableImageView
import app.databinding.ThreeImageBinding
import ir.obredex.R
import app.theme.hide
import app.theme.loadImage
import app.theme.show

class TripleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding: ThreeImageBinding = ThreeImageBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The order matches the loop index in setImages: slot i shows images[i].
     */
    private val imageViews: List<ShapeableImageView> = listOf(binding.firstImage, binding.secondImage, binding.thirdImage)

    fun setImages(images: List<String>) {
        // As expected, this view is not design to work with empty images list
        if (images.isEmpty())
            throw IllegalStateException("You are not allowed to pass an empty list here. You should handle empty state by yourself")
        // Exactly three slots are visited, so URLs after the third are ignored.
        for (i in 0..2) {
            // The lastIndex test runs first so short lists are never indexed past their end, e.g.
            // with two URLs, slot 2 fails it and is hidden.
            val isValid = (i <= images.lastIndex && !images[i].isBlank())
            val imageView = imageViews[i]
            if (!isValid) {
                imageView.hide(false)
            } else {
                imageView.show()
                imageView.loadImage(
                    url = images[i],
                    placeholderResId = R.drawable.ic_toman,
                    fit = true,
                    centerCrop = true,
                    noFade = false
                )
            }
        }
    }
}
