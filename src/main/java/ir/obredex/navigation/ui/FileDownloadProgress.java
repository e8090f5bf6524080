package ir.obredex.navigation.ui;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * What the navigation launch and view options have in common: the route to navigate.
 */
public abstract class FileDownloadProgress implements NavigationUiOptions {

    public abstract DirectionsRoute getRoute();
}
