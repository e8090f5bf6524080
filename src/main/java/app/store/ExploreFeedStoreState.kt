package app.store

import android.os.Parcelable
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * With no arguments this is the idle state. Being a Set, loadingPostNavDetailsSet holds each equal
 * post at most once.
 */
data class ExploreFeedStoreState(
    val request: ExploreFeedRequestEntity? = null,
    val response: ExploreFeedResponseEntity? = null,
    val error: BaladException? = null,
    val loading: Boolean = false,
    val loadingPostNavDetailsSet: Set<ExploreFeedHolderEntity.Post> = emptySet(),
    val isLoadingMore: Boolean = false,
    val allShowingFeedHolders: List<ExploreFeedHolderEntity> = emptyList(),
    val pageTitle: String? = null,
    val latestScrollState: Parcelable? = null,
    val loadingTextBannerForum: Boolean = false
) {

    /**
     * The check uses the post's equals and hashCode, so an equal but separate Post object also
     * counts as loading.
     */
    fun isPostNavDetailsLoading(entity: ExploreFeedHolderEntity.Post): Boolean {
        return loadingPostNavDetailsSet.contains(entity)
    }

    /**
     * The feed items shown, and the request they answer, under the names the route screen reads.
     */
    val items: List<ExploreFeedHolderEntity>
        get() = allShowingFeedHolders

    val feedRequest: ExploreFeedRequestEntity?
        get() = request

    /**
     * The names the explore feed screen reads: the shown holders, the latest page and the request
     * behind it, the saved scroll position and the page title.
     */
    val feedHolders: List<ExploreFeedHolderEntity>
        get() = allShowingFeedHolders

    val lastResponse: ExploreFeedResponseEntity?
        get() = response

    val lastRequest: ExploreFeedRequestEntity?
        get() = request

    val scrollState: Parcelable?
        get() = latestScrollState

    val headerTitle: String?
        get() = pageTitle

    /**
     * The forum banner shows its badge while the forum conversation is loading.
     */
    val hasForumBadge: Boolean
        get() = loadingTextBannerForum

    /**
     * A later load failed while earlier holders are still shown (a failed next page).
     */
    val hasRefreshError: Boolean
        get() = error != null && allShowingFeedHolders.isNotEmpty()

    fun isNavigationDetailRequested(entity: ExploreFeedHolderEntity.Post): Boolean = isPostNavDetailsLoading(entity)
}
