/*
 * Holds the GeoJSON shown for navigation routes, waypoints and the consumed route segment, and
 * switches the matching style layers on and off. The constructor sorts the style's layers by id
 * prefix and looks up the two GeoJSON sources once. showRoutes and showFeatures replace the
 * primary source's contents and record them in currentCollection. addWaypoint and removeWaypoint
 * then copy that collection, edit it and push it back. Every write to the primary source goes
 * through setCollection, which also reports the write's duration and feature count, and once
 * disable sets paused, setCollection and updateConsumedRoute return without touching the map.
 */
package ir.obredex.navigation.ui.route;

import kotlin.Pair;

import app.core.NavigationDataSource;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import app.directions.RouteProjector;

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles map rendering, layer visibility, and waypoint management.
 */
class RouteFeatureManager {

    /**
     * The last collection sent to the primary source. It is null before the first render and after
     * clearCollection, and while it is null, waypoint edits are ignored.
     */
    private FeatureCollection currentCollection;

    private final List<Layer> primaryLayers;
    private final List<Layer> consumedLayers;

    private final GeoJsonSource primarySource;
    private final GeoJsonSource consumedSource;

    private final NavigationDataSource metrics;

    /**
     * Set by disable and never cleared here, so a paused manager stays paused.
     */
    private boolean paused = false;

    RouteFeatureManager(MapboxMap map, String layerPrefix, String sourceId, NavigationDataSource reporter) {

        this.primaryLayers = new ArrayList<>();
        this.consumedLayers = new ArrayList<>();
        this.metrics = reporter;

        // Because of the else-if, a layer whose id matches layerPrefix goes only to primaryLayers,
        // even if it also starts with the consumed prefix.
        List<Layer> allLayers = map.getStyle().getLayers();
        for (Layer layer : allLayers) {
            if (layer.getId().startsWith(layerPrefix)) {
                primaryLayers.add(layer);
            } else if (layer.getId().startsWith("navigation_consumed_route")) {
                consumedLayers.add(layer);
            }
        }

        // The casts assume that both ids name GeoJSON sources. consumedSource may still be null,
        // and updateConsumedRoute checks it before use.
        primarySource = (GeoJsonSource) map.getStyle().getSource(sourceId);
        consumedSource = (GeoJsonSource) map.getStyle().getSource("navigation_consumed_route");
    }

    private void clearCollection() {
        currentCollection = null;
    }

    /**
     * Skips routes that have no feature collection and splits the rest by their selected flag. If
     * several routes are selected, the last one wins and the earlier selected ones land in neither
     * list; if none is selected, the second value is null.
     */
    private Pair<List<FeatureCollection>, FeatureCollection> splitRoutes(
            List<RouteDetailsItem> directionsRoutes
    ) {
        List<FeatureCollection> alternatives = new ArrayList<>();
        FeatureCollection primary = null;

        for (RouteDetailsItem item : directionsRoutes) {
            FeatureCollection fc = item.getRoute().featureCollection();
            if (fc == null)
                continue;

            if (item.getSelected()) {
                primary = fc;
            } else {
                alternatives.add(fc);
            }
        }

        return new Pair<>(alternatives, primary);
    }

    private void renderRoutes(List<RouteDetailsItem> routes, long start) {

        List<FeatureCollection> allCollections = prepareCollections(routes);

        FeatureCollection merged = mergeCollections(allCollections);

        setCollection(merged, start, true);
    }

    /**
     * The congestion, rank and leg properties of the single line feature are all set to 0.
     */
    private Feature buildRouteFeature(List<Point> planed, LatLng currentLoc) {
        Feature routeFeature = Feature.fromGeometry(LineString.fromLngLats(
                RouteProjector.replaceLastPointWithProjection(planed, currentLoc)
        ));
        routeFeature.addNumberProperty("congestion", 0);
        routeFeature.addNumberProperty("rank", 0);
        routeFeature.addNumberProperty("leg", 0);
        return routeFeature;
    }

    /**
     * Walks the list backwards. With the input [primary, A1, A2], the merged features come out in
     * the order A2, A1, primary, so the primary route's features are placed last.
     */
    private FeatureCollection mergeCollections(List<FeatureCollection> allCollections) {
        final List<Feature> merged = new ArrayList<>();
        for (int i = allCollections.size() - 1; i >= 0; i--) {
            merged.addAll(allCollections.get(i).features());
        }
        return FeatureCollection.fromFeatures(merged);
    }

    private void reportRender(long duration, boolean includeAlt, int featuresCount) {
        metrics.reportRenderMetrics(duration, featuresCount, includeAlt);
    }

    private void setLayersVisible(boolean show) {
        for (Layer layer : primaryLayers) {
            layer.setProperties(PropertyFactory.visibility(show ? "visible" : "none"));
        }
        for (Layer layer : consumedLayers) {
            layer.setProperties(PropertyFactory.visibility(show ? "visible" : "none"));
        }
    }

