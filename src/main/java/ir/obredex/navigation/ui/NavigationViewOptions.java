/*
 * Immutable bundle of the route, flags and callbacks a navigation view is started with, assembled
 * only through NavigationViewOptionsBuilder because the constructor is private.
 * createDefaultBuilder presets navigation options, simulation off, camera following on, a
 * DefaultMuteStateProvider and the default theme, while a builder from newBuilder starts with
 * every reference null and every flag false. build copies the builder's current values into a new
 * instance, so later setter calls leave it unchanged. Several getters return a field under a
 * different name, so the setter-to-getter pairs noted below decide which value a caller reads.
 */
package ir.obredex.navigation.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;

import java.util.List;

import app.navigation.progress.RouteProgressListener;
import camera.DefaultMuteStateProvider;
import app.camera.MuteStateProvider;
import ir.obredex.navigation.core.navigation.NavigationOptions;
import mapevents.CameraListener;
import mapevents.RouteOptionsCallback;
import ui.image.BitmapCallback;
import controls.SheetController;
import controls.ExpansionListener;
import controls.VisibilityListener;
import controls.DefaultListener;
import navigation.entry.RouteEntry;
import routemap.RouteRenderer;
import app.navigation.NavigationListener;
import files.FileProcessor;
import engine.RouteEngineCallback;
import callbacks.NavigationCallbacks;

@SuppressWarnings({"WeakerAccess"})
public class NavigationViewOptions extends FileDownloadProgress {

  private final DirectionsRoute route;
  private final Integer legIndex;
  private final Integer stepIndex;
  private final boolean simulateRoute;
  private final boolean useDefaultTheme;
  private final String lightTheme;
  private final String darkTheme;
  private final NavigationOptions navigationOptions;
  private final BitmapCallback routeProgressState;
  private final NavigationListener mapViewState;
  private final SheetController mapCallback;
  private final RouteProgressListener routeRefreshOptions;
  private final RouteOptionsCallback routeOptionsCallback;
  private final RouteRenderer routeProgressListener;
  private final List<RouteEntry> alternativeRoutes;
  private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
  private final ExpansionListener summaryListener;
  private final RouteEngineCallback routeEngineCallback;
  private final LocationEngine locationEngine;
  private final CameraListener cameraListener;
  private final FileProcessor routeEngine;
  private final boolean followingEnabled;
  private final MuteStateProvider cameraConfig;

  // Assigns each argument to its field except unusedListener and unusedCallback, which it drops;
  // build passes null for both.
  private NavigationViewOptions(DirectionsRoute route, Integer legIndex, Integer stepIndex,
      boolean simulateRoute, boolean useDefaultTheme,
      String lightTheme, String darkTheme,
      NavigationOptions navigationOptions,
      BitmapCallback routeProgressState,
      NavigationListener mapViewState,
      SheetController mapCallback,
      RouteProgressListener routeRefreshOptions,
      RouteOptionsCallback routeOptionsCallback,
      RouteRenderer routeProgressListener,
      List<RouteEntry> alternativeRoutes,
      BottomSheetBehavior.BottomSheetCallback bottomSheetCallback,
      ExpansionListener summaryListener,
      DefaultListener unusedListener,
      VisibilityListener unusedCallback,
      RouteEngineCallback routeEngineCallback,
      LocationEngine locationEngine,
      CameraListener cameraListener,
      FileProcessor routeEngine,
      boolean followingEnabled,
      MuteStateProvider cameraConfig) {
    this.route = route;
    this.legIndex = legIndex;
    this.stepIndex = stepIndex;
    this.simulateRoute = simulateRoute;
    this.useDefaultTheme = useDefaultTheme;
    this.lightTheme = lightTheme;
    this.darkTheme = darkTheme;
    this.navigationOptions = navigationOptions;
    this.routeProgressState = routeProgressState;
    this.mapViewState = mapViewState;
    this.mapCallback = mapCallback;
    this.routeRefreshOptions = routeRefreshOptions;
    this.routeOptionsCallback = routeOptionsCallback;
    this.routeProgressListener = routeProgressListener;
    this.alternativeRoutes = alternativeRoutes;
    this.bottomSheetCallback = bottomSheetCallback;
    this.summaryListener = summaryListener;
    this.routeEngineCallback = routeEngineCallback;
    this.locationEngine = locationEngine;
    this.cameraListener = cameraListener;
    this.routeEngine = routeEngine;
    this.followingEnabled = followingEnabled;
    this.cameraConfig = cameraConfig;
  }

