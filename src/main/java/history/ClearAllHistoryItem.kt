/*
 * A single shared history list entry that holds no data.
 */
package history

object ClearAllHistoryItem : HistoryListItem()
