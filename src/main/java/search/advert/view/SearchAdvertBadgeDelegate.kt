/*
 * Extends the shared search adapter for advert POI items by adding a badge icon after the base
 * bind. The icon is added only when the holder is a SearchPoiViewHolder exposing a badge binding.
 * Items count as the same entry only when fully equal, so any change is treated as a new item
 * rather than an update in place.
 */
package search.advert.view

import android.view.View
import app.databinding.SearchAdvertBadgeBinding
import app.image.ImageSource
import app.search.action.SearchActionListener
import app.search.item.SearchPoiExactItem
import app.search.items.BaseSearchAdapter
import app.search.items.SearchPoiViewHolder
import app.mapui.BaseViewHolder
import image.glide.GlideLoader
import image.glide.ImageRequest

class SearchAdvertBadgeDelegate(searchActionHandler: SearchActionListener) :
    BaseSearchAdapter<SearchPoiExactItem.AdvertItem>(searchActionHandler) {

    override val modelClass = SearchPoiExactItem.AdvertItem::class.java

    override fun areItemsTheSame(
        oldItem: SearchPoiExactItem.AdvertItem,
        newItem: SearchPoiExactItem.AdvertItem
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: SearchPoiExactItem.AdvertItem,
        newItem: SearchPoiExactItem.AdvertItem
    ) = oldItem == newItem

    private fun bindBadgeIcon(binding: SearchAdvertBadgeBinding, item: SearchPoiExactItem.AdvertItem) {
        // Safe calls make a missing advertProperties, badge or icon all yield null, and a null or
        // blank value hides the badge.
        val badgeIcon = item.advertProperties?.badge?.icon
        if (!badgeIcon.isNullOrBlank()) {
            GlideLoader.loadInto(
                binding.root.context, binding.ivAdvertBadge,
                ImageRequest.Builder().setImageSource(
                    ImageSource.UrlSource(item.advertProperties?.badge?.icon!!)
                ).build()
            )
            // Visibility is set on both branches on every bind. A reused holder therefore never
            // keeps an earlier item's icon state.
            binding.ivAdvertBadge.visibility = View.VISIBLE
        } else {
            binding.ivAdvertBadge.visibility = View.GONE
        }
    }

    override fun bind(
        model: SearchPoiExactItem.AdvertItem,
        viewHolder: BaseViewHolder<SearchPoiExactItem.AdvertItem>
    ) {
        super.bind(model, viewHolder)
        // Any other holder type gives null, and the badge step is then skipped.
        val itemBinding = (viewHolder as? SearchPoiViewHolder<SearchPoiExactItem.AdvertItem>)?.binding
        itemBinding?.let { binding -> bindBadgeIcon(binding, model) }
    }
}
