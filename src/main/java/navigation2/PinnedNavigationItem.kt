package navigation2

import app.navigation.recent.RecentItem
import ir.obredex.domain.entity.NavigationHistoryEntity

/**
 * A past navigation kept at the top of the list, titled by its place.
 */
data class PinnedNavigationItem(val entity: NavigationHistoryEntity) : RecentItem {
    val title: String? get() = entity.showingTitle
}
