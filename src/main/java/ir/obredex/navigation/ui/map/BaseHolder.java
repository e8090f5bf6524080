package ir.obredex.navigation.ui.map;

import android.location.Location;

import app.navigation.progress.RouteProgress;
import app.navigation.progress.RouteProgressListener;

import com.mapbox.mapboxsdk.maps.MapView;

import ir.obredex.navigation.core.navigation.NavigationEngine;
import ir.obredex.navigation.ui.camera.NavigationCamera;

/**
 * Chooses the map's frame-rate cap while navigating: on battery and while the camera follows the
 * user, the map needs fewer frames; charging, in overview, or with the cap turned off, it draws
 * at full rate. Stopped, it keeps its last value.
 */
class BaseHolder implements NavigationCamera.TrackingListener, NavigationCamera.TransitionListener,
    RouteProgressListener {

  static final int UNLIMITED_FPS = Integer.MAX_VALUE;
  static final int TRACKING_FPS = 20;

  private final MapView mapView;
  private final RerouteManager batteryMonitor;
  private NavigationEngine navigation;
  private boolean headingEnabled;
  private boolean overlayEnabled = true;
  private boolean tracking = true;
  private boolean stopped;
  private int maxFps = UNLIMITED_FPS;

  BaseHolder(MapView mapView, RerouteManager batteryMonitor) {
    this.mapView = mapView;
    this.batteryMonitor = batteryMonitor;
  }

  void setHeadingEnabled(boolean enabled) {
    headingEnabled = enabled;
  }

  void setOverlayEnabled(boolean enabled) {
    overlayEnabled = enabled;
    update();
  }

  void start(NavigationEngine engine) {
    if (navigation != null) {
      navigation.removeProgressListener(this);
    }
    navigation = engine;
    engine.addProgressListener(this);
  }

  /**
   * Called when the map starts: the navigation controller's overlay "stop" ends the pause that
   * resume() began while the map was stopped.
   */
  void stop() {
    stopped = false;
    update();
  }

  /** Called when the map stops: no cap changes until stop() runs again. */
  void resume() {
    stopped = true;
  }

  int getMaxFps() {
    return maxFps;
  }

  @Override
  public void onTrackingChanged(boolean isTracking) {
    tracking = isTracking;
    update();
  }

  @Override
  public void onTransitionFinished(boolean isTracking) {
    tracking = isTracking;
    update();
  }

  @Override
  public void onProgressUpdate(Location location, RouteProgress progress) {
    update();
  }

  private void update() {
    if (stopped) {
      return;
    }
    boolean capped = overlayEnabled && tracking && !headingEnabled
        && !batteryMonitor.isPluggedIn(mapView.getContext());
    maxFps = capped ? TRACKING_FPS : UNLIMITED_FPS;
  }
}
