/*
 * Keeps a map pin, a text label and a route preview in step with LiveData from two view models.
 * The constructor subscribes to the selected POI, a hide request, a route shape and a saved flag.
 * A non-null POI replaces the pin and rewrites a GeoJSON source and a symbol layer, which are
 * created on first use and reused after that. A null POI removes the pin and hides that layer.
 * Route events go straight to the preview helper, and the saved flag goes to the options view.
 */
package poi.details;

import static com.mapbox.mapboxsdk.style.layers.Property.NONE;
import static com.mapbox.mapboxsdk.style.layers.Property.TEXT_ANCHOR_TOP;
import static com.mapbox.mapboxsdk.style.layers.Property.VISIBLE;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility;

import app.mapui.GeoConversionsKt;
import C8.Navigator;
import app.poi.details.PoiOnMapData;

import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import ir.obredex.R;
import ir.obredex.presentation.custom.NavigationOptionsView;
import ir.obredex.presentation.routing.PreviewRouteHelper;

public class DynamicPoiController {

    PoiViewModel viewModel;

    Navigator host;

    MapboxMap map;

    /**
     * The pin currently on the map, if any; showPoi removes it before adding a new one, so this
     * controller keeps at most one pin.
     */
    Marker poiMarker;

    /**
     * Reassigned on every updatePoiLayer call, either to a new layer or to the one already in the
     * style.
     */
    SymbolLayer poiTextLayer;
    private NavigationOptionsView optionsView;


    /**
     * Observers are bound to owner, so LiveData stops delivering once that lifecycle is destroyed.
     * The map's style must be loaded before any POI arrives, because the handlers call
     * map.getStyle() directly.
     */
    public DynamicPoiController(Navigator navigator,
                                LifecycleOwner owner,
                                MapboxMap mapboxMap,
                                CoordinatorLayout contentView,
                                PoiViewModel viewModel,
                                PoiSheetViewModel poiSheetViewModel,
                                PreviewRouteHelper routingController) {
        this.host = navigator;
        this.map = mapboxMap;
        this.viewModel = viewModel;
        // The layout under contentView must contain the navigationOptionsView id, because
        // applySavedState uses this view without a check.
        optionsView = contentView.findViewById(R.id.navigationOptionsView);
        this.viewModel.getSelectedPoi().observe(owner, this::onPoiChanged);
        // The Boolean is ignored: every emission resets the preview, whether it is true or false.
        this.viewModel.getHideRequest().observe(owner, (Boolean hide) -> onRouteReset(routingController, hide));
        // onRouteFeatures drops null shapes, which leaves any route already shown in place.
        this.viewModel.getRouteShape().observe(owner, (FeatureCollection shape) -> onRouteFeatures(routingController, shape));
        poiSheetViewModel.isSaved().observe(owner, this::applySavedState);
    }

    private void applySavedState(Boolean isSaved) {
            optionsView.setSavedState(isSaved);
    }

    private void hidePoiText() {
        // The layer exists only after the first updatePoiLayer call, so the null check covers
        // clearing before any POI was shown.
        SymbolLayer layer = (SymbolLayer) map.getStyle().getLayerAs("balad-client-dynamic-poi-text-layer");
        if (layer != null) {
            layer.setProperties(PropertyFactory.visibility(NONE));
        }
    }

    private void clearPoi() {
        if (poiMarker != null) {
            map.removeMarker(poiMarker);
        }
        // Hides the label instead of removing it, so the next showPoi can reuse the layer and its
        // source.
        hidePoiText();
    }

    private void onPoiChanged(@Nullable PoiOnMapData poi) {
        if (poi != null) {
            showPoi(poi);
        } else {
            clearPoi();
        }
    }

    private static void onRouteReset(PreviewRouteHelper routingController, Boolean hide) {
        routingController.reset();
    }

    private static void onRouteFeatures(PreviewRouteHelper routingController, FeatureCollection shape) {
        if (shape != null) {
            routingController.showRoute(shape, null);
        }
    }

    private void showPoi(PoiOnMapData poi) {
        LatLng latLng = GeoConversionsKt.entityToLatLng(poi.getLatLng());
        if (poiMarker != null) {
            map.removeMarker(poiMarker);
        }
        Icon pinIcon = IconFactory.getInstance(host.getContext()).fromResource(R.drawable.ic_place);
        poiMarker = map.addMarker(new MarkerOptions().icon(pinIcon).position(latLng));
        updatePoiLayer(poi);
    }

    private void updatePoiLayer(PoiOnMapData poi) {
        String labelText = poi.getTitle();
        FeatureCollection layerShape = FeatureCollection.fromFeatures(new Feature[] {
                Feature.fromGeometry(GeoConversionsKt.entityToPoint(poi.getLatLng()))
        });
        // The source and layer ids must stay in sync with hidePoiText and with each other, because
        // the layer draws from the source by id.
        GeoJsonSource poiTextSource = (GeoJsonSource) map.getStyle().getSourceAs("balad-client-dynamic-poi-text-source");
        if (poiTextSource == null) {
            poiTextSource = new GeoJsonSource("balad-client-dynamic-poi-text-source", layerShape);
            map.getStyle().addSource(poiTextSource);
        } else {
            poiTextSource.setGeoJson(layerShape);
        }
        if (map.getStyle().getLayer("balad-client-dynamic-poi-text-layer") == null) {
            poiTextLayer = new SymbolLayer("balad-client-dynamic-poi-text-layer", "balad-client-dynamic-poi-text-source");
            map.getStyle().addLayer(poiTextLayer);
        } else {
            poiTextLayer = (SymbolLayer) map.getStyle().getLayerAs("balad-client-dynamic-poi-text-layer");
        }
        int poiTextColor = ContextCompat.getColor(host.getContext(), R.color.balad_color_on_surface_emphasis_high);
        // Visibility is set back to VISIBLE here, which undoes any earlier hidePoiText. The offset
        // {0, 1}, in ems, together with the top anchor places the title just below the point. The
        // font name must be one the map style can serve.
        poiTextLayer.setProperties(
                visibility(VISIBLE),
                textField(labelText),
                textColor(poiTextColor),
                textSize(12f),
                textOffset(new Float[] {0f, 1f}),
                textHaloColor(Color.WHITE),
                textHaloWidth(1f),
                textAnchor(TEXT_ANCHOR_TOP),
                textFont(new String[]{"Vazir Medium"})
        );
    }

}
