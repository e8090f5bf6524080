/*
 * Relays each route progress update to the navigation view model, making six calls in a fixed
 * order: distance traveled, progress, the posted location, arrival, step change, then camera mode.
 */
package ir.obredex.navigation.ui;

import android.location.Location;

import app.navigation.progress.RouteProgress;
import app.navigation.progress.RouteProgressListener;

class RouteProgressForwarder implements RouteProgressListener {
  private final NavigationViewModel navigationView;

  RouteProgressForwarder(NavigationViewModel navigationView) {
    this.navigationView = navigationView;
  }

  @Override
  public void onProgressUpdate(Location location,
    RouteProgress progress) {
    navigationView.updateDistanceTraveled(location, progress);
    navigationView.onProgressUpdated(location, progress);
    navigationView.postLocation(location);
    navigationView.onRouteArrived(progress);
    navigationView.onStepChanged(progress);
    navigationView.updateCameraMode(progress);
  }
}
