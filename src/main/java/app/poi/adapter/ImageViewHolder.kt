/*
 * Sizes one image row and loads its picture with Picasso. Every row starts at 70% of the screen
 * width. A lone image is widened to the screen width minus the side margin on both sides, and a
 * reused row left at that width is shrunk back. The requested image width matches the width the
 * row gets in the same bind. Clicks report the holder's adapter position to the callback.
 */
package app.poi.adapter

import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemImageBinding
import app.theme.getDimensionPx
import app.theme.getThemeColor
import app.theme.setVisible
import app.util.AutoRotateOption
import app.util.ImageOptions
import app.util.ImageTarget
import app.util.withImageParam
import com.squareup.picasso.Picasso

class ImageViewHolder(
    private val viewBinding: ItemImageBinding,
    private val onClickListener: (Int) -> Unit,
    private val displayMetrics: DisplayMetrics
) : RecyclerView.ViewHolder(viewBinding.root) {
    private val widthScale = 0.7F
    private val sidePadding = getDimensionPx(itemView.context, R.dimen.activity_vertical_margin)
    /**
     * For example, with a 1080-pixel screen and a 16-pixel margin this is 1080 - 32 = 1048, while
     * a multi-image row is (1080 * 0.7).toInt() = 756.
     */
    private val availableWidth: Int
        get() = displayMetrics.widthPixels - (sidePadding * 2)

    init {
        // This relies on the row already having layout params, which inflating against the parent
        // gives it.
        val params = itemView.layoutParams
        params.width = (displayMetrics.widthPixels * widthScale).toInt()
        itemView.layoutParams = params
        viewBinding.image.setOnClickListener(::handleClick)

    }

    private fun handleClick(view: View) {
        // RecyclerView reports NO_POSITION (-1) here if the row is clicked while its position is
        // not yet known.
        onClickListener(adapterPosition)
    }

    fun bindImage(url: String, imageCount: Int, showMore: Boolean) {
        val params = itemView.layoutParams
        // Requested at the width the row will have once this bind has sized it.
        val targetIdentifier = ImageTarget.Width(
            if (imageCount == 1) availableWidth else (displayMetrics.widthPixels * widthScale).toInt()
        )
        Picasso
            .get()
            .load(
                url.withImageParam(
                    ImageOptions(
                        targetIdentifier,
                        autoRotate = AutoRotateOption.AutoRotateEnabled
                    )
                )
            )
            .placeholder(
                ColorDrawable(itemView.context.getThemeColor(R.attr.colorSurface))
            )
            .into(viewBinding.image)
        // The width is set after the load request so the row matches the width that was requested.
        // Lone images always take the full available width.
        if (imageCount == 1) {
            params.width = availableWidth
            itemView.layoutParams = params
        } else if (params.width == availableWidth) {
            params.width = (displayMetrics.widthPixels * widthScale).toInt()
            itemView.layoutParams = params
        }
        // The "show more" overlay only covers the last image
        viewBinding.frameShowImageMore.setVisible(showMore && adapterPosition == (imageCount - 1))

    }

}
