package explore.feed

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

/**
 * The banner that leads to the feed's updates.
 */
data class UpdatesBannerItem(
    override val entity: ExploreFeedHolderEntity.UpdatesBanner
) : SectionItem() {
    val action: ExploreFeedHolderEntity.ExploreFeedBannerAction get() = entity.action
}
