package routeentry;

import app.navigation.progress.RouteProgress;

import navigation.entry.RouteEntry;

/**
 * Told each time the progress along the route with the given id reaches an entry.
 */
public interface RouteEntryListener {
  void onRouteEntry(RouteProgress progress, String routeId, RouteEntry entry);
}
