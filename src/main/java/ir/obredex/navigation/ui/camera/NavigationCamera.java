/*
 * Keeps the last location, the last route progress and the current route, so any camera move can
 * be recomputed later. Progress comes through onProgressUpdate from the engine registered in
 * startNavigation, and a new route there resets the zoom controller. Once any progress exists,
 * updateLocation asks that controller for a zoom; before that it uses the stored zoom. The zoom
 * controller reads this class back through getTargetZoom and getCurrentZoom. onStop detaches from
 * the engine and blocks camera moves until onStart reattaches.
 */
package ir.obredex.navigation.ui.camera;

import android.location.Location;

import app.camera.CameraConfig;
import app.navigation.progress.RouteProgress;
import app.navigation.progress.RouteProgressListener;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import ir.obredex.navigation.core.navigation.NavigationEngine;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import zoom.RouteInformation;
import zoom.ZoomContract;
import zoom.ZoomController;

/**
 * The navigation map's camera: while tracking it follows the user's location with the zoom the
 * zoom controller computes and the configured tilt; showing a route or bounds leaves tracking
 * until the user's location is focused again. Listeners hear each change of tracking.
 */
public class NavigationCamera implements ZoomContract, RouteProgressListener {

  /** Told when the camera starts or stops following the user. */
  public interface TrackingListener {
    /**
     * Fires only on a real change of the tracking flag, before any transition listener.
     */
    void onTrackingChanged(boolean isTracking);
  }

  /** Told when a camera move that changes tracking has been applied. */
  public interface TransitionListener {
    /**
     * Called in the same setTracking pass as the tracking listeners, after all of them, with the
     * same value.
     */
    void onTransitionFinished(boolean isTracking);
  }

  /**
   * Used for every animated move here; moveToBounds jumps without animating.
   */
  private static final int ANIMATION_DURATION_MS = 750;
  /**
   * Polyline precision of the route geometry: six decimal places when decoded by
   * LineString.fromPolyline.
   */
  private static final int ROUTE_PRECISION = 6;

  private final MapboxMap map;
  private final LocationComponent locationComponent;
  private final ZoomController zoomController;
  private final CameraConfig cameraConfig;
  /**
   * Copy-on-write lets a listener add or remove listeners while setTracking iterates, without a
   * ConcurrentModificationException.
   */
  private final List<TrackingListener> listeners = new CopyOnWriteArrayList<>();
  private final List<TransitionListener> cameraListeners = new CopyOnWriteArrayList<>();
  /**
   * Null until startNavigation; a replaced engine is detached first so it stops feeding progress
   * here.
   */
  private NavigationEngine navigation;
  /**
   * Used for the bounds and compared by identity with each progress's route to detect a route
   * change.
   */
  private DirectionsRoute route;
  private Location lastLocation;
  private RouteProgress lastProgress;
  /**
   * Starts true, so the first setTracking(true) notifies nobody.
   */
  private boolean tracking = true;
  /**
   * False between onStop and onStart; meanwhile updateLocation only records the location.
   */
  private boolean started = true;
  /**
   * Fallback zoom before any progress arrives, and the value the zoom controller gets as its
   * target.
   */
  private int zoom;
  private int tilt;

  public NavigationCamera(
      MapboxMap map, LocationComponent locationComponent, ZoomController zoomController, CameraConfig cameraConfig
  ) {
    this.map = map;
    this.locationComponent = locationComponent;
    this.zoomController = zoomController;
    this.cameraConfig = cameraConfig;
    // Config values are truncated to int; for example, an initial zoom of 16.8 becomes 16.
    zoom = (int) cameraConfig.getInitialZoom();
    tilt = (int) cameraConfig.getInitialTilt();
    // Registers this camera so the zoom controller can read the target and current zoom.
    zoomController.setContract(this);
  }

  public void startNavigation(NavigationEngine engine) {
    if (navigation != null) {
      navigation.removeProgressListener(this);
    }
    navigation = engine;
    engine.addProgressListener(this);
    route = engine.getRoute();
    zoomController.onRouteChanged();
    // Forces tracking back on; listeners hear of it only if tracking was off.
    setTracking(true);
  }

  public void onStart() {
    started = true;
    if (navigation != null) {
      navigation.removeProgressListener(this);
      // Removing first keeps one registration when onStart follows startNavigation or another
      // onStart.
      navigation.addProgressListener(this);
    }
  }

  public void onStop() {
    started = false;
    if (navigation != null) {
      navigation.removeProgressListener(this);
    }
  }

  public void setZoom(int zoom) {
    this.zoom = zoom;
  }

  public int getZoom() {
    return zoom;
  }

  public void setTilt(int tilt) {
    this.tilt = tilt;
  }

