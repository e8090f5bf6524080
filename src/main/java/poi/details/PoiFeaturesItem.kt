package poi.details

/**
 * The tabs that jump to the sections of the details list.
 */
data class PoiFeaturesItem(val tabs: List<PoiDynamicTabInfo>) : PoiListItem() {
    val features: List<PoiDynamicTabInfo> get() = tabs
}

/**
 * A tab of the details list: its title and the anchor it jumps to.
 */
typealias PoiTab = PoiDynamicTabInfo
