/*
 * Pairs a tab title with the anchor id AnchorTabsController tags it with.
 */
package poi.details

data class PoiDynamicTabInfo(val title: String, val tabAnchorId: String)
