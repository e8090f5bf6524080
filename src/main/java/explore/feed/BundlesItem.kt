package explore.feed

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

/**
 * A row of bundle shortcuts.
 */
data class BundlesItem(
    val entity: ExploreFeedHolderEntity.Bundles
) : ExploreFeedItem()
