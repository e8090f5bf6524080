package app.navigation.progress;

import android.location.Location;

/**
 * Told of each new progress along the route, with the location it was computed for.
 */
public interface RouteProgressListener {
  void onProgressUpdate(Location location, RouteProgress progress);
}
