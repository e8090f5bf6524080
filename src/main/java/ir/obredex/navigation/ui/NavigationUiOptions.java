package ir.obredex.navigation.ui;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * The options of a navigation screen that its language is resolved from: the route to drive.
 */
public interface NavigationUiOptions {
  DirectionsRoute getRoute();
}