  // Example: createDefaultBuilder().setRoute(r).build() reports simulation off, following on, the
  // default theme on, a DefaultMuteStateProvider camera config and navigation options from
  // NavigationOptions.builder().build().
  public static NavigationViewOptionsBuilder createDefaultBuilder() {
    return NavigationViewOptionsBuilder.newBuilder()
        .setNavigationOptions(NavigationOptions.builder().build())
        .setSimulateRoute(false)
        .setFollowingEnabled(true)
        .setCameraConfig(new DefaultMuteStateProvider())
        .setUseDefaultTheme(true);
  }

  /**
   * The Directions API route.
   *
   * @return the route
   */
  @Override
  public DirectionsRoute getRoute() {
    // Null if setRoute was never called; RouteController.restoreRoute calls routeOptions() on it
    // without a check.
    return route;
  }

  public boolean isSimulateRoute() {
    return simulateRoute;
  }

  public boolean isUseDefaultTheme() {
    return useDefaultTheme;
  }

  // Value given to setRouteProgressState.
  public BitmapCallback getRouteProgressState() {
    return routeProgressState;
  }

  // Value given to setMapViewState.
  public NavigationListener getMapViewState() {
    return mapViewState;
  }

  // Returns the SheetController given to setMapCallback, not the value from setRouteOptionsCallback.
  public SheetController getRouteOptionsCallback() {
    // When both setMapCallback and setAlternativeRoutes run, whichever ran last supplies this
    // value.
    return mapCallback;
  }

  // Value given to setRouteRefreshOptions.
  public RouteProgressListener getRouteRefreshOptions() {
    return routeRefreshOptions;
  }

  public RouteOptionsCallback getCameraListener() {
    // Returns the RouteOptionsCallback from setRouteOptionsCallback; the CameraListener from
    // setCameraListener is read through getCameraListenerState.
    return routeOptionsCallback;
  }

  public RouteRenderer getRouteProgress() {
    // Returns the RouteRenderer field, which no builder method assigns, so it is null on built
    // options.
    return routeProgressListener;
  }

  public List<RouteEntry> getAlternativeRoutes() {
    // Null on built options: setAlternativeRoutes writes the map callback field, not this list.
    return alternativeRoutes;
  }

  public BottomSheetBehavior.BottomSheetCallback getBottomSheetCallback() {
    // No builder method assigns this, so built options return null; the same holds for
    // getSummaryListener and getLocationEngine.
    return bottomSheetCallback;
  }

  public ExpansionListener getSummaryListener() {
    return summaryListener;
  }

  public NavigationOptions getNavigationOptions() {
    // RouteController.restoreRoute hands this to the route engine before setting the route.
    return navigationOptions;
  }

  public boolean isFollowingEnabled() {
    // True from createDefaultBuilder; a bare builder leaves it false until
    // setFollowingEnabled(true).
    return followingEnabled;
  }

  // Always null: the builder never sets this value.
  public DefaultListener getUnusedListener() {
    return null;
  }

  // Always null: the builder never sets this value.
  public VisibilityListener getUnusedCallback() {
    return null;
  }

  public MuteStateProvider getCameraConfig() {
    // A DefaultMuteStateProvider from createDefaultBuilder, unless setCameraConfig replaces it.
    return cameraConfig;
  }

  public LocationEngine getLocationEngine() {
    return locationEngine;
  }

  public CameraListener getCameraListenerState() {
    // Value given to setCameraListener, not the one getCameraListener returns.
    return cameraListener;
  }

  public FileProcessor getRouteEngine() {
    // Value given to setRouteEngine.
    return routeEngine;
  }

  @SuppressWarnings({"WeakerAccess"})
  public static final class NavigationViewOptionsBuilder {
    private DirectionsRoute route;
    private Integer legIndex;
    private Integer stepIndex;
    private boolean simulateRoute;
    private boolean useDefaultTheme;
    private String lightTheme;
    private String darkTheme;
    private NavigationOptions navigationOptions;
    private BitmapCallback routeProgressState;
    private NavigationListener mapViewState;
    private SheetController mapCallback;
    private RouteProgressListener routeRefreshOptions;
    private RouteOptionsCallback routeOptionsCallback;
    private RouteRenderer routeProgressListener;
    private List<RouteEntry> alternativeRoutes;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    private ExpansionListener summaryListener;
    private RouteEngineCallback routeEngineCallback;
    private LocationEngine locationEngine;
    private CameraListener cameraListener;
    private FileProcessor routeEngine;
    private boolean followingEnabled;
    private MuteStateProvider cameraConfig;

