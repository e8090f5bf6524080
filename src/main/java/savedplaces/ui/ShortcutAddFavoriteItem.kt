/*
 * Add-favorite shortcut; kind 0 shows home and 1 work.
 */
package savedplaces.ui

internal data class ShortcutAddFavoriteItem(val kind: Int) : ShortcutItem()
