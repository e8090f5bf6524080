/*
 * Wraps an advertisement image banner for the explore feed. It exposes the banner's action and an
 * aspect ratio computed once from the image's width and height, which may be null.
 */
package explore.feed

import app.theme.LabelViews
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

data class AdvertisementImageBannerItem(
    val entity: ExploreFeedHolderEntity.AdvertisementImageBanner
) : ExploreFeedItem() {
    val aspectRatio: Float? = LabelViews.computeRatio(entity.imageWidth, entity.imageHeight)
    val action: ExploreFeedHolderEntity.ExploreFeedBannerAction get() = entity.action
}
