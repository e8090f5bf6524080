/*
 * Wraps one Mapbox map for turn-by-turn display: the constructor builds the map controller, the
 * location component with its three activation option sets, the marker image, the road-source
 * updater, the route layer, the camera and the bearing tracker, in that order, because later steps
 * read fields set by earlier ones. onStart and onStop fan out to each collaborator to resume or
 * pause them. startNavigation creates the location indicator and overlay on its first call and
 * hands the engine to every part. setLocationMode chooses among the three option sets.
 * NavigationMapSettings carries user choices across saveState and restoreState through a Bundle.
 */
package ir.obredex.navigation.ui.map;

import app.camera.CameraConfig;
import app.core.NavigationDataSource;
import app.main.AppUtils;
import mapcontrol.MapController;
import mapcontrol.MapLifecycleObserver;
import mapcontrol.MapListener;
import resources.ColorDefaults;
import app.resources.R;
import app.resources.ManeuverConstants;
import zoom.ZoomController;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener;
import com.mapbox.mapboxsdk.location.OnLocationChangeListener;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.VectorSource;

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;
import ir.obredex.navigation.core.navigation.NavigationEngine;
import ir.obredex.navigation.ui.NavigationUtils;
import ir.obredex.navigation.ui.camera.NavigationCamera;
import ir.obredex.navigation.ui.route.BaladNavigationMapRoute;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NavigationMapController {
  /**
   * Shared by showRoutes and updateRouteCamera, which both pass this four-element array to
   * resetRouteIndices before moving the camera.
   */
  private final static int[] zeros = new int[] {0, 0, 0, 0};

  /**
   * A copy-on-write list, so addListener can append while the dispatcher below is iterating it
   * without a ConcurrentModificationException; the dispatcher holds this same list instance.
   */
  private final CopyOnWriteArrayList<MapListener> listeners = new CopyOnWriteArrayList<>();
  private final AlertId listenerDispatcher = new AlertId(listeners);
  /**
   * Started in onStart, stopped in onStop, and given the engine in startNavigation.
   */
  private final MapLifecycleObserver lifecycleObserver = new MapLifecycleObserver(this);

  private MapView mapView;
  private MapboxMap mapboxMap;
  private RouteGeometry locationIndicator;
  private BaseHolder navigationOverlay;
  private LocationComponent locationComponent;
  private BaladNavigationMapRoute mapRoute;
  private NavigationCamera camera;
  private ContributionsActor overlayUpdater;
  private BearingTracker bearingTracker;
  /**
   * Set only by addLocationChangeListener and cleared by removeLocationChangeListener; updateTrace
   * ignores input while it is false.
   */
  private boolean locationListening;
  private LocationComponentOptions componentOptions;

  /**
   * Built once from the style loaded at construction; setLocationMode only switches between these
   * three and never rebuilds them.
   */
  private LocationComponentActivationOptions defaultActivationOptions;
  private LocationComponentActivationOptions compassActivationOptions;
  private LocationComponentActivationOptions gpsActivationOptions;

  private SnappedLocation markerManager;
  private MapController mapController;
  /**
   * Holds settings before navigation starts (for example auto-zoom) so startNavigationOverlay and
   * initOverlay can apply them later; restoreState replaces it wholesale.
   */
  private NavigationMapSettings mapSettings = new NavigationMapSettings();
  /**
   * Track the current mode so setLocationMode can skip a redundant reactivation; both start false,
   * matching the default options that activateLocation applies.
   */
  private boolean isGpsMode = false;
  private boolean isHeadingMode = false;

  public NavigationMapController(
      MapView view, MapboxMap map, LocationComponentOptions options, boolean isEnabled,
      NavigationDataSource source, ZoomController controller, CameraConfig cameraConfig
  ) {
    // Must be assigned before setupLocationComponent, because the three create*ActivationOptions
    // methods read mapView.getContext().
    mapView = view;
    mapboxMap = map;
    componentOptions = options;

    // Order matters: activateLocation calls mapController.initialize, so the controller must exist
    // first, and createCamera and createRouteTracker need the locationComponent field that
    // setupLocationComponent sets.
    createMapController(view, map, isEnabled);
    setupLocationComponent(view, map, options);
    initMarkers(view, map);
    createSourceUpdater(map);
    initRouteMap(view, map, source);
    createCamera(map, locationComponent, controller, cameraConfig);
    createRouteTracker(map, locationComponent);
  }

  private void initRouteMap(MapView view, MapboxMap main, NavigationDataSource source) {
    // The route colour comes from the theme resource, resolved through the view's context.
    int routeColor = NavigationUtils.resolveColor(view.getContext(), R.color.routeColor);
    mapRoute = new BaladNavigationMapRoute(
        null,
        view,
        main,
        routeColor,
        "navigation-route",
        "navigation_route",
        source
    );
  }

  private void applyRoadSource(MapboxMap main) {
    // The map's style must already be loaded, since its source list is read directly.
    List<Source> sources = main.getStyle().getSources();

    Source source = findVectorSource(sources, "high_update");

    // When no vector source id contains "high_update", overlayUpdater is left unchanged.
    if (source != null) {
      overlayUpdater.setSource(source.getId(), "road");
    }
  }

  private void startNavigationOverlay(MapboxMap main, MapController controller) {
    // The locationIndicator field doubles as a run-once guard, so later startNavigation calls
    // reuse the first indicator and its registration.
    if (locationIndicator != null) {
      return;
    }

    applyRoadSource(main);

    RerouteInput input = new RerouteInput(main);

    locationIndicator = new RouteGeometry(input);
    controller.initialize();
    // Applies an auto-zoom value that setAutoZoomEnabled stored in mapSettings before navigation
    // began.
    locationIndicator.setAutoZoomEnabled(mapSettings.isAutoZoomEnabled());
    locationIndicator.register(listenerDispatcher);
  }

  private void createCamera(
      MapboxMap map, LocationComponent location, ZoomController controller, CameraConfig config
  ) {
    camera = new NavigationCamera(map, location, controller, config);
  }

  private void initOverlay(MapView view) {
    // Run-once guard, like startNavigationOverlay; the settings below are read from mapSettings
    // only on this first call.
    if (navigationOverlay != null) {
      return;
    }

    RerouteManager manager = new RerouteManager();

    navigationOverlay = new BaseHolder(view, manager);
    navigationOverlay.setHeadingEnabled(mapSettings.isHeadingEnabled());
    navigationOverlay.setOverlayEnabled(mapSettings.isOverlayEnabled());

    // Attached here for the first run; after that, stopOverlay attaches them and startOverlay
    // detaches them on each lifecycle change.
    attachCameraListeners();
  }

  private void setupLocationComponent(
      MapView mapView, MapboxMap map, LocationComponentOptions options
  ) {
    this.locationComponent = map.getLocationComponent();

    // Limits user zoom to the range 7 to 18 for every mode.
    map.setMinZoomPreference(7.0D);
    map.setMaxZoomPreference(18.0D);

    defaultActivationOptions = this.createActivationOptions(map, options);
    compassActivationOptions = this.createCompassActivationOptions(map);
    gpsActivationOptions = createGpsActivationOptions(map);

    activateLocation(map);
    locationComponent.setLocationComponentEnabled(true);
  }

  private void activateLocation(MapboxMap map) {
    isGpsMode = false;
    locationComponent.activateLocationComponent(defaultActivationOptions);
    locationComponent.setRenderMode(RenderMode.GPS);
    // Integer.MAX_VALUE leaves the default mode's animation frame rate effectively uncapped, while
    // the two other modes in setLocationMode cap it at 15.
    locationComponent.setMaxAnimationFps(Integer.MAX_VALUE);

    // Called after every activation here and in setLocationMode, so the controller is set up again
    // against the newly activated component.
    mapController.initialize();
  }

  private void createRouteTracker(MapboxMap locationSource, LocationComponent component) {
    bearingTracker = new BearingTracker(locationSource, component);
  }

  private void createSourceUpdater(MapboxMap map) {
    overlayUpdater = new ContributionsActor(map);
  }

  private void createMapController(MapView mapView, MapboxMap map, boolean isEnabled) {
    mapController = new MapController(mapView, map, isEnabled);
    mapController.initialize();
  }

  private void initMarkers(MapView view, MapboxMap map) {
    Bitmap marker = NavigationUtils.createMarkerBitmap(view.getContext());

    // The marker image is registered on the current style; a RouteHolder built from the same map
    // and bitmap is also registered for later style loads.
    map.getStyle().addImage("mapbox-navigation-marker", marker);

    SymbolManager manager = new SymbolManager(view, map, map.getStyle());

    markerManager = new SnappedLocation(manager);

    view.addOnDidFinishLoadingStyleListener(new RouteHolder(map, marker));
  }

  public void clearRouteMap() {
    mapRoute.clearRoutes();
  }

  public void onStart() {
    camera.onStart();
    mapRoute.onStart();

    resumeNavigation();
    // On start the overlay is stopped and its camera listeners reattached; onStop does the
    // reverse. Both are no-ops until initOverlay has run.
    stopOverlay();
    bearingTracker.start();
    lifecycleObserver.start();
  }

  public void onStop() {
    camera.onStop();
    mapRoute.onStop();

    pauseNavigation();
    startOverlay();
    bearingTracker.stop();
    lifecycleObserver.stop();
  }

  public void setRouteProfile(String route) {
    mapRoute.removeWaypoint(route);
  }

  public void removeCameraTrackingListener(OnCameraTrackingChangedListener listener) {
    locationComponent.removeOnCameraTrackingChangedListener(listener);
  }

  public void setCameraZoom(int zoom) {
    camera.setZoom(zoom);
  }

  public void deactivateTracking() {
    mapController.disableTracking();

    // Passing false shows the navigation-wide traffic layers, hides the overview ones, and clears
    // the heading flag in setLocationMode.
    updateTrafficLayers(false);
  }

  public void restoreState(NavigationMapboxMapInstanceState state) {
    mapSettings = state.getSettings();

    // applySettings re-applies only tilt, the bearing flag, route indices, and the auto-zoom,
    // overlay and heading flags; the saved zoom, bearing value and GPS flag stay in mapSettings
    // and are not pushed back to the map.
    applySettings(mapSettings);
  }

  public void updateCameraLocation(Location location) {
    camera.updateLocation(location);
  }

  public NavigationCamera getCamera() {
    return camera;
  }

  public MapboxMap getMapboxMap() {
    return mapboxMap;
  }

  public void saveState(String key, Bundle bundle) {
    // Copies live values from the controller, camera and bearing tracker into mapSettings before
    // parceling, so the Bundle holds current state rather than the values last restored.
    mapSettings.setGpsEnabled(mapController.isGpsEnabled());
    mapSettings.setHeadingEnabled(mapController.isHeadingEnabled());
    mapSettings.setCameraZoom(camera.getZoom());
    mapSettings.setBearing(bearingTracker.getBearing());

    bundle.putParcelable(key, new NavigationMapboxMapInstanceState(mapSettings));
  }

  public void showRoutes(int[] line, List<DirectionsRoute> data) {
    // Indices are reset before the camera frames the routes; updateTrafficLayers(true) then
    // switches to the overview traffic layers and turns the heading flag on.
    mapController.resetRouteIndices(zeros);
    camera.showRoutes(line, data);

    updateTrafficLayers(true);
  }

  public void setGpsTracking(boolean isGps) {
    // Keeps the current heading flag and changes only the GPS flag.
    setLocationMode(isGps, isHeadingMode);
  }

  public void setLocationMode(boolean isGps, boolean isHeading) {
    // Skips reactivation when both flags are unchanged, so setRenderMode changes survive until one
    // flag differs.
    if (isGpsMode == isGps && isHeadingMode == isHeading) {
      return;
    }

    isGpsMode = isGps;
    isHeadingMode = isHeading;

    // Trace: (true, any) uses the compass options with COMPASS render at 15 fps; (false, true)
    // uses gpsActivationOptions with GPS render at 15 fps; (false, false) returns to the default
    // options, uncapped.
    if (isGps) {
      locationComponent.activateLocationComponent(compassActivationOptions);
      locationComponent.setRenderMode(RenderMode.COMPASS);
      locationComponent.setMaxAnimationFps(15);
    } else if (isHeading) {
      locationComponent.activateLocationComponent(gpsActivationOptions);
      locationComponent.setRenderMode(RenderMode.GPS);
      locationComponent.setMaxAnimationFps(15);
    } else {
      locationComponent.activateLocationComponent(defaultActivationOptions);
      locationComponent.setRenderMode(RenderMode.GPS);
      locationComponent.setMaxAnimationFps(Integer.MAX_VALUE);
    }

    // Re-initialises the map controller against the newly activated component, as activateLocation
    // does.
    mapController.initialize();
  }

  public void updateRouteCamera(int[] mapRect, boolean isEntering, boolean isLockedAnimation) {
    mapController.resetRouteIndices(zeros);

    if (!isLockedAnimation) {
      // mapRect is turned into bounds relative to mapView; isLockedAnimation chooses an animated
      // move (true) or an instant jump (false), then the overview layers are shown.
      camera.moveToBounds(MapController.createRouteBounds(mapRect, mapView, isEntering));
    } else {
      camera.animateToBounds(MapController.createRouteBounds(mapRect, mapView, isEntering));
    }

    updateTrafficLayers(true);
  }

  public void focusRoute(DirectionsRoute route) {
    camera.focusRoute(route);
  }

  public void takeSnapshot(MapboxMap.SnapshotReadyCallback callback) {
    mapboxMap.snapshot(callback);
  }

  public void addLocationChangeListener(OnLocationChangeListener listener) {
    locationListening = true;
    // The component holds one listener at a time, so a second call replaces the first rather than
    // adding to it.
    mapboxMap.getLocationComponent().setOnLocationChangeListener(listener);
  }

  public void setCameraTilt(int tilt) {
    camera.setTilt(tilt);
  }

  public void addRouteMarker(LatLng point, String label) {
    mapRoute.addWaypoint(point, label);
  }

  public void updateTrace(List<Point> data, LatLng userPoint) {
    // Consumed-route drawing happens only while a location listener is attached and data is
    // non-null.
    if (locationListening && data != null) {
      mapRoute.updateConsumedRoute(data, userPoint);
    }
  }

  public void updateLocation(Location location) {
    // The component is fed locations only through this call, because every activation option set
    // disables its default location engine.
    locationComponent.forceLocationUpdate(location);

    pushLocationToScreen(location);
  }

  public void addCameraTrackingListener(OnCameraTrackingChangedListener listener) {
    locationComponent.addOnCameraTrackingChangedListener(listener);
  }

  private void pushLocationToScreen(Location location) {
    if (locationIndicator == null) {
      return;
    }

    LatLng geo = new LatLng(location);

    // Projected with the camera as it stands at this moment, so the screen point depends on the
    // current zoom, tilt and bearing.
    PointF screen = mapboxMap.getProjection().toScreenLocation(geo);

    locationIndicator.pushScreenLocation(screen);
  }

  public void setBearingEnabled(boolean isEnabled) {
    bearingTracker.setEnabled(isEnabled);
  }

  private void detachCameraListeners() {
    camera.removeListener(navigationOverlay);
    camera.removeCameraListener(navigationOverlay);
  }

  private void attachCameraListeners() {
    camera.addListener(navigationOverlay);
    camera.addCameraListener(navigationOverlay);
  }

  private void applySettings(NavigationMapSettings settings) {
    setCameraTilt(settings.getCameraTilt());
    setBearingEnabled(settings.isBearingEnabled());

    // An empty index set re-initialises the controller instead of applying indices.
    if (settings.isRouteIndicesEmpty()) {
      mapController.initialize();
    } else {
      setRouteIndices(settings.getRouteIndices());
    }

    if (locationIndicator != null) {
      locationIndicator.setAutoZoomEnabled(settings.isAutoZoomEnabled());
    }

    if (navigationOverlay != null) {
      navigationOverlay.setOverlayEnabled(settings.isOverlayEnabled());
      navigationOverlay.setHeadingEnabled(settings.isHeadingEnabled());
    }
  }

  public boolean addListener(MapListener listener) {
    // CopyOnWriteArrayList.add always returns true, so duplicates are kept and are dispatched to
    // twice.
    return listeners.add(listener);
  }

  public void setRenderMode(int mode) {
    // Changes the render mode directly without touching isGpsMode or isHeadingMode, so a later
    // setLocationMode call with the same flags leaves this mode in place.
    locationComponent.setRenderMode(mode);
  }

  public void startNavigation(NavigationEngine engine) {
    // Both create steps must come first: on the first call locationIndicator and navigationOverlay
    // are still null when start(engine) is called on them below.
    startNavigationOverlay(mapboxMap, mapController);
    initOverlay(mapView);

    mapRoute.setNavigation(engine);
    camera.startNavigation(engine);
    locationIndicator.start(engine);
    navigationOverlay.start(engine);
    lifecycleObserver.setNavigation(engine);
  }

  public void setRouteIndices(int[] indices) {
    mapController.setRouteIndices(indices);
  }

  public void setAutoZoomEnabled(boolean isEnabled) {
    // Before navigation the value is stored in mapSettings for startNavigationOverlay; afterwards
    // it goes straight to the indicator and mapSettings is not updated, so saveState does not
    // record it.
    if (locationIndicator != null) {
      locationIndicator.setAutoZoomEnabled(isEnabled);
    } else {
      mapSettings.setAutoZoomEnabled(isEnabled);
    }
  }

  private void resumeNavigation() {
    if (locationIndicator != null) {
      locationIndicator.resume();
      // Re-registering the dispatcher restores delivery to listeners; pauseNavigation unregisters
      // it, so listeners receive nothing while the controller is stopped.
      locationIndicator.register(listenerDispatcher);
    }
  }

  private void pauseNavigation() {
    if (locationIndicator != null) {
      locationIndicator.pause();
      locationIndicator.unregister(listenerDispatcher);
    }
  }

  public void removeLocationChangeListener() {
    locationListening = false;
    // Clearing the flag also makes updateTrace ignore input from now on.
    mapboxMap.getLocationComponent().setOnLocationChangeListener(null);
  }

  public void setRouteDetails(List<RouteDetailsItem> details) {
    mapRoute.showRoutes(details);
  }

  public void setFeatures(List<Feature> features) {
    mapRoute.showFeatures(features);
  }

  private LocationComponentActivationOptions createActivationOptions(
      MapboxMap mapboxMap, LocationComponentOptions options
  ) {
    Context ctx = mapView.getContext();
    Style style = mapboxMap.getStyle();
    // Resolved once here for the themed fallback below.
    int componentStyle = getComponentStyle(ctx);

    // Caller-supplied options win over the themed defaults
    LocationComponentOptions resolvedOptions = options == null
        ? LocationComponentOptions.createFromAttributes(ctx, componentStyle)
        : options;

    // useDefaultLocationEngine(false) means the component does not fetch fixes itself; locations
    // arrive only through updateLocation.
    return LocationComponentActivationOptions
        .builder(ctx, style)
        .locationComponentOptions(resolvedOptions)
        .useDefaultLocationEngine(false)
        .useSpecializedLocationLayer(true)
        .build();
  }

  private LocationComponentActivationOptions createGpsActivationOptions(
      MapboxMap mapboxMap
  ) {
    Context ctx = mapView.getContext();
    Style style = mapboxMap.getStyle();
    int componentStyle = getComponentStyle(ctx);

    // Always built from the themed attributes with only the GPS drawable replaced; caller-supplied
    // options are not used for this mode.
    LocationComponentOptions options = LocationComponentOptions
        .buildFromAttributes(ctx, componentStyle)
        .gpsDrawable(ManeuverConstants.gpsDrawable)
        .build();

    return LocationComponentActivationOptions
        .builder(ctx, style)
        .locationComponentOptions(options)
        .useDefaultLocationEngine(false)
        .useSpecializedLocationLayer(true)
        .build();
  }

  private LocationComponentActivationOptions createCompassActivationOptions(
      MapboxMap mapboxMap
  ) {
    Context ctx = mapView.getContext();
    Style style = mapboxMap.getStyle();

    // The compass mode uses plain builder defaults instead of themed attributes, with the accuracy
    // animation turned off.
    LocationComponentOptions.Builder builder =
        LocationComponentOptions.builder(ctx).accuracyAnimationEnabled(false);

    // Below Android N (API 24) the compass animation is also disabled.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      builder.compassAnimationEnabled(false);
    }

    return new LocationComponentActivationOptions.Builder(ctx, style)
        .locationComponentOptions(builder.build())
        .useDefaultLocationEngine(false)
        .useSpecializedLocationLayer(true)
        .build();
  }

  private int getComponentStyle(Context ctx) {
    // Falls back when isValidColor rejects the resolved value; for example 0x00FF8800 has a zero
    // top byte and falls back to ColorDefaults.defaultStyle.
    int componentStyle = NavigationUtils.resolveColor(ctx, R.color.componentColor);

    if (!isValidColor(componentStyle)) {
      componentStyle = ColorDefaults.defaultStyle;
    }

    return componentStyle;
  }

  // Accepts only values other than -1 whose two highest bytes are both non-zero
  private boolean isValidColor(int color) {
    // Example: 0xFF112233 passes both masks; 0x00112233 fails the first; 0xFFFFFFFF has both bytes
    // set but equals -1 and is rejected.
    return color != -1 && (-16777216 & color) != 0 && (16711680 & color) != 0;
  }

  private void stopOverlay() {
    if (navigationOverlay != null) {
      // Reattaches the overlay as both camera listener kinds after stopping it.
      navigationOverlay.stop();
      attachCameraListeners();
    }
  }

  private void startOverlay() {
    if (navigationOverlay != null) {
      navigationOverlay.resume();
      detachCameraListeners();
    }
  }

  private void updateTrafficLayers(boolean isOverview) {
    // isOverview is also passed as the heading flag, so showing an overview selects
    // gpsActivationOptions unless GPS mode is on.
    setLocationMode(isGpsMode, isOverview);

    Style localStyle = mapboxMap.getStyle();
    List<Layer> layers = localStyle.getLayers();

    for (Layer layer : layers) {
      // Ids are matched by prefix: true shows layers starting with "overview-traffic" and hides
      // those starting with "navigation-route-traffic-wide"; false does the opposite.
      if (layer.getId().startsWith("overview-traffic")) {
        AppUtils.setLayerVisibility(layer, isOverview);
      }
      if (layer.getId().startsWith("navigation-route-traffic-wide")) {
        AppUtils.setLayerVisibility(layer, !isOverview);
      }
    }
  }

  private Source findVectorSource(List<Source> sources, String substr) {
    for (Source source : sources) {
      // Only vector sources qualify; the first whose id contains the substring is returned.
      if (!(source instanceof VectorSource)) {
        continue;
      }

      VectorSource vector = (VectorSource) source;

      if (vector.getId().contains(substr)) {
        return vector;
      }
    }

    // A null result tells applyRoadSource to leave the updater unchanged.
    return null;
  }
}
