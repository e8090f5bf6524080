package location;

import android.location.Location;

import app.navigation.progress.RouteProgress;

/**
 * Told of each location during navigation: the raw fix, the fix corrected onto the route, and the
 * route progress it belongs to.
 */
public interface LocationListener {
  void onLocationChanged(Location rawLocation, Location correctedLocation, RouteProgress progress);
}
