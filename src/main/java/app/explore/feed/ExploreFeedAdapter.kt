/*
 * Drives the explore feed list. Each ExploreFeedItem subtype maps to a view-type constant, and
 * each constant maps to a view holder built with the matching callbacks. Items arrive through
 * submitItems or replaceItemsKeepingFooter, and ListAdapter diffs them with FeedItemDiffCallback.
 * The adapter holds the callbacks, a BlurHashBitmapCache and two recycled-view pools, and hands
 * them to holders when they are created. When the trailing placeholder item is bound, onLoadMore
 * lets the owner fetch the next page.
 */
package app.explore.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.blurhash.BlurHashBitmapCache
import explore.feed.AdvertisementImageBannerItem
import explore.feed.BundlesItem
import explore.feed.EmptyItem
import explore.feed.ExploreFeedItem
import explore.feed.NoticeItem
import explore.feed.PoiItem
import explore.feed.PoiListingItem
import explore.feed.PostItem
import explore.feed.TextBannerItem
import explore.feed.UpdatesBannerItem
import badge.InlineIcon
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionEntity
import ir.obredex.domain.entity.poi.PoiEntity
import app.util.AppLogger
import app.util.nullIfEmpty
import app.util.sliceByRange

class ExploreFeedAdapter(
    private val baladLogger: AppLogger
) : ListAdapter<ExploreFeedItem, FeedViewHolder<*>>(FeedItemDiffCallback()) {

    /**
     * Every callback must be assigned before the first holder is created. onCreateViewHolder reads
     * them, and reading an unassigned lateinit property throws.
     */
    lateinit var onPoiItemClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiItemCallClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiItemNavigationClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiItemImageClick: (PoiEntity.Preview, Int) -> Unit
    lateinit var onPoiBadgeClick: (PoiEntity.Preview, InlineIcon) -> Unit
    lateinit var onLoadMore: () -> Unit

    lateinit var onPostPoiClick: (PoiEntity.Preview) -> Unit
    lateinit var onPostImageClick: (PostItem) -> Unit
    lateinit var onPostTextClick: (PostItem, Boolean?) -> Unit
    lateinit var onPostBookmarkClick: (PostItem) -> Unit
    lateinit var onPostPhoneClick: (PostItem) -> Unit
    lateinit var onPostPoiBadgeClick: (PostItem, InlineIcon) -> Unit
    lateinit var onPostProfileImageClick: (PostItem) -> Unit
    lateinit var onPostProfileNameClick: (PostItem) -> Unit

    lateinit var onUpdatesBannerClicked: (UpdatesBannerItem) -> Unit
    lateinit var onTextBannerClicked: (TextBannerItem) -> Unit
    lateinit var onAdvertisementImageBannerClicked: (AdvertisementImageBannerItem) -> Unit
    lateinit var onAdvertisementBadgeClicked: (AdvertisementImageBannerItem) -> Unit

    lateinit var onListingPoiClicked: (PoiEntity.Preview) -> Unit
    lateinit var onListingSeeMoreButtonClicked: (PoiListingItem) -> Unit
    lateinit var onListingSeeMoreLastItemClicked: (PoiListingItem) -> Unit

    lateinit var onBundleClick: (BundleShortcutEntity) -> Unit
    lateinit var onSuggestionSubmit: (String, ExploreFeedSuggestionEntity) -> Unit

    /**
     * One cache is shared by every PostViewHolder this adapter creates.
     */
    private val itemHelper: BlurHashBitmapCache = BlurHashBitmapCache()
    /**
     * The shared pools let the nested lists inside different bundle and listing rows reuse each
     * other's child views.
     */
    private val bundleViewPool = RecyclerView.RecycledViewPool()
    private val listingViewPool = RecyclerView.RecycledViewPool()

    fun submitItems(newItems: List<ExploreFeedItem>, commitCallback: () -> Unit) {
        // ListAdapter diffs in the background. commitCallback runs only after the new list is
        // committed, so work that depends on currentList belongs there.
        submitList(newItems) { commitCallback() }
    }

    fun replaceItemsKeepingFooter(newItems: List<ExploreFeedItem>) {
        // Works on a copy of currentList, so submitting it hands ListAdapter a new list instance
        // to diff against the old one.
        with(currentList.toMutableList()) {
//            remove bottom item if it's empty
            if (isEmpty()) {
                baladLogger.logError("ClonedList must not be empty, because it must have items and get newItems")
            }

            // Drops the trailing placeholder before appending. For example, [post, post, empty]
            // plus [poi, empty] becomes [post, post, poi, empty], so only the new page's
            // placeholder remains.
            if (last() is EmptyItem) removeAt(lastIndex)

            addAll(newItems)

            submitList(this)
        }
    }

    fun getItemsInRange(range: IntRange): List<ExploreFeedItem> {
        return currentList.sliceByRange(range)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch. Adding an ExploreFeedItem subtype needs a branch here, a
        // new constant, and a case in onCreateViewHolder.
        return when (currentList[position]) {
            is PostItem -> VIEW_TYPE_POST
            is TextBannerItem -> VIEW_TYPE_TEXT_BANNER
            is UpdatesBannerItem -> VIEW_TYPE_UPDATE_BANNER
            is AdvertisementImageBannerItem -> VIEW_TYPE_ADVERTISEMENT_IMAGE_BANNER
            is PoiListingItem -> VIEW_TYPE_POI_LISTING
            is BundlesItem -> VIEW_TYPE_BUNDLE
            is EmptyItem -> VIEW_TYPE_LAZY
            is NoticeItem -> VIEW_TYPE_NOTICE
            is PoiItem -> VIEW_TYPE_POI
        }
    }

    override fun onBindViewHolder(holder: FeedViewHolder<*>, position: Int) {
        // Full binds go through the payload overload with an empty list.
        onBindViewHolder(holder, position, listOf())
    }

    override fun onBindViewHolder(
        holder: FeedViewHolder<*>,
        position: Int,
        payloads: List<Any>
    ) {
        // The cast below holds because the holder was created for this position's view type, and
        // that holder class binds this item type.
        val item = currentList[position]

        (holder as FeedViewHolder<ExploreFeedItem>).bind(item, payloads.nullIfEmpty())

        // Binding the trailing placeholder asks for the next page
        if (holder is PlaceholderHolder) {
            // This runs on every bind of the placeholder, rebinds included, so onLoadMore can be
            // called more than once for one page.
            onLoadMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder<*> {
        // Callbacks are read when the holder is created, so reassigning a callback later does not
        // reach holders that already exist.
        return when (viewType) {
            VIEW_TYPE_POI -> {
                PoiHolder(
                    parent,
                    onPoiItemClick,
                    onPoiItemCallClick,
                    onPoiItemNavigationClick,
                    onPoiItemImageClick,
                    onPoiBadgeClick
                )
            }
            VIEW_TYPE_POST -> {
                PostViewHolder(
                    parent,
                    itemHelper,
                    onPostPoiClick,
                    onPostImageClick,
                    onPostTextClick,
                    onPostBookmarkClick,
                    onPostPhoneClick,
                    onPostPoiBadgeClick,
                    onPostProfileImageClick,
                    onPostProfileNameClick
                )
            }
            VIEW_TYPE_TEXT_BANNER -> {
                TextBannerViewHolder(parent, onTextBannerClicked)
            }
            VIEW_TYPE_UPDATE_BANNER -> {
                UpdatesBannerViewHolder(parent, onUpdatesBannerClicked)
            }
            VIEW_TYPE_ADVERTISEMENT_IMAGE_BANNER -> {
                AdvertisementImageViewHolder(
                    parent,
                    onAdvertisementImageBannerClicked,
                    onAdvertisementBadgeClicked
                )
            }
            VIEW_TYPE_POI_LISTING -> {
                PoiListingHolder(
                    parent,
                    listingViewPool,
                    onListingPoiClicked,
                    onListingSeeMoreButtonClicked,
                    onListingSeeMoreLastItemClicked
                )
            }
            VIEW_TYPE_BUNDLE -> {
                BundlesHolder(parent, bundleViewPool, onBundleClick)
            }
            VIEW_TYPE_NOTICE -> {
                SuggestionViewHolder(parent, onSuggestionSubmit)
            }
            VIEW_TYPE_LAZY -> {
                PlaceholderHolder(parent)
            }
            else -> error("We don't support this type")
        }
    }

    /**
     * Each value must stay distinct, because getItemViewType and onCreateViewHolder match on them
     * to pair items with holders.
     */
    companion object {
        const val VIEW_TYPE_POST = 1
        const val VIEW_TYPE_UPDATE_BANNER = 2
        const val VIEW_TYPE_TEXT_BANNER = 3
        const val VIEW_TYPE_ADVERTISEMENT_IMAGE_BANNER = 4
        const val VIEW_TYPE_POI_LISTING = 5
        const val VIEW_TYPE_BUNDLE = 6
        const val VIEW_TYPE_LAZY = 7
        const val VIEW_TYPE_NOTICE = 8
        const val VIEW_TYPE_POI = 9
    }
}
