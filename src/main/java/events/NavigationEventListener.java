package events;

import android.location.Location;

import app.navigation.progress.RouteProgress;

/**
 * Told of each location that navigation passes on: the raw fix, the fix snapped to the route and
 * the progress computed for it.
 */
public interface NavigationEventListener {
  void onProgressChanged(Location sensorLocation, Location lastSnappedLocation, RouteProgress progress);
}
