/*
 * Search result that wraps a single ShortcutItem and is equal to another exactly when their
 * shortcuts are.
 */
package app.search.item

import savedplaces.ui.ShortcutItem

data class SearchBundleItem(val shortcutItem: ShortcutItem) : SearchResultItem()
