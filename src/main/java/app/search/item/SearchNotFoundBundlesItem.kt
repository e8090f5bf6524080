/*
 * Search result item that only carries a list of ShortcutItem values; its viewType stays null.
 */
package app.search.item

import savedplaces.ui.ShortcutItem

data class SearchNotFoundBundlesItem(val bundleItems: List<ShortcutItem>) :
    SearchResultItem()