  /**
   * Follows the location while tracking; the first location, or one after a route was shown,
   * brings tracking back.
   */
  public void updateLocation(Location location) {
    lastLocation = location;
    // The location is stored before the early return, so focusRoute can replay it later.
    if (!tracking || !started) {
      return;
    }
    // Uses the controller's zoom once any progress has arrived, otherwise the stored zoom.
    double targetZoom = lastProgress != null
        ? zoomController.computeZoom(new RouteInformation(location, lastProgress))
        : zoom;
    // A fix without a bearing keeps the map's current rotation.
    CameraPosition position = new CameraPosition.Builder()
        .target(new LatLng(location))
        .zoom(targetZoom)
        .tilt(tilt)
        .bearing(location.hasBearing() ? location.getBearing() : map.getCameraPosition().bearing)
        .build();
    map.animateCamera(CameraUpdateFactory.newCameraPosition(position), ANIMATION_DURATION_MS);
  }

  /** The user's location comes back into view and is followed again. */
  public void focusRoute(DirectionsRoute route) {
    this.route = route;
    zoomController.onRouteChanged();
    // Tracking is switched on before the replay, because updateLocation returns early while not
    // tracking.
    setTracking(true);
    if (lastLocation != null) {
      updateLocation(lastLocation);
    }
  }

  /** Every given route fits the map, inside the padding. */
  public void showRoutes(int[] padding, List<DirectionsRoute> routes) {
    LatLngBounds bounds = boundsOf(routes);
    // With no route geometry, both the camera and tracking stay as they are.
    if (bounds != null) {
      setTracking(false);
      map.animateCamera(toBounds(bounds, padding), ANIMATION_DURATION_MS);
    }
  }

  public void moveToBounds(int[] padding) {
    // Only the current route counts; a null route gives no bounds, so nothing moves.
    LatLngBounds bounds = boundsOf(route == null ? Collections.emptyList() : Collections.singletonList(route));
    if (bounds != null) {
      setTracking(false);
      map.moveCamera(toBounds(bounds, padding));
    }
  }

  public void animateToBounds(int[] padding) {
    LatLngBounds bounds = boundsOf(route == null ? Collections.emptyList() : Collections.singletonList(route));
    if (bounds != null) {
      setTracking(false);
      map.animateCamera(toBounds(bounds, padding), ANIMATION_DURATION_MS);
    }
  }

  public boolean isTracking() {
    return tracking;
  }

  public void addListener(TrackingListener listener) {
    listeners.add(listener);
  }

  public void removeListener(TrackingListener listener) {
    listeners.remove(listener);
  }

  public void addCameraListener(TransitionListener listener) {
    cameraListeners.add(listener);
  }

  public void removeCameraListener(TransitionListener listener) {
    cameraListeners.remove(listener);
  }

  @Override
  public void onProgressUpdate(Location location, RouteProgress progress) {
    lastProgress = progress;
    // Compares by identity: a new route object, even an equal one, resets the zoom controller.
    if (progress != null && progress.getRoute() != route) {
      route = progress.getRoute();
      zoomController.onRouteChanged();
    }
  }

  @Override
  public double getTargetZoom() {
    // Returns the stored zoom, not the value the controller last computed.
    return zoom;
  }

  @Override
  public double getCurrentZoom() {
    return map.getCameraPosition().zoom;
  }

  private void setTracking(boolean isTracking) {
    // Does nothing on an unchanged value, so repeated calls never notify listeners twice.
    if (tracking == isTracking) {
      return;
    }
    tracking = isTracking;
    for (TrackingListener listener : listeners) {
      listener.onTrackingChanged(isTracking);
    }
    for (TransitionListener listener : cameraListeners) {
      listener.onTransitionFinished(isTracking);
    }
  }

  private CameraUpdate toBounds(LatLngBounds bounds, int[] padding) {
    // padding needs at least four values, in the left, top, right, bottom order that
    // newLatLngBounds takes.
    return CameraUpdateFactory.newLatLngBounds(bounds, padding[0], padding[1], padding[2], padding[3]);
  }

  /** The bounds of every route's geometry, or null when no route has one. */
  private static LatLngBounds boundsOf(List<DirectionsRoute> routes) {
    // Starting at the opposite extremes lets the first point set all four edges. For example,
    // points at (35.7, 51.4) and (35.8, 51.3) give north 35.8, south 35.7, east 51.4, west 51.3.
    double north = -90, south = 90, east = -180, west = 180;
    boolean any = false;
    for (DirectionsRoute route : routes) {
      if (route == null || route.geometry() == null) {
        continue;
      }
      for (Point point : LineString.fromPolyline(route.geometry(), ROUTE_PRECISION).coordinates()) {
        north = Math.max(north, point.latitude());
        south = Math.min(south, point.latitude());
        east = Math.max(east, point.longitude());
        west = Math.min(west, point.longitude());
        any = true;
      }
    }
    // Null only when no route added any point.
    return any ? LatLngBounds.from(north, east, south, west) : null;
  }
}
