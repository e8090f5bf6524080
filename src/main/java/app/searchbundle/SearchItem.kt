/*
 * Sealed base for search list rows; subclasses override type and geometry.
 */
package app.searchbundle

import com.mapbox.geojson.Geometry

sealed class SearchItem(val title: String) {
    open val type: String? = null
    open val geometry: Geometry? = null
}
