/*
 * Wraps a notice entity for the explore feed and forwards its description, header, image and
 * suggestion unchanged.
 */
package explore.feed

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

data class NoticeItem(
    val entity: ExploreFeedHolderEntity.Notice
) : ExploreFeedItem() {
    val description get() = entity.description
    val header get() = entity.header
    val image get() = entity.image
    val suggestion get() = entity.suggestion
}
