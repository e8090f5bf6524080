/*
 * Another stateless singleton entry in the history list, holding no fields.
 */
package history

object ClearHistoryItem : HistoryListItem()
