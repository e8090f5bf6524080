/*
 * Shows a feed updates banner as a single image, with a colored placeholder while it loads, and
 * passes the bound item to the listener when the image is tapped. bind ignores payloads and
 * reloads the image on every call. The click handler reads the lateinit item, so a tap before the
 * first bind would throw.
 */
package app.explore.feed

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.R
import app.databinding.ItemUpdatesBannerBinding
import app.theme.loadImage
import explore.feed.UpdatesBannerItem

class UpdatesBannerViewHolder(
    vg: ViewGroup,
    onBannerClickListener: (UpdatesBannerItem) -> Unit
) : FeedViewHolder<UpdatesBannerItem>(vg, R.layout.item_updates_banner) {

    private val binding = ItemUpdatesBannerBinding.bind(itemView)

    lateinit var item: UpdatesBannerItem

    private val placeholder = ColorDrawable(
        ContextCompat.getColor(itemView.context, R.color.secondary_background)
    )

    init {
        binding.ivImage.setOnClickListener {
            onBannerClickListener(item)
        }
    }

    override fun bind(item: UpdatesBannerItem, list: List<Any>?) {
        super.bind(item, list)
        this.item = item
        val banner = item.entity
        binding.ivImage.loadImage(banner.image, placeholder = placeholder)
    }
}
