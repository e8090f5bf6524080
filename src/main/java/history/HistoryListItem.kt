/*
 * Closed base of all history list entries, each usable wherever a RecentItem is expected.
 */
package history

import app.navigation.recent.RecentItem

sealed class HistoryListItem : RecentItem
