/*
 * Connects view options to the navigation engine and relays sheet and route events to listeners
 * taken from those options. bind stores the sheet controller, route handler, sheet callback and
 * expansion listener, and registers a progress listener, an event listener and a reroute manager
 * with the view model's engine; unbind removes those same three from the engine it is given. The
 * other methods forward recenter, pause, start, sheet state, expansion and route changes to
 * whichever stored listener exists, doing nothing when it is null.
 */
package ir.obredex.navigation.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.DirectionsRoute;

import app.navigation.progress.RouteProgressListener;

import ir.obredex.navigation.core.navigation.NavigationEngine;

import controls.DefaultListener;
import controls.ExpansionListener;
import controls.SheetController;
import controls.VisibilityListener;

import events.NavigationEventListener;

import app.navigation.NavigationListener;

import reroute.RerouteManager;

public class NavigationBottomSheet {

  private BottomSheetBehavior.BottomSheetCallback sheetCallback;
  private NavigationEventListener bannerSource;
  private RerouteManager routeSource;
  private RouteProgressListener progressListener;
  private ExpansionListener stateListener;
  private SheetController sheetController;
  private NavigationListener routeHandler;

  /**
   * Whatever options.getCameraListener returns is stored as bannerSource and, when non-null,
   * registered; unbindBanner later removes this same instance.
   */
  private void bindBanner(NavigationViewOptions options, NavigationEngine engine) {
    bannerSource = options.getCameraListener();
    if (bannerSource != null) engine.addNavigationEventListener(bannerSource);
  }

  private void bindRouteSource(NavigationViewOptions options, NavigationEngine engine) {
    routeSource = options.getRouteProgress();
    if (routeSource != null) engine.addRerouteManager(routeSource);
  }

  private void bindProgressListener(NavigationViewOptions options, NavigationEngine engine) {
    progressListener = options.getRouteRefreshOptions();
    if (progressListener != null) engine.addProgressListener(progressListener);
  }

  /**
   * Ignores its argument, so bind's call with null changes nothing.
   */
  void setDefaultListener(DefaultListener listener) {
    // Does nothing
  }

  void setSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
    sheetCallback = callback;
  }

  void setStateListener(ExpansionListener listener) {
    stateListener = listener;
  }

  void attachSheetController(SheetController sheetController, NavigationViewModel viewModel) {
    this.sheetController = sheetController;
    // The controller is started here only when the view model reports the muted state; otherwise
    // it waits for startSheet.
    if (sheetController != null && viewModel.isMutedState()) {
      sheetController.start();
    }
  }

  void setRouteHandler(NavigationListener handler) {
    routeHandler = handler;
  }

  void setVisibilityListener(VisibilityListener listener) {
    // Does nothing
  }

  private void unbindBanner(NavigationEngine engine) {
    if (bannerSource != null) engine.removeNavigationEventListener(bannerSource);
  }

  private void unbindRouteSource(NavigationEngine engine) {
    if (routeSource != null) engine.removeRerouteManager(routeSource);
  }

  private void unbindProgressListener(NavigationEngine engine) {
    if (progressListener != null) engine.removeProgressListener(progressListener);
  }

  /**
   * Each call overwrites the stored listeners, so unbind after a second bind removes only the ones
   * stored by the latest call.
   */
  void bind(NavigationViewOptions options, NavigationViewModel viewModel) {
    attachSheetController(options.getRouteOptionsCallback(), viewModel);
    setRouteHandler(options.getMapViewState());
    setSheetCallback(options.getBottomSheetCallback());
    NavigationEngine engine = viewModel.getMapboxNavigation();
    bindProgressListener(options, engine);
    bindBanner(options, engine);
    bindRouteSource(options, engine);
    setStateListener(options.getSummaryListener());
    options.getUnusedCallback();
    setVisibilityListener(null);
    options.getUnusedListener();
    setDefaultListener(null);
  }

  /**
   * Only tells the route handler that navigation ended; engine registrations stay until unbind.
   */
  void clearRoute() {
    if (routeHandler != null) {
      routeHandler.onNavigationEnded();
    }
  }

  BannerInstructions processBanner(BannerInstructions output) {
    return output;
  }

  void onSheetStateChanged(View bottomSheet, int newState) {
    if (sheetCallback != null) {
      sheetCallback.onStateChanged(bottomSheet, newState);
    }
  }

  public void onRecenter() {
    if (sheetController != null) {
      sheetController.recenter();
    }
  }

  /**
   * A null engine is skipped; otherwise each listener stored by bind is removed when it was
   * non-null.
   */
  void unbind(NavigationEngine mapboxNavigation) {
    if (mapboxNavigation != null) {
      unbindProgressListener(mapboxNavigation);
      unbindBanner(mapboxNavigation);
      unbindRouteSource(mapboxNavigation);
    }
  }

  void setSheetExpanded(boolean expanded) {
    if (stateListener != null) stateListener.onExpansionChanged(expanded);
  }

  void pauseSheet() {
    if (sheetController != null) sheetController.pause();
  }

  void startSheet() {
    if (sheetController != null) sheetController.start();
  }

  void onRouteChanged(DirectionsRoute route) {
    if (routeHandler != null) {
      routeHandler.onRouteUpdated(route);
    }
  }
}
