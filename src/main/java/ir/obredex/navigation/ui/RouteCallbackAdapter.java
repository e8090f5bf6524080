package ir.obredex.navigation.ui;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * Adapter for {@link RouteCallback} to forward route events to the navigation view model.
 */
class RouteCallbackAdapter implements RouteCallback {
  private final NavigationViewModel viewModel;

  RouteCallbackAdapter(NavigationViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onRoute(DirectionsRoute route) {
    viewModel.startRouteGuidance(route);
  }

  /**
   * Errors are ignored here; only onRoute reaches the view model.
   */
  @Override
  public void onError(String message) {
  }
}
