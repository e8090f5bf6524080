package navigation2

import app.navigation.recent.RecentItem

/**
 * A line between two groups of the go-navigate list.
 */
object DividerItem : RecentItem
