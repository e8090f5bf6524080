/*
 * Singleton marker item that stands for an empty navigation list.
 */
package navigation2

import app.navigation.recent.RecentItem

object NavigationEmptyItem : RecentItem
