/*
 * Connects one NavigationMapController to at most one NavigationEngine at a time. The observer
 * registers itself as that engine's progress listener only while it is started. Each update
 * carrying both a location and a progress redraws the trace from the route coordinates to the
 * user's position.
 */
package mapcontrol;

import android.location.Location;

import app.navigation.progress.RouteProgress;
import app.navigation.progress.RouteProgressListener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.obredex.navigation.core.navigation.NavigationEngine;
import ir.obredex.navigation.ui.map.NavigationMapController;

/**
 * Follows the navigation map's start and stop: while started, each route progress of the engine
 * redraws the travelled part of the route on the map.
 */
public class MapLifecycleObserver implements RouteProgressListener {

  private final NavigationMapController controller;
  private NavigationEngine navigation;
  /**
   * Starts as true, so an engine set before any start() call is listened to at once.
   */
  private boolean started = true;

  public MapLifecycleObserver(NavigationMapController controller) {
    this.controller = controller;
  }

  public void setNavigation(NavigationEngine engine) {
    // The previous engine is detached first, so updates from a replaced engine no longer reach the
    // map.
    if (navigation != null) {
      navigation.removeProgressListener(this);
    }
    navigation = engine;
    if (started && engine != null) {
      engine.addProgressListener(this);
    }
  }

  public void start() {
    started = true;
    if (navigation != null) {
      // Removed before being added again, so calling start() while already started does not
      // register this listener a second time.
      navigation.removeProgressListener(this);
      navigation.addProgressListener(this);
    }
  }

  public void stop() {
    started = false;
    if (navigation != null) {
      navigation.removeProgressListener(this);
    }
  }

  @Override
  public void onProgressUpdate(Location location, RouteProgress progress) {
    // An update that lacks either a fix or a progress is ignored, and the map keeps the trace it
    // already shows.
    if (location == null || progress == null) {
      return;
    }
    controller.updateTrace(progress.getRouteCoordinates(), new LatLng(location));
  }
}
