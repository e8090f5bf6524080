/*
 * Decides when a route refresh is due and starts one. shouldRefresh is the gate: it refuses while
 * a refresh is running, when refresh is disabled, or within the interaction cooldown, and
 * otherwise compares time since the last refresh with the configured interval. requestRefresh sets
 * the refreshing flag and hands a RouteRefreshCallback to the fetcher; that callback or
 * cancelRefresh later clears the flag.
 */
package ir.obredex.navigation.core.navigation;

import app.core.NavigationConfigSource;

import android.location.Location;

import java.util.Date;

import app.directions.RouteFetcher;
import app.navigation.progress.RouteProgress;

class RouteRefreshController {
  private final NavigationEngine engine;
  private final RouteFetcher routeFetcher;
  /**
   * Starts at 0, so before any interaction the elapsed time is the whole epoch time and the
   * cooldown check is false for any smaller cooldown.
   */
  private long lastInteractionTime = 0;
  private final NavigationConfigSource config;
  private long lastRefreshTime;
  private boolean refreshEnabled;
  private boolean refreshing;

  RouteRefreshController(
    NavigationEngine mapboxNavigation,
    RouteFetcher routeFetcher,
    NavigationConfigSource config
  ) {
    this.engine = mapboxNavigation;
    this.routeFetcher = routeFetcher;
    this.config = config;
    // Counting starts at construction, so the first refresh waits a full interval.
    lastRefreshTime = new Date().getTime();
    // Read once here; this controller keeps this value for its lifetime.
    refreshEnabled = mapboxNavigation.getOptions().isRefreshEnabled();
  }

  public void cancelRefresh() {
    if (routeFetcher != null) {
      routeFetcher.cancelRequest();
    }
    // A cancelled request never calls back, so its refreshing flag is cleared here.
    refreshing = false;
  }

  boolean shouldRefresh(Date clockDate) {
    if (refreshing) {
      return false;
    }
    if (!refreshEnabled) {
      // Refresh policy is not enabled, return false immediately.
      return false;
    }

    if (isInteractionCooldown()) {
      return false;
    }

    // Strictly greater: with an interval of 300000 and 300000 ms elapsed no refresh is due; at
    // 300001 it is.
    long timeElapsedSinceLastRefresh = clockDate.getTime() - lastRefreshTime;
    long maxUpdateAge = config.getRefreshInterval();
    return timeElapsedSinceLastRefresh > maxUpdateAge;
  }

  public boolean isRouteLoading() {
    return routeFetcher.isLoading();
  }

  public boolean isInteractionCooldown() {
    return (System.currentTimeMillis() - lastInteractionTime) < config.getInteractionCooldown();
  }

  void requestRefresh(RouteProgress progress, Location lastLocation) {
    // No refresh starts while the engine is rerouting, and the refreshing flag stays as it was.
    if (engine.isRerouting()) {
      return;
    }
    // Set before fetching. The callback clears it when a route arrives or an error occurs, and
    // cancelRefresh clears it when the request is dropped.
    setRefreshing(true);
    RouteRefreshCallback callback = new RouteRefreshCallback(engine, this);
    routeFetcher.fetchRoute(progress, lastLocation, callback);
  }

  public void setUserInteracting(boolean isInteracting) {
    // Passing false records nothing; only the start of an interaction moves the cooldown window.
    if (isInteracting) lastInteractionTime = System.currentTimeMillis();
  }

  void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
  }

  void setLastRefreshTime(Date clockDate) {
    lastRefreshTime = clockDate.getTime();
  }
}
