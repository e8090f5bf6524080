/*
 * Pairs a post feed entry with an optional distance text. It forwards the post's header, token and
 * bookmark flag, plus its Poi's phone.
 */
package explore.feed

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

data class PostItem(
    val entity: ExploreFeedHolderEntity.Post,
    val distance: String?
) : ExploreFeedItem() {
    val phone get() = entity.post.poi.phone
    val header get() = entity.header
    val postToken get() = entity.post.token
    val isBookmarked get() = entity.post.isBookmarked
}