    private NavigationViewOptionsBuilder() {
    }

    // Package-private, so code outside this package starts from createDefaultBuilder, the public
    // way in.
    static NavigationViewOptionsBuilder newBuilder() {
      return createBuilder();
    }

    private static NavigationViewOptionsBuilder createBuilder() {
      return new NavigationViewOptionsBuilder();
    }

    // Copies references, not objects: the route, options and callbacks are shared between the
    // builder and every instance it builds.
    public NavigationViewOptions build() {
      return new NavigationViewOptions(route, legIndex, stepIndex, simulateRoute,
          useDefaultTheme,
          lightTheme, darkTheme, navigationOptions, routeProgressState, mapViewState, mapCallback,
          routeRefreshOptions, routeOptionsCallback, routeProgressListener, alternativeRoutes,
          bottomSheetCallback, summaryListener, null, null, routeEngineCallback,
          locationEngine, cameraListener, routeEngine, followingEnabled, cameraConfig);
    }

    // Stores its argument in the map callback field that getRouteOptionsCallback returns, which
    // requires NavigationCallbacks to be assignable to SheetController. Example:
    // setMapCallback(a).setAlternativeRoutes(b) leaves getRouteOptionsCallback returning b.
    public NavigationViewOptionsBuilder setAlternativeRoutes(NavigationCallbacks navigationCallbacks) {
      this.mapCallback = navigationCallbacks;
      return this;
    }

    public NavigationViewOptionsBuilder setRoute(DirectionsRoute route) {
      this.route = route;
      return this;
    }

    // Read back through getCameraListener.
    public NavigationViewOptionsBuilder setRouteOptionsCallback(
        RouteOptionsCallback routeOptionsCallback) {
      this.routeOptionsCallback = routeOptionsCallback;
      return this;
    }

    public NavigationViewOptionsBuilder setCameraListener(CameraListener cameraListener) {
      this.cameraListener = cameraListener;
      return this;
    }

    public NavigationViewOptionsBuilder setFollowingEnabled(boolean followingEnabled) {
      this.followingEnabled = followingEnabled;
      return this;
    }

    // Shares its field with setAlternativeRoutes; the later of the two calls wins.
    public NavigationViewOptionsBuilder setMapCallback(SheetController mapCallback) {
      this.mapCallback = mapCallback;
      return this;
    }

    // Replaces the default set by createDefaultBuilder; passing null leaves getNavigationOptions
    // returning null.
    public NavigationViewOptionsBuilder setNavigationOptions(NavigationOptions navigationOptions) {
      this.navigationOptions = navigationOptions;
      return this;
    }

    public NavigationViewOptionsBuilder setCameraConfig(MuteStateProvider cameraConfig) {
      this.cameraConfig = cameraConfig;
      return this;
    }

    public NavigationViewOptionsBuilder setRouteEngine(FileProcessor routeEngine) {
      this.routeEngine = routeEngine;
      return this;
    }

    public NavigationViewOptionsBuilder setRouteRefreshOptions(
        RouteProgressListener routeRefreshOptions) {
      this.routeRefreshOptions = routeRefreshOptions;
      return this;
    }

    public NavigationViewOptionsBuilder setMapViewState(NavigationListener mapViewState) {
      this.mapViewState = mapViewState;
      return this;
    }

    // Both builders start with this false, so isSimulateRoute is true only after
    // setSimulateRoute(true).
    public NavigationViewOptionsBuilder setSimulateRoute(boolean simulateRoute) {
      this.simulateRoute = simulateRoute;
      return this;
    }

    public NavigationViewOptionsBuilder setRouteProgressState(BitmapCallback routeProgressState) {
      this.routeProgressState = routeProgressState;
      return this;
    }

    // createDefaultBuilder sets this true; a bare builder leaves it false.
    public NavigationViewOptionsBuilder setUseDefaultTheme(boolean useDefaultTheme) {
      this.useDefaultTheme = useDefaultTheme;
      return this;
    }
  }
}
