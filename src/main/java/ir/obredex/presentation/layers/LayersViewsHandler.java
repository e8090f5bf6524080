/*
 * Connects the main map to LayersViewModel. At construction it reports the style's current layer
 * visibility, then applies visibility pairs and redraws saved places whenever they are published.
 * Map taps are matched, within a small box around the touch point, against favorites layers. A hit
 * becomes a navigator call followed by either a feature click or a camera move. The map style must
 * already be loaded when the handler is built, and a tap on the bound button opens the layers
 * bottom sheet.
 */
package ir.obredex.presentation.layers;

import ir.obredex.R;
import poi.details.PoiViewModel;

import app.main.AppUtils;

import app.core.NavigationDataSource;

import maplayers.MapLayerUtils;

import app.analytics.SourceProvider;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayersViewsHandler {
    /**
     * On API 22 and below, isHiddenOnThisVersion hides these layers and leaves them out of the
     * reported visibility.
     */
    final List<String> hiddenLayerIds = Arrays.asList("hillshade-vector-low", "hillshade-vector", "hillshade-vector-medium", "water  highlight", "water  shadow", "indoor-elecomp copy");
    private final AppCompatActivity activity;
    private final LayersViewModel viewModel;
    private final View rootView;
    private final MapboxMap mapboxMap;
    private PoiViewModel featureHandler;
    private NavigationDataSource navigator;
    /**
     * A layer whose id starts with any of these prefixes is neither reported nor changed by
     * collectLayerVisibility.
     */
    private List<String> skipLayerPrefixes = Arrays.asList("mapbox-", "balad-client-", "com.mapbox.");

    public LayersViewsHandler(AppCompatActivity activity, LayersViewModel viewModel, View rootView, MapboxMap mapboxMap, PoiViewModel featureHandler, NavigationDataSource navigator) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.rootView = rootView;
        this.mapboxMap = mapboxMap;
        this.featureHandler = featureHandler;
        this.navigator = navigator;
        // Binds the click handler for the layers button to a view inside rootView.
        ButterKnife.bind(this, this.rootView);

        // Checked before any style access, because collectLayerVisibility calls getStyle() without
        // a null check.
        if (mapboxMap.getStyle() == null) {
            throw new IllegalStateException("mapBox should be initialized here");
        }
        addMapClickListener();
        // Sends the first visibility snapshot. The view model also publishes favorites at that
        // point, and the favorites observer below still receives them once attached.
        viewModel.updateLayerVisibility(collectLayerVisibility());
        viewModel.getLayers();
        // Both observers follow the activity lifecycle.
        viewModel.getLayerVisibility().observe(activity, this::applyLayerVisibility);
        viewModel.getFavorites().observe(activity, this::updateFavorites);

    }


    private void addMapClickListener() {
        mapboxMap.addOnMapClickListener(this::onMapClick);
    }

    /**
     * A layer with no visibility value counts as visible; otherwise only "visible" counts.
     * Example: an empty value gives true, and "none" gives false.
     */
    private Map<String, Boolean> collectLayerVisibility() {
        Map<String, Boolean> layers = new HashMap<>();
        for (Layer layer : mapboxMap.getStyle().getLayers()) {
            if (isSkippedLayer(layer.getId())) {
                continue;
            }

            if (isHiddenOnThisVersion(layer)) {
                AppUtils.setLayerVisibility(layer, false);
                continue;
            }

            boolean visibility = true;
            if (!TextUtils.isEmpty((CharSequence) layer.getVisibility().value)) {
                visibility = layer.getVisibility().value.equals("visible");
            }
            layers.put(layer.getId(), visibility);
        }
        return layers;
    }

    /**
     * Returns true only when a favorites feature is hit, which consumes the click. Returning false
     * leaves the click to other map click listeners.
     */
    private boolean onMapClick(LatLng latLng) {
        // The half-size is 12dp in pixels, so the query covers a 24dp square centred on the tap.
        // At a density of 2.0 that is a 48-pixel square.
        float halfSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, this.activity.getResources().getDisplayMetrics());
        RectF rectF = new RectF();
        PointF screenLocation = this.mapboxMap.getProjection().toScreenLocation(latLng);
        float screenX = screenLocation.x;
        rectF.left = screenX - halfSize;
        float screenY = screenLocation.y;
        rectF.top = screenY - halfSize;
        rectF.right = screenX + halfSize;
        rectF.bottom = screenY + halfSize;
        // Only layers whose ids start with this prefix are queried. If none exist, the tap is not
        // handled.
        String[] strArr = MapLayerUtils.getLayerIdsWithPrefix(this.mapboxMap, "favorites-v2-layer").toArray(new String[0]);
        if (strArr.length == 0) {
            return false;
        }
        List<Feature> queryRenderedFeatures = this.mapboxMap.queryRenderedFeatures(rectF, strArr);
        if (queryRenderedFeatures.size() == 0) {
            return false;
        }
        // Only the first hit is used.
        Feature feature = queryRenderedFeatures.get(0);
        double longitude = 0.0d;
        double latitude = 0.0d;
        if ((feature.geometry() instanceof Point)) {
            Point point = (Point) feature.geometry();
            try {
                latitude = point.coordinates().get(1).doubleValue();
                longitude = point.coordinates().get(0).doubleValue();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // If the feature has no readable point, the coordinates stay at 0,0 and the tap location
        // is used instead. A real point at exactly 0,0 is replaced in the same way.
        if (latitude == 0.0d && longitude == 0.0d) {
            latitude = latLng.getLatitude();
            longitude = latLng.getLongitude();
        }
        // The int kind property picks the navigator call: 0 calls showMapLocation, 1 calls
        // showMapPoi, and 2 or 3 calls showMapPlace. Any other value calls nothing.
        // updateFavorites writes this property from the location type.
        int asInt = feature.properties().get("kind").getAsInt();
        if (asInt != 0) {
            if (asInt != 1) {
                if (asInt == 2 || asInt == 3) {
                    navigator.showMapPlace(null, SourceProvider.Map, new LatLngEntity(latitude, longitude));
                }
            } else {
                navigator.showMapPoi(null, SourceProvider.Map, new LatLngEntity(latitude, longitude));
            }
        } else {
            navigator.showMapLocation(null, SourceProvider.Map, new LatLngEntity(latitude, longitude));
        }
        // Kind 3 goes to the feature handler with the resolved position. Every other kind asks the
        // view model to move the camera, which it does only in preview states.
        if (asInt == 3) {
            this.featureHandler.onMapFeatureClicked(feature, new LatLng(latitude, longitude));
        } else {
            viewModel.moveCameraTo(latitude, longitude);
        }

        return true;

    }

    /**
     * Skips the update when the style has no favorites source.
     */
    private static void updateFavoritesSource(FeatureCollection featureCollection, Style style) {
        GeoJsonSource geoJsonSource = (GeoJsonSource) style.getSourceAs("favorite-source");
        if (geoJsonSource == null) {
            return;
        }
        geoJsonSource.setGeoJson(featureCollection);
    }

    /**
     * Builds one point feature per saved place, with its location type as kind and its name. Only
     * type 3 also carries its token as id. The collection is applied through the getStyle
     * callback, once the style is ready.
     */
    private void updateFavorites(List<SavedPlaceEntity> list) {
        ArrayList arrayList = new ArrayList();
        for (SavedPlaceEntity savedPlaceEntity : list) {
            Point fromLngLat = Point.fromLngLat(savedPlaceEntity.getLng(), savedPlaceEntity.getLat());
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("kind", Integer.valueOf(savedPlaceEntity.getLocationType()));
            jsonObject.addProperty("name", savedPlaceEntity.getLocationName());
            if (savedPlaceEntity.getLocationType() == 3) {
                jsonObject.addProperty("id", savedPlaceEntity.getToken());
            }
            Feature fromGeometry = Feature.fromGeometry(fromLngLat, jsonObject);
            arrayList.add(fromGeometry);
        }
        FeatureCollection fromFeatures = FeatureCollection.fromFeatures(arrayList);
        mapboxMap.getStyle(style -> updateFavoritesSource(fromFeatures, style));
    }

    /**
     * Skips the whole list while the style is not loaded, and ignores any id that has no matching
     * layer.
     */
    private void applyLayerVisibility(List<Pair<String, Boolean>> list) {
        if (this.mapboxMap.getStyle() == null) {
            return;
        }
        for (Pair<String, Boolean> pair : list) {
            Layer layer = this.mapboxMap.getStyle().getLayer(pair.first);
            if (layer != null) {
                AppUtils.setLayerVisibility(layer, pair.second.booleanValue());
            }
        }
    }

    /**
     * Returns false on anything newer than API 22, so the hidden list applies only to older
     * devices.
     */
    private boolean isHiddenOnThisVersion(Layer layer) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return false;
        }
        return this.hiddenLayerIds.contains(layer.getId());
    }

    private boolean isSkippedLayer(String layerId) {
        for (String prefix : this.skipLayerPrefixes) {
            if (layerId.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a new sheet on each tap and reports the opening to the navigator.
     */
    @OnClick({R.id.traffic_button})
    public void onTrafficButtonClicked() {
        DynamicLayersBottomSheetDialog.newInstance().show(this.activity.getSupportFragmentManager(), "");
        navigator.trackTrafficLayersOpened();
    }
}
