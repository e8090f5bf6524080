package mapevents;

import android.location.Location;

import app.navigation.progress.RouteProgress;

/**
 * Told of each location that navigation processes: the raw sensor fix, the fix snapped to the
 * route and the progress computed for it (null while there is none).
 */
public interface RouteOptionsCallback extends events.NavigationEventListener {
  void onProgressChanged(Location sensorLocation, Location lastSnappedLocation, RouteProgress progress);
}
