package explore.feed

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

/**
 * A row that opens a section of the feed, compared by its entity.
 */
sealed class SectionItem : ExploreFeedItem() {
    abstract val entity: ExploreFeedHolderEntity.UpdatesBanner
}
