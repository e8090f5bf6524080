package navigation2

import app.navigation.recent.RecentItem
import ir.obredex.domain.entity.NavigationHistoryEntity

fun NavigationHistoryEntity.toHistoryItem(): RecentItem {
    // The comparison is with false, so a null pinned value takes the PinnedNavigationItem branch.
    return if (pinned == false) HistoryItem(this) else PinnedNavigationItem(this)
}
