package navigation2

import app.navigation.recent.RecentItem
import ir.obredex.domain.entity.NavigationHistoryEntity

/**
 * A past navigation that is not pinned, titled by its place.
 */
data class HistoryItem(val entity: NavigationHistoryEntity) : RecentItem {
    val title: String? get() = entity.showingTitle
}
