package app.search.item

import app.navigation.recent.RecentItem

/**
 * The row of quick-access places (home, work and the user's shortcuts), shown as one strip.
 */
data class QuickAccessListItem(val quickAccessItems: List<SearchItem>) : RecentItem
