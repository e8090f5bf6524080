/*
 * Passes each route progress update from the navigation engine to one NavigationArrowRenderer,
 * ignoring the location. BaladNavigationMapRoute builds a new listener whenever it replaces the
 * renderer.
 */
package ir.obredex.navigation.ui.route;

import app.navigation.progress.RouteProgress;
import app.navigation.progress.RouteProgressListener;

import android.location.Location;

/**
 * Forwards route progress updates to the arrow renderer.
 */
class RouteLocationListener implements RouteProgressListener {

    private final NavigationArrowRenderer routeManager;

    RouteLocationListener(NavigationArrowRenderer routeManager) {
        this.routeManager = routeManager;
    }

    @Override
    public void onProgressUpdate(Location location, RouteProgress routeProgress) {
        this.routeManager.updateArrow(routeProgress);
    }
}
