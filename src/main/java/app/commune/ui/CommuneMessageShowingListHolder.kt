/*
 * Bundles the chat list items with a restored scroll position, which defaults to -1.
 */
package app.commune.ui

import app.commune.item.CommuneListItem

data class CommuneMessageShowingListHolder (
        val showingItems : List<CommuneListItem>,
        val retrievedScrollPosition : Int = -1
)
