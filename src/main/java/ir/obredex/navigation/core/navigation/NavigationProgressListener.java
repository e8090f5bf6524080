/*
 * Callbacks that take a RouteProgress with location updates, transitions between the current
 * location and a snapped one, confidence-flagged progress, and lists of route candidate entries.
 */
package ir.obredex.navigation.core.navigation;

import android.location.Location;

import app.navigation.progress.RouteProgress;

import navigation.entry.RouteEntry;

import java.util.List;

interface NavigationProgressListener {
  void onLocationUpdate(Location location, RouteProgress progress);

  void onLocationTransition(Location currentLocation, Location bestSnap, RouteProgress progress);

  void onRouteProgress(Location location, RouteProgress progress, boolean isConfident);

  void onRouteCandidates(List<RouteEntry> routeEntries, RouteProgress progress);
}
