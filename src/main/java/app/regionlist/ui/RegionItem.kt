package app.regionlist.ui

/**
 * A row of a region list: a plain text header, or an entry with its icon and text colour.
 */
sealed class RegionItem {
    data class Text(val text: String) : RegionItem()

    /**
     * colorHex is a colour such as "#RRGGBB" or "#AARRGGBB".
     */
    data class Icon(val text: String, val iconUrl: String, val colorHex: String) : RegionItem()
}