    /**
     * Puts the primary collection first, when one exists, followed by the alternatives, with each
     * feature tagged with a primary-route boolean; mergeCollections then reverses this order.
     */
    private List<FeatureCollection> prepareCollections(List<RouteDetailsItem> routes) {

        List<FeatureCollection> result = new ArrayList<>();

        Pair<List<FeatureCollection>, FeatureCollection> split = splitRoutes(routes);

        List<FeatureCollection> alternatives = split.getFirst();
        FeatureCollection primary = split.getSecond();

        for (FeatureCollection fc : alternatives) {
            markPrimary(fc, false);
        }

        if (primary != null) {
            result.add(markPrimary(primary, true));
        }
        result.addAll(alternatives);

        return result;
    }

    /**
     * Writes the flag into each feature's properties in place and returns the same collection. A
     * null or empty feature list is returned unchanged.
     */
    private FeatureCollection markPrimary(FeatureCollection fc, boolean primary) {
        List<Feature> features = fc.features();
        if (features == null || features.isEmpty())
            return fc;

        for (Feature f : features) {
            f.addBooleanProperty("primary-route", primary);
        }

        return fc;
    }

    /**
     * When paused, neither currentCollection nor the source changes and nothing is reported. The
     * reported time runs from the caller's start timestamp to after setGeoJson. fullRender is
     * passed on as the includeAlt flag and is true only when called from renderRoutes.
     */
    private void setCollection(FeatureCollection combined, long start, boolean fullRender) {
        if (paused)
            return;
        this.currentCollection = combined;

        primarySource.setGeoJson(combined);

        reportRender(System.currentTimeMillis() - start, fullRender, combined.features().size());
    }

    private void setPrimaryCollection(FeatureCollection primary, long start) {
        FeatureCollection marked = markPrimary(primary, true);
        setCollection(marked, start, false);
    }

    /**
     * Does nothing until routes or features have been shown. The first feature with a matching
     * custom_id_key is dropped before the new point is appended, so adding an existing id moves
     * that waypoint to the end instead of duplicating it.
     */
    public void addWaypoint(LatLng waypoint, String customId) {
        if (currentCollection == null) {
            return;
        }
        long start = System.currentTimeMillis();

        JsonObject properties = new JsonObject();
        properties.add("waypoint", new JsonPrimitive("intermediate"));
        properties.add("custom_id_key", new JsonPrimitive(customId));

        // Copies the feature list so the edits below build a new collection instead of changing
        // the recorded one's list.
        List<Feature> features = new ArrayList<>(currentCollection.features());

        // Removing waypoint if exists
        for (int i = 0; i < features.size(); i++) {
            if (features.get(i).getProperty("custom_id_key") != null) {
                String propCustomId = features.get(i).getProperty("custom_id_key").getAsString();
                if (propCustomId != null && propCustomId.equals(customId)) {
                    features.remove(i);
                    break;
                }
            }
        }

        features.add(
                Feature.fromGeometry(
                        Point.fromLngLat(waypoint.getLongitude(), waypoint.getLatitude()),
                        properties
                )
        );

        FeatureCollection updated = FeatureCollection.fromFeatures(features);
        setCollection(updated, start, false);
    }

    /**
     * Clears the recorded collection first, so if the manager is paused, currentCollection stays
     * null and later waypoint calls are ignored. Every given feature is tagged as primary, and the
     * layers are shown even when paused.
     */
    void showFeatures(List<Feature> features) {
        long start = System.currentTimeMillis();
        clearCollection();
        FeatureCollection fc = FeatureCollection.fromFeatures(features);
        setPrimaryCollection(fc, start);
        toggleLayers(true);
    }

    /**
     * An empty list returns early and leaves the previous drawing and collection in place.
     */
    void showRoutes(List<RouteDetailsItem> directionsRoutes) {
        if (directionsRoutes.isEmpty()) {
            return;
        }
        clearCollection();
        renderRoutes(directionsRoutes, System.currentTimeMillis());
    }

    public void disable() {
        paused = true;
    }

    /**
     * Uses the same lookup as addWaypoint: only the first feature whose custom_id_key equals
     * customId is removed, and the result is written back even when nothing matched.
     */
    public void removeWaypoint(String customId) {
        if (currentCollection == null) {
            return;
        }
        long start = System.currentTimeMillis();

        List<Feature> features = new ArrayList<>(currentCollection.features());

        // Removing waypoint if exists
        for (int i = 0; i < features.size(); i++) {
            if (features.get(i).getProperty("custom_id_key") != null) {
                String propCustomId = features.get(i).getProperty("custom_id_key").getAsString();
                if (propCustomId != null && propCustomId.equals(customId)) {
                    features.remove(i);
                    break;
                }
            }
        }

        FeatureCollection updated = FeatureCollection.fromFeatures(features);
        setCollection(updated, start, false);
    }

    /**
     * Replaces the consumed source's whole contents with one line feature. The line is built from
     * the points that RouteProjector.replaceLastPointWithProjection returns for the planned points
     * and the current location.
     */
    public void updateConsumedRoute(List<Point> planed, LatLng currentLoc) {
        if (consumedSource == null || paused)
            return;

        Feature routeFeature = buildRouteFeature(planed, currentLoc);
        consumedSource.setGeoJson(routeFeature);
    }

    /**
     * Sets the primary and consumed layer groups to visible or none together.
     */
    void toggleLayers(boolean show) {
        setLayersVisible(show);
    }
}
