/*
 * Passes every geometry the view model emits, null included, to an overlay that draws it or hides
 * it.
 */
package app.di.bindings

import androidx.appcompat.app.AppCompatActivity
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.maps.Style

class RegionGeometryBinder(
    private val activity: AppCompatActivity,
    private val style: Style,
    private val viewModel: RouteGeometryViewModel,
) {
    private val polygonDrawer = RegionGeometryOverlay(activity.applicationContext, style)

    init {
        // Updates arrive only while the activity is started, and the observer is dropped when the
        // activity is destroyed.
        viewModel.geometry.observe(activity) { updatePolygon(it) }
    }

    private fun updatePolygon(geometry: Geometry?) {
        polygonDrawer.updateGeometry(geometry)
    }
}
