/*
 * Sealed base type for the rows the POI detail list diffs and binds.
 */
package poi.details

sealed class PoiListItem
