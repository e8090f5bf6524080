package poi.details

/**
 * An invisible row that starts a section; the section tabs scroll to it by its id, which is the
 * section's title.
 */
data class PoiAnchorItem(val anchorId: String) : PoiListItem() {
    val tabAnchorId: String get() = anchorId
}

typealias PoiSectionTitleItem = PoiAnchorItem
