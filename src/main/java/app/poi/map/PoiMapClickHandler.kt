/*
 * Turns map taps into POI selections. On construction it adds a click listener and collects the
 * current style's layer ids that contain "points-of-interest" or "dynapt-poi". Each tap becomes a
 * square screen rectangle around the tap point. The point-of-interest layers are queried first,
 * then the dynapt layers. The first rendered feature found is sent to the view model, and the
 * returned boolean tells the map whether the click was consumed.
 */
package app.poi.map

import android.content.Context
import android.graphics.RectF
import app.theme.getDimensionPx
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import ir.obredex.R
import poi.details.PoiViewModel

class PoiMapClickHandler(
    context: Context,
    private val mapboxMap: MapboxMap,
    private val poiMapViewModel: PoiViewModel
) {

    private val pointOfInterestLayerIds = mutableListOf<String>()
    private val dynaptLayerIds = mutableListOf<String>()
    /**
     * Half-width of the hit box in pixels; 10 px gives a 20×20 px square.
     */
    private val clickPadding = getDimensionPx(context, R.dimen.map_click_threshold)

    init {
        mapboxMap.addOnMapClickListener { clickedLatLng ->
            handleMapClick(clickedLatLng)
        }

        // The style must be loaded before construction; layers added to the style later are never
        // queried.
        val style = mapboxMap.style!!
        style.layers.forEach { layer ->
            val layerId = layer.id
            // Because of else-if, a layer id containing both substrings is only counted as a
            // point-of-interest layer.
            if (layerId.contains("points-of-interest")) {
                pointOfInterestLayerIds.add(layerId)
            } else if (layerId.contains("dynapt-poi")) {
                dynaptLayerIds.add(layerId)
            }
        }
    }

    /**
     * The || short-circuits, so dynapt layers are only queried when no point-of-interest layer had
     * a hit.
     */
    private fun handleMapClick(clickedLatLng: LatLng): Boolean =
        handlePoiLayers(clickedLatLng) || handleDynaptLayers(clickedLatLng)

    private fun computeClickRect(clickedLatLng: LatLng): RectF {
        val clickedScreenPoint = mapboxMap.projection.toScreenLocation(clickedLatLng)
        val clickX = clickedScreenPoint.x
        val clickY = clickedScreenPoint.y
        // A tap at screen (100, 200) with padding 10 gives the rectangle (90, 190, 110, 210).
        return RectF(
            clickX - clickPadding,
            clickY - clickPadding,
            clickX + clickPadding,
            clickY + clickPadding
        )
    }

    private fun queryFeature(clickedRect: RectF, layerId: String): Feature? =
        mapboxMap
            .queryRenderedFeatures(clickedRect, layerId)
            .firstOrNull()

    private fun handlePoiLayers(clickedLatLng: LatLng): Boolean =
        computeClickRect(clickedLatLng).let { clickedRect ->
            pointOfInterestLayerIds.any { layerId ->
                queryFeature(clickedRect, layerId)
                    ?.let {
                        notifyFeatureSelected(it, clickedLatLng)
                        true
                    }
                    ?: false
            }
        }

    private fun handleDynaptLayers(clickedLatLng: LatLng): Boolean =
        computeClickRect(clickedLatLng).let { clickedRect ->
            dynaptLayerIds.any { layerId ->
                queryFeature(clickedRect, layerId)
                    ?.let {
                        notifyFeatureSelected(it, clickedLatLng)
                        true
                    }
                    ?: false
            }
        }

    /**
     * A non-null feature is passed to the view model with the tap position; a null feature falls
     * back to onDetailsClicked.
     */
    private fun notifyFeatureSelected(feature: Feature?, clickedLatLng: LatLng) =
        feature
            ?.let { poiMapViewModel.onMapFeatureClicked(it, clickedLatLng) }
            ?: poiMapViewModel.onDetailsClicked()

    companion object
}
