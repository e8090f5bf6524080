/*
 * Binds one advert banner item into its view: background colour, image height, image and a text
 * badge. Taps on the whole item go to the action listener with the item's id and click action. The
 * item from the latest bind is stored, so the click handler set once in init always acts on the
 * current item. Each bind resets image height, image and badge visibility, because a reused holder
 * would otherwise keep the previous item's state.
 */
package search.advert.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.databinding.SearchAdvertBannerBinding
import app.image.ImageSource
import app.search.action.SearchActionListener
import app.search.item.SearchAdvertBannerItem
import app.search.list.BindingHolder
import app.theme.LabelViews
import app.theme.parseColorOrNull
import image.glide.GlideLoader
import image.glide.ImageRequest

class SearchAdvertViewHolder(
    private val parent: ViewGroup,
    private val viewBinding: SearchAdvertBannerBinding,
    private val searchActionHandler: SearchActionListener
) : BindingHolder<SearchAdvertBannerItem>(viewBinding) {

    private var item: SearchAdvertBannerItem? = null
    /**
     * Captured once at construction, so later changes to the parent's width do not affect image
     * heights.
     */
    private val parentWidth = parent.width
    /**
     * The image's height from the layout, given back to an item without an aspect ratio.
     */
    private val defaultImageHeight = viewBinding.ivAdvert.layoutParams.height
    /**
     * Created once with empty text inside flAdvert; each bind only restyles it and toggles its
     * visibility.
     */
    private var badgeView = LabelViews().addTextView(viewBinding.flAdvert, viewBinding.flAdvert.context, "")

    init {
        itemView.setOnClickListener(::onAdvertClick)
    }

    private fun onAdvertClick(view: View) {
        item?.let { safeItem ->
            safeItem.clickAction?.let {
                searchActionHandler.onPoiActionClick(safeItem.id, it, safeItem)
            }
        }
    }

    override fun bind(item: SearchAdvertBannerItem) {
        super.bind(item)
        this.item = item
        with(viewBinding) {
            item.searchAdvertProperties.backgroundColor?.let { backgroundColor ->
                if (backgroundColor.isNotBlank()) {
                    // Color.parseColor throws IllegalArgumentException on a non-blank string it
                    // cannot parse.
                    advertContainer.setBackgroundColor(Color.parseColor(backgroundColor))
                }
            }
            item.aspectRatio.let { ratio ->
                if (ratio != null) {
                    ivAdvert.adjustViewBounds = false
                    val ratioFloat = ratio.toFloat()
                    // Height is ratio times parent width: for example, ratio 0.5 with a 1000px
                    // parent gives 500px. adjustViewBounds is off so that this fixed height holds.
                    ivAdvert.layoutParams.height = (ratioFloat * parentWidth).toInt()
                    ivAdvert.requestLayout()
                } else {
                    ivAdvert.adjustViewBounds = true
                    ivAdvert.layoutParams.height = defaultImageHeight
                    ivAdvert.requestLayout()
                }
            }
            item.searchAdvertProperties.image?.let { imgUrl ->
                GlideLoader.loadInto(
                    ivAdvert.context, ivAdvert,
                    ImageRequest.Builder().setImageSource(ImageSource.UrlSource(imgUrl)).build()
                )
            }
            // Clears the drawable so a reused holder does not keep showing the previous item's
            // image.
            if (item.searchAdvertProperties.image == null) {
                ivAdvert.setImageDrawable(null)
            }
            val badge = item.entity.searchAdvertProperties.badge
            // A null badge or blank text hides the view; otherwise the existing view gets the new
            // text and colours.
            if (badge?.text.isNullOrBlank()) {
                badgeView.visibility = View.GONE
            } else {
                LabelViews().styleTextView(
                    badgeView,
                    badgeView.context,
                    badge?.text!!,
                    badge.textColor.parseColorOrNull(),
                    badge.backgroundColor.parseColorOrNull()
                )
                badgeView.visibility = View.VISIBLE
            }
        }
    }
}
