package ir.obredex.presentation.routing.maproute;

import app.core.NavigationDataSource;

import routing.RouteSelectionListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

/**
 * Draws the preview routes on a {@link MapView} and lets another route be selected
 * by clicking on the {@link MapboxMap}.
 * <p>
 * {@link BaladPreviewNavigationMapRoute#onStart()} and {@link BaladPreviewNavigationMapRoute#onStop()}
 * register and unregister the map listeners.
 */
public class BaladPreviewNavigationMapRoute implements LifecycleObserver {

    private final String sourceId;
    private final MapView mapView;
    private final MapboxMap mapboxMap;
    private PreviewRouteManager routeManager;
    private RouteMapClickListener mapClickListener;
    private RouteSelectionListener routeSelectionListener;
    private NavigationDataSource navigationDataSource;

    private MapView.OnDidFinishLoadingStyleListener styleLoadedListener;

    /**
     * The constructor registers and so does onStart, so these flags keep each listener from being
     * added twice.
     */
    private boolean clickListenerAdded = false;
    private boolean styleListenerAdded = false;

    /**
     * Creates the route manager for the given source of the map's style and registers
     * the map listeners.
     */
    public BaladPreviewNavigationMapRoute(MapView mapView, MapboxMap mapboxMap,
                                          NavigationDataSource navigationDataSource,
                                          String sourceId) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
        this.navigationDataSource = navigationDataSource;
        this.sourceId = sourceId;
        // The style must already hold sourceId, or PreviewRouteManager throws.
        routeManager = new PreviewRouteManager(mapboxMap, sourceId, navigationDataSource);
        mapClickListener = new RouteMapClickListener(routeManager, navigationDataSource);
        createStyleListener();
        registerListeners();
    }

    private void registerListeners() {
        if (!clickListenerAdded) {
            mapboxMap.addOnMapClickListener(mapClickListener);
            clickListenerAdded = true;
        }
        if (!styleListenerAdded) {
            mapView.addOnDidFinishLoadingStyleListener(styleLoadedListener);
            styleListenerAdded = true;
        }
    }

    private void rebuildRouteManager() {
        routeManager = new PreviewRouteManager(mapboxMap, sourceId, navigationDataSource);
        // The old click listener points at the old manager, so it is swapped out and the selection
        // callback is carried over.
        mapboxMap.removeOnMapClickListener(mapClickListener);
        mapClickListener = new RouteMapClickListener(routeManager, navigationDataSource);
        mapClickListener.setRouteSelectionListener(routeSelectionListener);
        mapboxMap.addOnMapClickListener(mapClickListener);
    }

    private void createStyleListener() {
        styleLoadedListener = () -> onStyleLoaded();
    }

    // A new style has a new source, so the routes are drawn again on it
    private void onStyleLoaded() {
        // Routes and selection are read before the rebuild, because the new manager starts empty.
        List<DirectionsRoute> routes = routeManager.getRoutes();
        int selectedIndex = routeManager.getSelectedIndex();

        rebuildRouteManager();
        routeManager.setRoutesAt(routes, selectedIndex);
    }

    private void unregisterListeners() {
        if (clickListenerAdded) {
            mapboxMap.removeOnMapClickListener(mapClickListener);
            clickListenerAdded = false;
        }

        if (styleListenerAdded) {
            mapView.removeOnDidFinishLoadingStyleListener(styleLoadedListener);
            styleListenerAdded = false;
        }
    }

    /**
     * Draws the given routes on the map in place of the routes drawn before.
     * The first route is drawn as the primary route.
     *
     * @param directionsRoutes a list of {@link DirectionsRoute}s to draw onto the map
     */
    public void showRoutes(final List<DirectionsRoute> directionsRoutes) {
        routeManager.setRoutes(directionsRoutes);
    }

    /**
     * Stops any further drawing of routes on the map.
     */
    public void clearRoutes() {
        // Only sets a flag on the current manager. Routes stay stored. After a style reload the
        // new manager draws again.
        routeManager.stop();
    }

    /**
     * Sets a callback for when another route is selected, either by clicking on the map
     * or through {@link BaladPreviewNavigationMapRoute#selectRoute(int)}.
     *
     * @param listener a callback to be fired whenever a new route is selected
     */
    public void setRouteSelectionListener(RouteSelectionListener listener) {
        routeSelectionListener = listener;
        mapClickListener.setRouteSelectionListener(listener);
    }

    /**
     * Draws the route at the given index as the primary route and notifies the selection
     * listener if the selection changed.
     *
     * @param index chosen route new primary route
     */
    public void selectRoute(int index) {
        List<DirectionsRoute> routes = routeManager.getRoutes();
        if (index < 0 || index > routes.size()) {
            return;
        }
        // The listener is told only when selectIndex reports a change, that is, a different index
        // below the route count.
        boolean routeChanged = routeManager.selectIndex(index);
        if (routeChanged && routeSelectionListener != null) {
            DirectionsRoute selected = routes.get(index);
            routeSelectionListener.onRouteSelected(selected);
            if (navigationDataSource != null) {
                // "OuterChange" marks a programmatic selection, as opposed to "MapChange" from a
                // map click.
                navigationDataSource.onRouteSelectionChanged("OuterChange", index);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        registerListeners();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        unregisterListeners();
    }
}
