/*
 * Wraps a text banner entry together with a loading flag and exposes the banner's action.
 */
package explore.feed

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

data class TextBannerItem(
    val entity: ExploreFeedHolderEntity.TextBanner,
    val isLoading:Boolean,
) :
    ExploreFeedItem() {
    val action: ExploreFeedHolderEntity.ExploreFeedBannerAction get() = entity.action
}
