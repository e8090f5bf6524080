/*
 * Returns the map of an 800 by 1200 map view with an empty style loaded. The main looper is idled
 * first so the async map callback runs, then again so the style is applied.
 */
package testing

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import org.robolectric.Shadows.shadowOf

/** The map of an 800 x 1200 map view in [activity], with an empty style loaded. */
fun emptyStyleMap(activity: AppCompatActivity): MapboxMap {
    val mapView = MapView(activity).apply {
        measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        // Laid out at an exact size so the map has real pixel dimensions before it is asked for.
        layout(0, 0, 800, 1200)
    }
    var map: MapboxMap? = null
    mapView.getMapAsync { map = it }
    shadowOf(Looper.getMainLooper()).idle()
    map!!.setStyle("""{"version":8,"sources":{},"layers":[]}""", null)
    shadowOf(Looper.getMainLooper()).idle()
    return map!!
}
