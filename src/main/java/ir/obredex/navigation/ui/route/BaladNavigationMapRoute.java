/*
 * Draws navigation routes on a Mapbox map and keeps a progress-driven arrow in step with the trip,
 * while following an Android lifecycle. The constructor hands route and waypoint drawing to a
 * RouteFeatureManager. It also builds a NavigationArrowRenderer, fed by a RouteLocationListener
 * that is registered on the NavigationEngine. Each time the map style finishes loading, the
 * renderer and its listener are rebuilt, and onStart and onStop add and remove the progress and
 * style listeners. clearRoutes freezes both the feature manager and the arrow renderer, and the
 * updatesSuppressed flag carries that freeze across later style reloads.
 */
package ir.obredex.navigation.ui.route;

import app.core.NavigationDataSource;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;
import ir.obredex.navigation.core.navigation.NavigationEngine;

import java.util.List;

public class BaladNavigationMapRoute implements LifecycleObserver {

    private final MapboxMap mapboxMap;
    private final MapView mapView;
    /**
     * Guards the style listener so that the constructor and a later onStart do not both register
     * it on the MapView.
     */
    private boolean styleListenerAdded = false;
    private MapView.OnDidFinishLoadingStyleListener styleListener;

    private NavigationEngine navigation;
    private final int routeId;
    private String layerIdPrefix;
    private String sourceId;
    private RouteFeatureManager routeFeatures;
    private NavigationArrowRenderer consumedRoute;
    private RouteLocationListener locationListener;
    /**
     * Set by clearRoutes and never reset here; recreateConsumedRoute reads it so that a renderer
     * built after a style reload is suppressed as well.
     */
    private boolean updatesSuppressed = false;

    private NavigationDataSource reporter;

    public BaladNavigationMapRoute(
            NavigationEngine navigation,
            MapView mapView,
            MapboxMap mapboxMap,
            int routeId,
            String layerIdPrefix,
            String sourceId,
            NavigationDataSource reporter
    ) {

        this.routeId = routeId;
        this.layerIdPrefix = layerIdPrefix;
        this.sourceId = sourceId;
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
        this.navigation = navigation;
        this.reporter = reporter;

        // RouteFeatureManager reads the style's layers and sources while it is built, so the map
        // style must already be loaded when this constructor runs.
        routeFeatures = new RouteFeatureManager(mapboxMap, layerIdPrefix, sourceId, reporter);
        consumedRoute = new NavigationArrowRenderer(mapView, mapboxMap);
        locationListener = new RouteLocationListener(consumedRoute);

        createStyleListener();
        registerListeners();
    }

    /**
     * Runs each time the style finishes loading and rebuilds only the arrow renderer;
     * routeFeatures keeps the layers and sources it found at construction.
     */
    static void onStyleFinishedLoading(BaladNavigationMapRoute instance) {
        instance.recreateConsumedRoute();
    }

    private void registerListeners() {
        if(navigation != null){
            navigation.addProgressListener(locationListener);
        }
        if (!styleListenerAdded) {
            mapView.addOnDidFinishLoadingStyleListener(styleListener);
            styleListenerAdded = true;
        }
    }

    private void createStyleListener() {
        styleListener = new MapView.OnDidFinishLoadingStyleListener() {
            @Override
            public void onDidFinishLoadingStyle() {
                BaladNavigationMapRoute.onStyleFinishedLoading(BaladNavigationMapRoute.this);
            }
        };
    }

    /**
     * Detaches the old listener before swapping in a new renderer, so progress updates stop
     * reaching the discarded one. The suppression is reapplied before the new listener is
     * attached.
     */
    private void recreateConsumedRoute() {
        if (navigation != null) {
            navigation.removeProgressListener(locationListener);
        }
        consumedRoute = new NavigationArrowRenderer(mapView, mapboxMap);
        if (updatesSuppressed) {
            consumedRoute.suppressUpdates();
        }
        locationListener = new RouteLocationListener(consumedRoute);
        if (navigation != null) {
            navigation.addProgressListener(locationListener);
        }
    }

    private void unregisterListeners() {
        if(navigation != null) {
            navigation.removeProgressListener(locationListener);
        }
        if (styleListenerAdded) {
            mapView.removeOnDidFinishLoadingStyleListener(styleListener);
            styleListenerAdded = false;
        }
    }


    public void addWaypoint(LatLng waypoint, String customId) {
        routeFeatures.addWaypoint(waypoint, customId);
    }

    /**
     * Moves the progress listener from the previous engine, if any, to the given one. The argument
     * must not be null, because addProgressListener is called on it directly.
     */
    public void setNavigation(NavigationEngine navigation) {
        if (this.navigation != null) {
            this.navigation.removeProgressListener(locationListener);
        }
        this.navigation = navigation;
        this.navigation.addProgressListener(locationListener);
    }


    /**
     * Replaces the drawn features with the given ones and shows the route layers.
     *
     * @param features to draw onto the map
     */


    public void showFeatures(List<Feature> features) {
        routeFeatures.showFeatures(features);
    }


    /**
     * Draws the given routes, marking the selected one as primary.
     *
     * @param directionsRoutes to be drawn on the map
     */

    public void showRoutes(List<RouteDetailsItem> directionsRoutes) {
        routeFeatures.showRoutes(directionsRoutes);
    }


    /**
     * Stops all further route and arrow updates on the map.
     */

    public void clearRoutes() {
        // Pauses route drawing and waypoint edits in the feature manager, then records the flag so
        // that renderers rebuilt after a style reload are suppressed too, and finally suppresses
        // the current renderer.
        routeFeatures.disable();
        updatesSuppressed = true;
        consumedRoute.suppressUpdates();
    }

    /**
     * The styleListenerAdded flag keeps a start that follows construction from adding the style
     * listener a second time; the progress listener is added again with no such check.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onStart() {
        registerListeners();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onStop() {
        unregisterListeners();
    }

    public void removeWaypoint(String customId) {
        routeFeatures.removeWaypoint(customId);
    }

    /**
     * Forwards the planned points and the current location to routeFeatures, which draws the
     * consumed part of the route unless it is paused or the style has no consumed-route source.
     */
    public void updateConsumedRoute(List<Point> planed, LatLng currentLoc){
        routeFeatures.updateConsumedRoute(planed, currentLoc);
    }
}
