/*
 * Two drawing paths sit behind one interface. Car route lists and the selected index pass
 * unchanged to the preview map route. Shapes and points go through setGeoJson, which creates each
 * of three sources with its layer on the first write and afterwards only swaps the data. The
 * camera moves through drawRoutes, padded by a fixed margin plus the bottom padding stored by
 * setMapPadding, or through fitBounds, where the caller gives the padding. reset clears the
 * forwarded routes and empties all three sources.
 */
package ir.obredex.presentation.routing;

import android.app.Activity;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.presentation.routing.maproute.BaladPreviewNavigationMapRoute;

import java.util.Collections;
import java.util.List;

import routing.RouteSelectionListener;

/**
 * The home map's route preview: car routes go to the preview map route, which draws them and
 * reports a route tapped on the map; a public transport shape and the start and end points get
 * sources and layers of their own in the current style.
 */
public class PreviewRouteHelper implements RerouteManager {
    /**
     * Each id also names its layer, as the id plus "-layer"; setGeoJson reuses whatever source it
     * finds under the id, so these ids must not clash with other sources in the style.
     */
    private static final String SHAPE_SOURCE = "preview-route-shape";
    private static final String START_SOURCE = "preview-route-start";
    private static final String END_SOURCE = "preview-route-end";

    private final MapboxMap mapboxMap;
    private final BaladPreviewNavigationMapRoute previewMapRoute;
    /**
     * Padding in pixels for drawRoutes: 48 dp times the display density, so 144 px at density 3.0.
     */
    private final int margin;
    /**
     * Read only by drawRoutes, so it has to be set before that call; changing it later does not
     * move a camera that is already animated.
     */
    private int bottomPadding = 0;

    public PreviewRouteHelper(Activity activity, MapboxMap mapboxMap, BaladPreviewNavigationMapRoute previewMapRoute) {
        this.mapboxMap = mapboxMap;
        this.previewMapRoute = previewMapRoute;
        this.margin = (int) (48 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setSelectionListener(RouteSelectionListener listener) {
        previewMapRoute.setRouteSelectionListener(listener);
    }

    @Override
    public void setRoutes(List<DirectionsRoute> routes) {
        previewMapRoute.showRoutes(routes);
    }

    @Override
    public void setSelectedIndex(int index) {
        previewMapRoute.selectRoute(index);
    }

    @Override
    public void drawRoutes(List<LatLng> points) {
        // LatLngBounds.Builder cannot build bounds from fewer than two points, so in that case the
        // camera stays where it is.
        if (points == null || points.size() < 2) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder().includes(points).build();
        // Padding order is left, top, right, bottom. With margin 144 and bottomPadding 300, the
        // points are fitted inside insets of 144, 144, 144 and 444 px.
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, margin, margin, margin, margin + bottomPadding));
    }

    @Override
    public void showRoute(FeatureCollection shape, LatLngEntity origin) {
        setGeoJson(SHAPE_SOURCE, shape, true);
        // A null origin leaves any earlier start point in place, while the shape is replaced
        // either way.
        if (origin != null) {
            setStartPoint(new LatLng(origin.getLatitude(), origin.getLongitude()));
        }
    }

    @Override
    public void clearRoute() {
        // An empty collection keeps the source and its layer in the style and only removes the
        // line, so the next showRoute updates the data instead of adding them again.
        setGeoJson(SHAPE_SOURCE, FeatureCollection.fromFeatures(Collections.emptyList()), true);
    }

    @Override
    public void fitBounds(BoundingBox bbox, int left, int top, int right, int bottom) {
        if (bbox == null) {
            return;
        }
        // BoundingBox stores west, south, east and north, while LatLngBounds.from takes north,
        // east, south and west, hence the reordering.
        LatLngBounds bounds = LatLngBounds.from(bbox.north(), bbox.east(), bbox.south(), bbox.west());
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, left, top, right, bottom));
    }

    @Override
    public void setStartPoint(LatLng latLng) {
        setGeoJson(START_SOURCE, pointOf(latLng), false);
    }

    @Override
    public void clearStartPoint() {
        setGeoJson(START_SOURCE, FeatureCollection.fromFeatures(Collections.emptyList()), false);
    }

    @Override
    public void setEndPoint(LatLng latLng) {
        setGeoJson(END_SOURCE, pointOf(latLng), false);
    }

    @Override
    public void clearEndPoint() {
        setGeoJson(END_SOURCE, FeatureCollection.fromFeatures(Collections.emptyList()), false);
    }

    @Override
    public void setMapPadding(int bottom) {
        bottomPadding = bottom;
    }

    @Override
    public void reset() {
        previewMapRoute.clearRoutes();
        clearRoute();
        clearStartPoint();
        clearEndPoint();
    }

    private static FeatureCollection pointOf(LatLng latLng) {
        // A GeoJSON Point takes longitude first, the reverse of LatLng's latitude-first order.
        return FeatureCollection.fromFeature(Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude())));
    }

    /**
     * The source and its layer are added to the style on first use; without a loaded style
     * nothing is drawn.
     */
    private void setGeoJson(String sourceId, FeatureCollection features, boolean line) {
        Style style = mapboxMap.getStyle();
        // Writes made before the style loads are dropped, not queued, so the caller has to repeat
        // them once the style is ready.
        if (style == null) {
            return;
        }
        GeoJsonSource source = style.getSourceAs(sourceId);
        if (source == null) {
            style.addSource(new GeoJsonSource(sourceId, features));
            if (line) {
                // Shapes get a line of width 6; points get a circle layer with default styling.
                style.addLayer(new LineLayer(sourceId + "-layer", sourceId).withProperties(PropertyFactory.lineWidth(6f)));
            } else {
                style.addLayer(new CircleLayer(sourceId + "-layer", sourceId));
            }
        } else {
            // Later writes change only the data, so the layer and the properties set at creation
            // stay as they are.
            source.setGeoJson(features);
        }
    }
}
