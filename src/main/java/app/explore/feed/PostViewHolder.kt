/*
 * Renders a feed post row: the first post image, the author's avatar and name, the publish time,
 * expandable text, an optional header and an embedded place view with bookmark, phone and badge
 * actions. All tap listeners are wired once in init and read the item field, so bind must store an
 * item before any tap arrives. When the adapter passes payloads, bind only refreshes the place
 * section or the bookmark icon named in them; otherwise it redraws the whole row.
 */
package app.explore.feed

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.R
import app.blurhash.BlurHashBitmapCache
import app.databinding.ItemPostBinding
import app.theme.hide
import app.theme.loadBlurHash
import app.theme.loadImage
import app.theme.setVisible
import app.theme.show
import badge.InlineIcon
import explore.feed.PostItem
import ir.obredex.domain.entity.poi.PoiEntity

class PostViewHolder(
    vg: ViewGroup,
    private val blurHash: BlurHashBitmapCache,
    onPoiClickListener: (PoiEntity.Preview) -> Unit,
    onImageClickListener: (PostItem) -> Unit,
    onTextClickListener: (PostItem, isExpanded: Boolean?) -> Unit,
    onBookmarkClickListener: (PostItem) -> Unit,
    onPhoneClickListener: (PostItem) -> Unit,
    onPoiBadgeClickListener: (PostItem, inlineIcon: InlineIcon) -> Unit,
    onProfileImageClickListener: (PostItem) -> Unit,
    onProfileNameClickListener: (PostItem) -> Unit
) : FeedViewHolder<PostItem>(vg, R.layout.item_post) {
    private val binding = ItemPostBinding.bind(itemView)

    lateinit var item: PostItem

    private val placeholder = ColorDrawable(
        ContextCompat.getColor(itemView.context, R.color.secondary_background)
    )

    init {
        binding.poiView.setOnClickListener {
            onPoiClickListener(item.entity.poi)
        }
        binding.ivImage.setOnClickListener {
            onImageClickListener(item)
        }
        // When the text shows a more/less toggle, a tap flips the expansion and reports the new
        // state; otherwise the listener gets null in place of a state.
        binding.tvText.setOnClickListener {
            if (binding.tvText.isMoreLessVisible()) {
                binding.tvText.isExpanded = !binding.tvText.isExpanded
                onTextClickListener(item, binding.tvText.isExpanded)
            } else
                onTextClickListener(item, null)
        }
        binding.poiView.onBookmarkClickListener = {
            onBookmarkClickListener(item)
        }
        binding.poiView.onPhoneClickListener = {
            onPhoneClickListener(item)
        }
        binding.poiView.onPoiBadgeClickListener = {
            onPoiBadgeClickListener(item, it)
        }

        binding.ivProfileImage.setOnClickListener {
            onProfileImageClickListener(item)
        }

        binding.tvProfileName.setOnClickListener {
            onProfileNameClickListener(item)
        }
    }

    /**
     * Markers placed in the adapter's payload lists to ask for a partial rebind: BookmarkPayload
     * redraws only the bookmark icon, and PoiInfoPayload rebinds the whole place view.
     */
    object BookmarkPayload
    object PoiInfoPayload

    override fun bind(item: PostItem, list: List<Any>?) {
        super.bind(item, list)
        this.item = item
        val post = item.entity
        // Expansion is reset on every bind, payload-only binds included, so a recycled or
        // refreshed row starts collapsed.
        binding.tvText.isExpanded = false
        // Only the first payload entry is read, and it must itself be a List. For example, list =
        // [[BookmarkPayload]] calls only updateBookmark, and markers this class does not know are
        // ignored.
        if (!list.isNullOrEmpty()) {
            (list[0] as List<*>).forEach {
                when (it) {
                    is PoiInfoPayload -> {
                        bindPoi(item)
                    }
                    is BookmarkPayload -> {
                        updateBookmark(item.isBookmarked)
                    }
                }
            }
        } else {
            if (post.postImages.isEmpty()) {
                binding.ivImage.hide(false)
            } else {
                binding.ivImage.show()
                // Only the first image is shown, even when a post has several.
                val postImageEntity = post.postImages.first()
                val blurHash = postImageEntity.blurHash
                // With a blur hash, the preview loads through the shared bitmap cache, with width
                // 100 and height 75 passed for the hash; without one, the colored placeholder is
                // shown while it loads.
                if (blurHash != null) {
                    binding.ivImage.loadBlurHash(
                            postImageEntity.preview,
                            blurHash,
                            this.blurHash,
                            width = 100,
                            height = 75
                    )
                } else {
                    binding.ivImage.loadImage(postImageEntity.preview, placeholder = placeholder)
                }
            }
            val postAuthor = post.post.author
            // A null or empty avatar URL falls back to the bundled profile placeholder, which also
            // replaces any avatar left over from a recycled row.
            if (!postAuthor.imageUrl.isNullOrEmpty()) {
                binding.ivProfileImage.loadImage(postAuthor.imageUrl!!, placeholder = placeholder)
            } else {
                binding.ivProfileImage.setImageResource(R.drawable.ut_ic_profile_place_holder_24dp)
            }
            binding.tvProfileName.text = postAuthor.fullName
            binding.tvDate.text = post.post.published
            binding.tvText.setText(post.text)
            bindTitle(item)
            bindPoi(item)
            updateBookmark(item.isBookmarked)
        }
    }

    private fun updateBookmark(bookmarked: Boolean) {
        binding.poiView.updateBookmarkIcon(bookmarked)
    }

    private fun bindPoi(item: PostItem) {
        binding.poiView.bindPoi(item.entity.poi, item.distance, item.isBookmarked)
    }

    /**
     * The header line is shown only when the item's header is non-null and non-empty.
     */
    private fun bindTitle(item: PostItem) {
        if (!item.header.isNullOrEmpty()) {
            binding.tvTitle.setVisible(true)
            binding.tvTitle.text = item.header
        } else {
            binding.tvTitle.setVisible(false)
        }
    }
}
