package ir.obredex.navigation.ui.map;

import android.graphics.PointF;
import android.location.Location;

import app.navigation.progress.RouteProgress;
import app.navigation.progress.RouteProgressListener;

import ir.obredex.navigation.core.navigation.NavigationEngine;

import java.util.Objects;

import mapcontrol.MapListener;

/**
 * Follows the user's screen position and tells the registered listener the name of the road
 * there, once per change. Paused, it reads nothing.
 */
class RouteGeometry implements RouteProgressListener {

  private final RerouteInput finder;
  private MapListener listener;
  private NavigationEngine navigation;
  private boolean autoZoomEnabled;
  private boolean paused;
  private PointF lastScreenLocation;
  private String roadName;

  RouteGeometry(RerouteInput finder) {
    this.finder = finder;
  }

  void setAutoZoomEnabled(boolean isEnabled) {
    autoZoomEnabled = isEnabled;
  }

  boolean isAutoZoomEnabled() {
    return autoZoomEnabled;
  }

  void register(MapListener listener) {
    this.listener = listener;
  }

  void unregister(MapListener listener) {
    if (this.listener == listener) {
      this.listener = null;
    }
  }

  void pushScreenLocation(PointF screen) {
    lastScreenLocation = screen;
    if (paused) {
      return;
    }
    String name = finder.findRoadName(screen);
    if (name != null && !Objects.equals(name, roadName)) {
      roadName = name;
      if (listener != null) {
        listener.onRoadNameChanged(name);
      }
    }
  }

  void start(NavigationEngine engine) {
    if (navigation != null) {
      navigation.removeProgressListener(this);
    }
    navigation = engine;
    engine.addProgressListener(this);
  }

  void pause() {
    paused = true;
  }

  void resume() {
    paused = false;
  }

  /**
   * A new step may bring a new road: the next screen location is read again.
   */
  @Override
  public void onProgressUpdate(Location location, RouteProgress progress) {
    if (lastScreenLocation != null && !paused) {
      pushScreenLocation(lastScreenLocation);
    }
  }
}
