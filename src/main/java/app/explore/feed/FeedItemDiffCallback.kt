package app.explore.feed

import androidx.recyclerview.widget.DiffUtil
import explore.feed.AdvertisementImageBannerItem
import explore.feed.BundlesItem
import explore.feed.EmptyItem
import explore.feed.ExploreFeedItem
import explore.feed.NoticeItem
import explore.feed.PoiItem
import explore.feed.PoiListingItem
import explore.feed.PostItem
import explore.feed.SectionItem
import explore.feed.TextBannerItem

class FeedItemDiffCallback : DiffUtil.ItemCallback<ExploreFeedItem>() {
    override fun areItemsTheSame(oldItem: ExploreFeedItem, newItem: ExploreFeedItem): Boolean {
        // Posts match by postToken. Other types use full equality, so any field change makes the
        // entries count as different items.
        // Every EmptyItem matches every other EmptyItem. The when has no else branch, so each new
        // ExploreFeedItem subtype needs a branch here.
        return when (oldItem) {
            is PostItem -> newItem is PostItem && oldItem.postToken == newItem.postToken
            is SectionItem -> oldItem == newItem
            is TextBannerItem -> oldItem == newItem
            is AdvertisementImageBannerItem -> oldItem == newItem
            is PoiListingItem -> oldItem == newItem
            is BundlesItem -> oldItem == newItem
            is NoticeItem -> oldItem == newItem
            is PoiItem -> oldItem == newItem
            is EmptyItem -> true
        }
    }

    override fun areContentsTheSame(oldItem: ExploreFeedItem, newItem: ExploreFeedItem): Boolean {
        // The class check comes first, so the casts below never throw.
        if (oldItem.javaClass != newItem.javaClass) return false

        // Posts are compared in full. For other types only one key field is compared; changes to
        // other fields do not count as a content change.
        return when (oldItem) {
            is PostItem -> oldItem == (newItem as PostItem)
            is SectionItem -> oldItem.entity == (newItem as SectionItem).entity
            is TextBannerItem -> oldItem.entity.action == (newItem as TextBannerItem).entity.action
            is AdvertisementImageBannerItem -> oldItem.action == (newItem as AdvertisementImageBannerItem).action
            is PoiListingItem -> oldItem.entity.title == (newItem as PoiListingItem).entity.title
            is BundlesItem -> oldItem.entity.slug == (newItem as BundlesItem).entity.slug
            is NoticeItem -> oldItem.description == (newItem as NoticeItem).description
            is PoiItem -> oldItem.poi.id == (newItem as PoiItem).poi.id
            is EmptyItem -> true
        }
    }

    override fun getChangePayload(oldItem: ExploreFeedItem, newItem: ExploreFeedItem): Any? {
        // Returns a list, which is empty when no tracked field changed, or null (a full rebind)
        // when a post changed in more than its distance and bookmark.
        val payload = mutableListOf<Any>()
        if (oldItem is PostItem && newItem is PostItem) {
            val oldPost = oldItem.entity.post.copy(savedPlaceEntity = newItem.entity.post.savedPlaceEntity)
            if (oldItem.entity.copy(post = oldPost) != newItem.entity) return null
            // A distance change maps to the title payload, and a bookmark toggle maps to the title
            // style payload.
            if (oldItem.distance != newItem.distance) payload += PostViewHolder.PoiInfoPayload
            if (oldItem.isBookmarked != newItem.isBookmarked) payload += PostViewHolder.BookmarkPayload
        } else if (oldItem is TextBannerItem && newItem is TextBannerItem) {
            // Toggling loading on a TextBannerItem maps to TextBannerViewHolder.ToggleStatePayload.
            if (oldItem.isLoading != newItem.isLoading) payload += TextBannerViewHolder.ToggleStatePayload
        }
        return payload
    }
}
