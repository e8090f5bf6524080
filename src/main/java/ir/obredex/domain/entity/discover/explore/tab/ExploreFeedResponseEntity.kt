package ir.obredex.domain.entity.discover.explore.tab

import ir.obredex.domain.entity.discover.explore.ExploreLinkButtonEntity

data class ExploreFeedResponseEntity(
    val pageTitle: String,
    val regionIdentifier: String,
    val holders: List<ExploreFeedHolderEntity>,
    val submitPostButton: ExploreLinkButtonEntity?,
    val forumConfig: ForumConfig?

) {
    /**
     * A page without any holders marks the end of the feed.
     */
    val isLastPage: Boolean get() {
        // A short but non-empty page still counts as having more to load.
        return holders.isEmpty()
    }

}
