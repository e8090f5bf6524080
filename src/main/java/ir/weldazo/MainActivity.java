/*
 * Hosts the map screen: an activity that loads a Mapbox map, builds its view models from the
 * injected factory, and wires each one to a view binder or controller. Startup runs in a fixed
 * order: injection, an optional discard of saved state, layout binding, map creation, view model
 * creation, then observers. The style callback later builds the map-bound handlers and starts
 * deep-link handling. Back presses and store events with id 20 decide whether the lazily inflated
 * navigation drawer is locked, and a pending flag carries that choice until the drawer exists.
 * Lifecycle callbacks go to the MapView and to handlers that exist only once the style has loaded,
 * which is why those calls are null-checked.
 */
package ir.weldazo;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

import app.navigation.MainBottomSheetView;
import app.navigation.MainBottomSheetViewModel;
import C8.NavigationAction;
import app.navigation.NavigationActionsStore;
import C8.Navigator;

import app.search.SecondStageSearchView;
import app.search.SecondStageSearchViewModel;

import poi.details.DynamicPoiController;
import poi.details.PoiSheetViewModel;
import poi.details.PoiViewModel;

import app.main.AppExit;
import app.main.AppUtils;
import app.main.BoundsProvider;

import kotlin.Unit;

import app.store2.StoreChangeEvent;

import app.di.injectors.PoiPhoneFeedbackView;
import app.di.injectors.PoiPhoneFeedbackViewModel;

import app.core.NavigationDataSource;
import app.core.StoreListener;

import app.suggestion.ui.SuggestionBottomSheetBinder;
import app.suggestion.ui.SuggestionOnAppOpenViewModel;

import app.host.BaseActivity;

import app.maps.NetworkMonitor;
import app.maps.ServiceUrls;

import app.analytics.DeviceInfo;

import app.common.ui.LocationPermissionState;
import app.common.ui.LocationViewModel;
import app.common.ui.SnackMessageItem;

import app.favorite.sync.SavedPlacePresenter;

import app.poi.options.BottomOptionsViewModel;
import app.poi.options.NavigationOptionsBinder;

import presentation.search.SearchToolbarController;
import presentation.search.SearchViewModel;

import app.component.AppAccessors;

import app.util.BaladLogger;
import app.util.MainThreadRethrower;

import app.ui.toast.ToastUtils;

import app.dialog.SheetDialog;

import app.discover.filters.FiltersViewModel;

import app.poi.map.PoiMapClickHandler;

import app.di.bindings.RegionGeometryBinder;
import app.di.bindings.RouteGeometryViewModel;

import app.routing.actions.HomeActionsBinder;

import app.di.app.ExploreRegionMapController;
import app.di.app.ExploreRegionMapViewModel;

import app.livelocation.LiveLocationFabController;
import app.livelocation.LiveLocationViewModel;

import app.dynamite.DynamitePoiViewModel;

import app.mapui.DynamicActionHandler;

import app.contribute3.LatLngEntityMapper;

import airpollution.AirPollutionViewBinder;
import airpollution.AirPollutionViewModel;

import deeplink2.DeepLinkBinder;
import deeplink2.DeepLinkViewModel;

import discover3.BundleSearchViewModel;
import discover3.DiscoverBundleController;

import indoor.map.IndoorLayerController;
import indoor.map.IndoorViewModel;

import login.LoginFragment;

import map.airpollution.AirPollutionPresenter;

import permission.PermissionHandler;

import pt.navigation.PtNavigationViewModel;

import belvilin.BelviLinViewModel;

import app.navigation.walk.WalkRouteViewModel;
import app.navigation.walk.WalkNavigationController;
import app.navigation.walk.WalkNavigationViewModel;

import camera.CameraActionCreator;

import app.action.navigation.NavigationRouteActor;

import app.navigation.AppNavigationActionCreator;

import snackbar.AppSnackbar;

import kotlin.jvm.functions.Function1;

import logging.Logger;

import app.support.FirebaseUtils;
import app.support.SplashNavigator;

import ir.obredex.domain.entity.CameraPosition;
import ir.obredex.domain.store.appnavigation.AppState;
import ir.obredex.infrastructure.performancemetrics.PerformanceMonitor;
import ir.obredex.presentation.airpollution.AirPollutionView;
import ir.obredex.presentation.custom.NavigationOptionsView;
import ir.obredex.presentation.home.HomeLocationHandler;
import ir.obredex.presentation.home.HomeViewModel;
import ir.obredex.presentation.home.advert.JalnoMexViewModel;
import ir.obredex.presentation.home.advert.JalnoMexViewsHandler;
import ir.obredex.presentation.home.drawer.NavDrawerView;
import ir.obredex.presentation.layers.LayersViewModel;
import ir.obredex.presentation.layers.LayersViewsHandler;
import ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceFragment;
import ir.obredex.presentation.routing.HomeViewsHandler;
import ir.obredex.presentation.routing.MapRoutesViewsHandler;
import ir.obredex.presentation.routing.PreviewRouteHelper;
import ir.obredex.presentation.routing.MapRoutesViewModel;
import ir.obredex.presentation.routing.RoutingViewModel;
import ir.obredex.presentation.routing.maproute.BaladPreviewNavigationMapRoute;
import ir.obredex.presentation.settings.screen.SettingsActivity;
import ir.obredex.presentation.webview.GenericWebViewFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Acts as the app store listener, as the Navigator handed to pending navigation actions and to
 * several handlers, and as the BoundsProvider whose getBounds pads the map before reading its
 * visible region.
 */
public class MainActivity extends BaseActivity implements StoreListener, Navigator, BoundsProvider, HasAndroidInjector {
    /**
     * Used as the list index of the first voice recognition result in onActivityResult.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Request codes matched in onActivityResult; each routes the result to a different location
     * handler.
     */
    private static final int RC_LOC_SETTINGS = 435;
    private static final int RC_UPDATE_LOCATION_STATUS = 41;
    private static final int RC_ENABLE_LOCATION_SETTINGS = 31;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.root)
    CoordinatorLayout root;
    IndoorViewModel indoorViewModel;
    LayersViewModel layersViewModel;
    MapRoutesViewModel routesViewModel;
    LocationViewModel navigationViewModel;
    /**
     * Created in initViewModels; onBackPressed asks it to dismiss its sheet before falling back to
     * the default back navigation.
     */
    private MainBottomSheetViewModel cameraViewModel;
    @Inject
    public PermissionHandler permissionHelper;
    @Inject
    public BaladLogger userPreferences;
    @Inject
    ServiceUrls mapStyleProvider;
    @Inject
    public Picasso imageLoader;
    @Inject
    NetworkMonitor startupInitializer;
    @Inject
    public AppNavigationActionCreator backPressHandler;
    @Inject
    PerformanceMonitor performanceMonitor;
    LiveLocationViewModel liveLocationViewModel;
    SuggestionOnAppOpenViewModel trafficViewModel;
    @Inject
    public DynamicActionHandler mapScreenHandler;
    RoutingViewModel routingViewModel;
    JalnoMexViewModel advertViewModel;
    @Inject
    public CameraActionCreator mapBoundsStore;
    @Inject
    public AirPollutionPresenter locationStore;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.nav_drawer_view)
    ViewStub stubNavDrawer;
    @BindView(R.id.fab_layers)
    View fabLayers;
    @BindView(R.id.fab_recenter)
    FloatingActionButton fabRecenter;
    @BindView(R.id.fab_live_location)
    ExtendedFloatingActionButton fabLiveLocation;
    @BindView(R.id.deep_link_loading)
    View deepLinkLoading;
    @BindView(R.id.btn_show_overview)
    Button overviewButton;
    @BindView(R.id.nav_drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationOptionsView)
    NavigationOptionsView navigationOptionsView;
    @BindView(R.id.air_pollution_view)
    AirPollutionView airPollutionView;
    ExploreRegionMapViewModel placesViewModel;
    @Inject
    AppAccessors appStore;
    @Inject
    LatLngEntityMapper settingsViewModel;
    AirPollutionViewModel airPollutionViewModel;
    @Inject
    NavigationDataSource analyticsTracker;
    @Inject
    NavigationRouteActor intentNavigationHandler;
    @Inject
    DeviceInfo profileViewModel;
    @Inject
    public SavedPlacePresenter appRouter;
    @Inject
    NavigationActionsStore backgroundViewModel;
    private RouteGeometryViewModel routeGeometryViewModel;
    private WalkRouteViewModel userViewModel;
    private WalkNavigationViewModel walkNavigationViewModel;
    private PtNavigationViewModel transitViewModel;
    private RegionGeometryBinder mapStyleHandler;
    private MapboxMap mapboxMap;
    private LocationComponent locationComponent;
    private HomeLocationHandler homeCardHandler;
    private HomeViewsHandler homeViews;
    private MainBottomSheetView navigationOptionsHandler;
    private IndoorLayerController myLocationHandler;
    private LayersViewsHandler layersViewsHandler;
    private HomeViewModel homeViewModel;
    /**
     * Rewrites the overview button text from the hint resource of each new routing mode;
     * registered in onCreate.
     */
    private Observer<RoutingViewModel.RoutingMode> routeSummaryObserver = summary -> updateOverviewButton(summary);
    private DiscoverBundleController mapUiHandler;
    private PoiPhoneFeedbackViewModel mapRouterViewModel;
    private PoiPhoneFeedbackView toastHandler;
    private SecondStageSearchViewModel suggestionViewModel;
    private SecondStageSearchView suggestionsHandler;
    private SearchToolbarController searchToolbarHandler;
    private PoiViewModel poiViewModel;
    private PoiSheetViewModel presetsViewModel;
    private DynamicPoiController mapTouchHandler;
    private PoiMapClickHandler sharedLocationHandler;
    private ExploreRegionMapController placesViewsHandler;
    /**
     * Runs whenever the camera stops moving, so the camera stores get one update per gesture
     * rather than one per frame; mapboxMap is already set when this fires because it is registered
     * in onMapLoaded.
     */
    private MapboxMap.OnCameraIdleListener cameraIdleListener = () -> {
        Logger.debug("onCameraMoveIdle() called with: %s", mapboxMap.getCameraPosition());
        onCameraPositionChanged();
    };
    private BelviLinViewModel locationViewModel;
    private NavigationOptionsBinder navigationOptionsPresenter;
    private BaladPreviewNavigationMapRoute previewMapRoute;
    /**
     * Shared by route error messages and search messages, so both show the same styled toast.
     */
    private Observer<String> toastMessageObserver = message -> showToast(message);
    private WalkNavigationController walkNavigationHandler;
    private MapRoutesViewsHandler mapRoutesViewsHandler;
    private SearchViewModel searchResultViewModel;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;
    private BundleSearchViewModel mapModeViewModel;
    private DynamitePoiViewModel mapFeaturesViewModel;
    /**
     * True only while the activity is re-created from a saved bundle and before the first
     * onNewIntent; onNewIntent uses it to decide whether a notification intent needs an app
     * restart.
     */
    private boolean restoredFromBundle = false;
    private BottomOptionsViewModel navigationOptionsViewModel;
    /**
     * Holds a lock request made before the drawer is inflated; getNavDrawer applies it once the
     * ViewStub is inflated and then reads it no further.
     */
    private boolean pendingDrawerClose = false;
    /**
     * Null until getNavDrawer inflates the stub on first use.
     */
    private NavDrawerView navDrawerView;

    /**
     * Event type 1001 skips the overridden onBackPressed flow and goes straight to the platform
     * back handling after tracking it. Any other value only sets the drawer lock from the current
     * app state. onCreate passes 0 to set the initial lock.
     */
    private void handleBack(int value) {
        if (value == 1001) {
            analyticsTracker.trackBackPress();
            super.onBackPressed();
            return;
        }
        // Destroy, FreeRoam and ExploreFeed allow the drawer to be opened; every other state locks
        // it, for example a routing or navigation state.
        switch (appStore.getConfig().peekState().getState()) {
            case Destroy:
            case FreeRoam:
            case ExploreFeed:
                openNavDrawer();
                break;
            default:
                closeNavDrawer();
        }
    }

    /**
     * Removes the posted notification with the fixed id 5678 on each onCreate.
     */
    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(5678);
    }

    /**
     * Reads and then removes the clear-navigation flag, so a re-delivered or re-read intent does
     * not clear the data a second time; a missing extra counts as false.
     */
    private void clearNavigationDataIfRequested() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        boolean isClearNavigationData = intent.getBooleanExtra("EXTRA_CLEAR_NAVIGATION_DATA", false);
        if (isClearNavigationData) {
            intent.removeExtra("EXTRA_CLEAR_NAVIGATION_DATA");
            intentNavigationHandler.clearNavigationData();
        }
    }

    private void updateOverviewButton(RoutingViewModel.RoutingMode summary) {
        overviewButton.setText(getString(summary.getHintRes()));
    }

    /**
     * Creates every activity-scoped view model that later code needs. homeCardHandler is built
     * here too, so onStart, onActivityResult and the location observers all depend on this running
     * first in onCreate.
     */
    private void initViewModels() {
        final ViewModelProvider factory = ViewModelProviders.of(this, viewModelFactory);

        routingViewModel = factory.get(RoutingViewModel.class);
        advertViewModel = factory.get(JalnoMexViewModel.class);
        mapModeViewModel = factory.get(BundleSearchViewModel.class);
        mapFeaturesViewModel = factory.get(DynamitePoiViewModel.class);
        indoorViewModel = factory.get(IndoorViewModel.class);
        layersViewModel = factory.get(LayersViewModel.class);
        routesViewModel = factory.get(MapRoutesViewModel.class);
        navigationViewModel = factory.get(LocationViewModel.class);
        homeViewModel = factory.get(HomeViewModel.class);
        locationViewModel = factory.get(BelviLinViewModel.class);
        userViewModel = factory.get(WalkRouteViewModel.class);
        walkNavigationViewModel = factory.get(WalkNavigationViewModel.class);
        transitViewModel = factory.get(PtNavigationViewModel.class);
        placesViewModel = factory.get(ExploreRegionMapViewModel.class);
        cameraViewModel = factory.get(MainBottomSheetViewModel.class);
        airPollutionViewModel = factory.get(AirPollutionViewModel.class);
        liveLocationViewModel = factory.get(LiveLocationViewModel.class);
        trafficViewModel = factory.get(SuggestionOnAppOpenViewModel.class);
        mapRouterViewModel = factory.get(PoiPhoneFeedbackViewModel.class);
        // Must be created here, because the style callback in onMapLoaded calls startDeepLink on
        // it.
        deepLinkViewModel = factory.get(DeepLinkViewModel.class);
        routeGeometryViewModel = factory.get(RouteGeometryViewModel.class);
        // Both events carry no value; the first forces the location permission prompt and the
        // second the location settings prompt, each with a false second argument.
        routingViewModel.locationServiceError.observe(this, ignored -> showHomeSheet(ignored));
        routingViewModel.locationServicesPrompt.observe(this, ignored -> hideHomeSheet(ignored));

        // Takes the bottom sheet view, permission handler and tracker directly; the four observers
        // below forward their booleans to it.
        homeCardHandler = new HomeLocationHandler(this, homeViewModel, navigationViewModel, routingViewModel, findViewById(R.id.home_bottomSheetView), analyticsTracker, permissionHelper);

        routingViewModel.dialogRequest.observe(this,
                value -> updateHomeSheet(value));
        routingViewModel.locationPromptDialog.observe(this,
                value -> updateHomeSheetVisibility(value));
        // Whenever location settings are resolved, the location component is rebuilt with the
        // current style; the boolean itself is ignored.
        navigationViewModel.settingsResolvedLive.observe(this,
                value -> reapplyLocationStyle(value));
        mapModeViewModel.getLocationComponentEnabled().observe(this,
                value -> toggleLocationComponent(value));

        // A state event from this view model opens the settings screen at its public transit
        // filter destination.
        locationViewModel.getStateEvent().observe(this, value -> onSettingsRequested(value));
    }

    /**
     * Lets the drawer drag end any gesture in progress on the map.
     */
    private class DrawerDraggingListener extends DrawerLayout.SimpleDrawerListener {

        /**
         * For each slide step, inflates the drawer if needed and then sends a synthetic ACTION_UP
         * at (0,0) to the MapView. Since dispatchTouchEvent calls the view's OnTouchListener,
         * MapViewTouchListener sees the UP and slides the full-screen overlay back to translation
         * 0. The event time is set 100 ms after the down time.
         */
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // inflates the drawer on first use
            getNavDrawer();

            long downTime = SystemClock.uptimeMillis();
            long eventTime = SystemClock.uptimeMillis() + 100;

            MotionEvent motionEvent = MotionEvent.obtain(
                    downTime,
                    eventTime,
                    MotionEvent.ACTION_UP,
                    0.0f,
                    0.0f,
                    0
            );

            mapView.dispatchTouchEvent(motionEvent);
        }
    }

    private void setupDrawerListener() {
        DrawerDraggingListener drawerDraggingListener = new DrawerDraggingListener();

        drawerLayout.addDrawerListener(drawerDraggingListener);
    }

    /**
     * Slides the full-screen overlay down while a finger is on the map and back up when it lifts.
     */
    private class MapViewTouchListener implements View.OnTouchListener {
        private final int animationDuration = 150;
        private final float translationOffset;
        private final View animatedView;

        MapViewTouchListener() {
            // Read once at construction; this is the distance in pixels the overlay moves on
            // ACTION_DOWN.
            translationOffset = getResources().getDimension(R.dimen.full_overlay_bottom_translation);
            animatedView = findViewById(R.id.full_screen_overlay);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.d("MainActivity", "Mapview  touch event. Down");
                // Stored bounds are cleared only when no POI is selected, so touching the map
                // while a POI is shown keeps them.
                if (appStore.getRouter().getPoi() == null) {
                    mapBoundsStore.clearBounds();
                }
                animatedView.animate()
                        .setDuration(animationDuration)
                        .translationY(translationOffset)
                        .start();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.d("MainActivity", "Mapview touch event. Up.");
                animatedView.animate()
                        .setDuration(animationDuration)
                        .translationY(0).start();
            }
            // Returning false leaves the event unconsumed, so the MapView still handles pans and
            // zooms.
            return false;

        }
    }

    private void setupMapTouchListener() {
        MapViewTouchListener mapViewTouchListener = new MapViewTouchListener();
        mapView.setOnTouchListener(mapViewTouchListener);
    }

    /**
     * The same possibly cleared bundle from onCreate is passed on, so the map restores nothing
     * when the store was not initialized.
     */
    private void initMapView(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this::onMapLoaded);
    }

    /**
     * Runs once the map object exists. The camera idle listener, location click tracking, the
     * performance monitor and the touch listener are installed at once. Everything that needs the
     * style waits for the setStyle callback.
     */
    private void onMapLoaded(MapboxMap mapbox) {
        mapboxMap = mapbox;
        locationComponent = mapboxMap.getLocationComponent();
        mapboxMap.addOnCameraIdleListener(cameraIdleListener);
        locationComponent.addOnLocationClickListener(analyticsTracker::trackLocationClick);
        // Each step in the callback needs the loaded style. previewMapRoute must exist before
        // initMapFeatures, which hands it to PreviewRouteHelper. The handlers must be bound before
        // deep links are processed so their results have observers. Any throwable is rethrown on
        // the main thread instead of being lost inside the callback.
        mapboxMap.setStyle(mapStyleProvider.getNewStylePreviewJsonUrl(), style -> {
            try {
                // Caps zoom to the range 2.5 to 22.
                mapboxMap.setMinZoomPreference(2.5d);
                mapboxMap.setMaxZoomPreference(22d);
                previewMapRoute = new BaladPreviewNavigationMapRoute(mapView, mapboxMap, analyticsTracker, "navigation_route");

                enableLocationComponent(style);

                initMapFeatures(mapboxMap, style);
                routingViewModel.requestAppStartFeed();
                // Pushes the first visible region with no padding and the flag true, so the bounds
                // store has a value before any camera idle event.
                LatLngBounds latLngBounds = mapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
                mapBoundsStore.updateBounds(latLngBounds, true);

                mapModeViewModel.handleAllDeepLinks();
                routingViewModel.handleAllDeepLinks();
                deepLinkViewModel.startDeepLink();

            } catch (Throwable th) {
                MainThreadRethrower.rethrowOnMainThread(th);
            }
        });

        performanceMonitor.startMonitoring(this, mapboxMap);
        setupMapTouchListener();
    }

    /**
     * Builds every handler and binder that needs the map or style. Some are stored in fields for
     * lifecycle calls (homeViews, mapRoutesViewsHandler, searchToolbarHandler and others). The
     * rest are created with new and not kept, so they are reachable only through whatever they
     * register on the activity and view models.
     */
    private void initMapFeatures(MapboxMap mapboxMap, Style style) {

        routesViewModel.errorMessage.observe(this, toastMessageObserver);
        routesViewModel.nearOriginDestinationEvent.observe(this, value -> showErrorDialog(value));
        routesViewModel.offlineRoutingEvent.observe(this, message -> showMessageDialog(message));
        // Shared by MapRoutesViewsHandler and DynamicPoiController, so both draw previews through
        // the same previewMapRoute.
        PreviewRouteHelper previewRouteHelper = new PreviewRouteHelper(this, mapboxMap, previewMapRoute);
        mapRoutesViewsHandler = new MapRoutesViewsHandler(mapboxMap, this, root, routesViewModel, routingViewModel, advertViewModel, homeViewModel, locationViewModel, userViewModel, walkNavigationViewModel, transitViewModel, previewRouteHelper, getApplicationContext(), analyticsTracker);

        searchResultViewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchViewModel.class);
        suggestionViewModel = ViewModelProviders.of(this, viewModelFactory).get(SecondStageSearchViewModel.class);
        FiltersViewModel mapUiViewModel = ViewModelProviders.of(this, viewModelFactory).get(FiltersViewModel.class);
        toastHandler = new PoiPhoneFeedbackView(root, this, mapRouterViewModel);

        searchResultViewModel.getSearchMessages().observe(this, toastMessageObserver);
        // Until this runs, searchToolbarHandler is null and onActivityResult shows the voice
        // search error toast instead of filling in the text.
        searchToolbarHandler = new SearchToolbarController(this, searchResultViewModel, findViewById(R.id.search_toolbar), analyticsTracker, this);
        suggestionsHandler = new SecondStageSearchView(this, suggestionViewModel, findViewById(R.id.suggestionListRv));

        navigationOptionsViewModel = ViewModelProviders.of(this, viewModelFactory).get(BottomOptionsViewModel.class);

        mapUiHandler = new DiscoverBundleController(root, this, mapboxMap, analyticsTracker, mapModeViewModel, routingViewModel, appRouter, mapUiViewModel, mapRouterViewModel, mapFeaturesViewModel, mapScreenHandler);
        poiViewModel = ViewModelProviders.of(this, viewModelFactory).get(PoiViewModel.class);
        presetsViewModel = ViewModelProviders.of(this, viewModelFactory).get(PoiSheetViewModel.class);

        homeViews = new HomeViewsHandler(this, routingViewModel, navigationViewModel, root, mapboxMap, appRouter, poiViewModel, settingsViewModel, userPreferences, indoorViewModel, mapModeViewModel, analyticsTracker, cameraViewModel);
        new JalnoMexViewsHandler(this, root, advertViewModel, cameraViewModel, routesViewModel, userPreferences, analyticsTracker);
        new HomeActionsBinder(mapFeaturesViewModel, mapRouterViewModel, routingViewModel, this);

        navigationOptionsHandler = new MainBottomSheetView(this, root, cameraViewModel, navigationOptionsView, userPreferences);
        myLocationHandler = new IndoorLayerController(this, indoorViewModel, root, mapboxMap);

        layersViewsHandler = new LayersViewsHandler(this, layersViewModel, root, mapboxMap, poiViewModel, analyticsTracker);
        sharedLocationHandler = new PoiMapClickHandler(this, mapboxMap, poiViewModel);
        mapTouchHandler = new DynamicPoiController(this, this, mapboxMap, root, poiViewModel, presetsViewModel, previewRouteHelper);
        placesViewsHandler = new ExploreRegionMapController(this, mapboxMap, placesViewModel);
        navigationOptionsPresenter = new NavigationOptionsBinder(this, navigationOptionsView, navigationOptionsViewModel);
        new AirPollutionViewBinder(this, airPollutionView, airPollutionViewModel);
        new LiveLocationFabController(this, routingViewModel, liveLocationViewModel, analyticsTracker, backPressHandler, fabLiveLocation);
        walkNavigationHandler = new WalkNavigationController(this, walkNavigationViewModel, findViewById(R.id.walk_nav_bottom_view));

        // Takes the loaded style, which is why it is built here and not in initViewModels.
        mapStyleHandler = new RegionGeometryBinder(this, style, routeGeometryViewModel);
        new SuggestionBottomSheetBinder(this, mapboxMap, trafficViewModel, routingViewModel);

        new DeepLinkBinder(this, deepLinkLoading, routingViewModel, deepLinkViewModel);
    }

    /**
     * The two Void events force the permission and settings prompts with false; the Boolean events
     * below pass their value with true.
     */
    private void showHomeSheet(Void v) {
        homeCardHandler.handleLocationPermission(true, false);
    }

    private void hideHomeSheet(Void v) {
        homeCardHandler.handleLocationSettings(true, false);
    }

    private void updateHomeSheet(Boolean enable) {
        homeCardHandler.handleLocationPermission(enable, true);
    }

    private void updateHomeSheetVisibility(Boolean value) {
        homeCardHandler.handleLocationSettings(value, true);
    }

    /**
     * The shown value is ignored. Rebuilding only happens once the map exists, and
     * enableLocationComponent also returns without a style.
     */
    private void reapplyLocationStyle(Boolean show) {
        if (mapboxMap != null) {
            enableLocationComponent(mapboxMap.getStyle());
        }
    }

    /**
     * Toggles visibility only when the map has a style, the component has already been activated,
     * and the store reports navigating; setLocationComponentEnabled is called only if the state
     * actually changes.
     */
    private void toggleLocationComponent(Boolean enable) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return;
        }
        if (locationComponent != null && locationComponent.isLocationComponentActivated()) {
            if (appStore.getData().isNavigating()) {
                if (locationComponent.isLocationComponentEnabled() != enable) {
                    locationComponent.setLocationComponentEnabled(enable);
                }
            }
        }
    }

    private void onSettingsRequested(Unit unit) {
        openSettingsActivity();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Does nothing unless a style and a location component exist and the store reports navigating.
     * Otherwise it activates the component with the view model's location engine and a specialized
     * location layer. The accuracy animation is always off. The compass animation is also off
     * below API 24. It then uses compass render mode, caps animation at 15 frames per second, and
     * makes the component visible.
     */
    public void enableLocationComponent(Style style) {

        // check if location permission is granted
        if (style != null && locationComponent != null) {
            if (appStore.getData().isNavigating()) {

                LocationComponentOptions.Builder locationBuilder = LocationComponentOptions.builder(this)
                        .accuracyAnimationEnabled(false);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    locationBuilder.compassAnimationEnabled(Boolean.valueOf(false));
                }
                LocationComponentOptions locationComponentOptions = locationBuilder.build();

                final LocationComponentActivationOptions locationComponentActivationOptions =
                        LocationComponentActivationOptions
                                .builder(this, style)
                                .locationEngine(navigationViewModel.getLocationEngine())
                                .useSpecializedLocationLayer(true)
                                .locationComponentOptions(locationComponentOptions)
                                .build();

                locationComponent.activateLocationComponent(locationComponentActivationOptions);

                locationComponent.setRenderMode(RenderMode.COMPASS);
                locationComponent.setMaxAnimationFps(15);
                // Enable to make component visible
                locationComponent.setLocationComponentEnabled(true);

            }
        }
    }

    @Override
    public void onStoreChanged(StoreChangeEvent event) {
        // Only events from store id 20 matter here; the event type is passed to handleBack, where
        // 1001 triggers platform back and anything else resets the drawer lock.
        if (event.getStoreId() == 20) {
            handleBack(event.getType());
        }
    }

    /**
     * Inflates the drawer first if it has never been shown, then opens it.
     */
    public void refreshNavDrawer() {
        getNavDrawer().openDrawer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent results) {
        super.onActivityResult(requestCode, resultCode, results);
        switch (requestCode) {
            // Request code 0 carries speech recognition results. When a result exists, only the
            // first entry is used. An empty or missing list does nothing. A null first entry, or a
            // toolbar not built yet because the style has not loaded, shows an error toast.
            case 0:
                if (results != null && resultCode == RESULT_OK) {
                    ArrayList<String> stringArrayList = results.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (stringArrayList != null && !stringArrayList.isEmpty()) {
                        String text = stringArrayList.get(INITIAL_VALUE);
                        if (text != null && searchToolbarHandler != null) {
                            searchToolbarHandler.setSearchInputText(text);
                        } else {
                            ToastUtils.showResource(this, R.string.search_toolbar_voice_search_error_message, false, 0);
                        }
                    }
                    break;
                }
                break;
            // Accepting the settings dialog starts the location service; any other result code
            // counts as a denial.
            case RC_ENABLE_LOCATION_SETTINGS: {
                if (resultCode == RESULT_OK) {
                    navigationViewModel.startLocationService();
                } else {
                    navigationViewModel.onLocationSettingsDenied();
                }
                break;
            }
            case RC_UPDATE_LOCATION_STATUS: {
                homeCardHandler.updateLocationState();
                break;
            }
            // Any result for this code, including RESULT_OK, is reported as denied.
            case RC_LOC_SETTINGS:
                navigationViewModel.onLocationSettingsDenied();
                break;
        }
    }

    /**
     * Handles back in priority order, and each branch that returns consumes the press. First an
     * open drawer is closed; getNavDrawer inflates it here if needed. Next a started scheduler
     * asks for confirmation. The add-missing-place and dashboard states go to their fragments, and
     * walking navigation shows its exit dialog. A dismissable bottom sheet comes last before the
     * default navigateBack.
     */
    @Override
    public void onBackPressed() {
        NavDrawerView navDrawer = getNavDrawer();
        if (navDrawer.isDrawerOpen()) {
            navDrawer.closeDrawer();
            return;
        }
        if (appStore.getScheduler().isStarted()) {
            // The negative button shuts the app down with finishAffinity and AppExit; the positive
            // button restores the route and then navigates back.
            SheetDialog.create(this)
                    .setTitleResId(R.string.title_back_button_alert_dialog)
                    .setMessageResId(R.string.message_back_button_alert_dialog)
                    .setNegativeButtonRes(R.string.no, new Function1<SheetDialog, Unit>() {
                        @Override
                        public Unit invoke(SheetDialog dialog) {
                            dialog.dismiss();
                            analyticsTracker.trackExit();
                            finishAffinity();
                            AppExit.exitApp();
                            return null;
                        }
                    })
                    .setPositiveButton(R.string.yes, new Function1<SheetDialog, Unit>() {
                        @Override
                        public Unit invoke(SheetDialog dialog) {
                            dialog.dismiss();
                            locationViewModel.restoreRoute();
                            backPressHandler.navigateBack();
                            return null;
                        }
                    })
                    .show();
            return;
        }
        // If the fragment is not found under its tag, the inconsistency is logged and the press
        // falls through to the later checks instead of being consumed.
        if (appStore.getConfig().peekState().getState() == AppState.AddEditMissingPlace) {
            AddEditMissingPlaceFragment currentFragment = (AddEditMissingPlaceFragment) getSupportFragmentManager().findFragmentByTag("AddEditMissingPlaceFragment");
            if (currentFragment != null) {
                currentFragment.onBackPressed2();
                return;
            } else {
                Logger.error(new IllegalStateException("is in Add Missing Place State but fragment not found"));
            }
        }
        // Both dashboards share one web view fragment tag; goBack lets the fragment handle back,
        // and a missing fragment is logged and falls through.
        if (appStore.getConfig().peekState().getState() == AppState.BusinessDashboard || appStore.getConfig().peekState().getState() == AppState.CarServicesDashboard) {
            GenericWebViewFragment currentFragment = (GenericWebViewFragment) getSupportFragmentManager().findFragmentByTag("GenericWebviewFragment");
            if (currentFragment != null) {
                currentFragment.goBack();
                return;
            } else {
                Logger.error(new IllegalStateException("is in WebView State but fragment not found"));
            }
        }
        if (appStore.getConfig().peekState().getState() == AppState.NavigationWalking) {
            walkNavigationViewModel.requestExitDialog();
            return;
        }
        // Returns true when it closed something, in which case the press stops here.
        if (cameraViewModel.dismissIfNeeded()) {
            return;
        }
        backPressHandler.navigateBack();
    }

    DeepLinkViewModel deepLinkViewModel;

    /**
     * The order is fixed. restoredFromBundle is recorded first, and Mapbox is set up before
     * injection. Injection comes before super.onCreate, because appStore is read straight away.
     * The view models exist before homeCardHandler and the observers are used. The drawer lock is
     * set from the current state before the store listener is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        restoredFromBundle = savedInstanceState != null;
        // A notification intent is handed to SplashNavigator so the app restarts with it.
        if (FirebaseUtils.isFirebaseNotification(getIntent()) || FirebaseUtils.isLiveLocationNotification(getIntent())) {
            SplashNavigator.restartAppWithIntent(this, getIntent());
        }
        AppUtils.initMapbox(this);
        AndroidInjection.inject(this);

        // When the system restores the activity but the store has no initialized config, the
        // bundle is emptied. super.onCreate and mapView.onCreate then restore no fragments or map
        // state that the empty store could not match.
        if (savedInstanceState != null && !appStore.getConfig().isInitialized()) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        startupInitializer.register();
        setContentView(R.layout.activity_main);
        backPressHandler.initialize();
        clearNavigationDataIfRequested();
        ButterKnife.bind(this);

        initMapView(savedInstanceState);

        initViewModels();

        homeCardHandler.initLocationHelper();

        routingViewModel.routingModeState.observe(this, routeSummaryObserver);
        routingViewModel.loginRequired.observe(this, value -> showDialog(value));
        routingViewModel.sheetEvents.observe(this, message -> showSnackbar(message));
        backgroundViewModel.getNavigationActions().observe(this, actions -> showPendingDialogs(actions));
        setupDrawerListener();
        // Passing 0 does not match the 1001 branch, so this only sets the initial drawer lock from
        // the current app state.
        handleBack(0);
        appStore.addListener(this);
        cancelNotification();
    }

    /**
     * Runs each queued navigation action against this activity as the Navigator; a null list is
     * ignored.
     */
    private void showPendingDialogs(List<NavigationAction> actions) {
        if (actions != null) {
            for (NavigationAction action : actions) {
                action.execute(this);
            }
        }
    }

    /**
     * The boolean is ignored; each event shows a fresh login dialog built with argument 1008 and
     * an empty tag.
     */
    private void showDialog(Boolean value) {
        LoginFragment.Companion.newInstance(1008).show(getSupportFragmentManager(), "");
    }

    /**
     * Releases what onCreate and onMapLoaded registered. The map-related fields are null-checked
     * because they stay unset if the map or its style never loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info("Totally annihilated MainActivity");
        appStore.removeListener(this);
        backgroundViewModel.stopListening();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mapboxMap != null) {
            mapboxMap.removeOnCameraIdleListener(cameraIdleListener);
        }
        if (mapRoutesViewsHandler != null) {
            mapRoutesViewsHandler.clearRoutes();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * A notification intent forces a restart only right after a restore from a bundle; every other
     * intent, notification or not, is passed to the routing view model as a deep link. The flag is
     * then cleared, so only the first new intent after a restore can trigger a restart.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isLiveLocationNotification = FirebaseUtils.isLiveLocationNotification(intent);
        if (restoredFromBundle && (FirebaseUtils.isFirebaseNotification(intent) || isLiveLocationNotification)) {
            SplashNavigator.restartAppWithIntent(this, intent);
        } else {
            routingViewModel.handleDeepLink(intent);
        }
        restoredFromBundle = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * PRECISE makes location available, APPROXIMATE enables background location and NOT_GRANTED
     * disables it; any other state, such as NONE, changes nothing. Every state except NONE is
     * reported to analytics under this class's simple name.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationPermissionState newPermission = permissionHelper.handlePermissionResult(permissions, grantResults);
        switch (newPermission) {
            case PRECISE:
                navigationViewModel.onLocationAvailable();
                break;
            case APPROXIMATE:
                navigationViewModel.enableBackgroundLocation();
                break;
            case NOT_GRANTED:
                navigationViewModel.disableBackgroundLocation();
                break;
            default:
                break;
        }

        if (newPermission != LocationPermissionState.NONE) {
            analyticsTracker.trackPermissionResult(getClass().getSimpleName(), newPermission.toString());
        }
    }

    /**
     * Besides resuming the map, this re-initializes routing, clears any pending route request flag
     * and refreshes air pollution data on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        routingViewModel.initialize();
        routesViewModel.resetRouteRequested();
        airPollutionViewModel.refreshNode();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (mapView != null) mapView.onSaveInstanceState(savedInstanceState);
    }

    /**
     * homeViews and previewMapRoute exist only after the style has loaded, so on the first start
     * they are skipped. subscribeMapEvents here is paired with dispose in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) mapView.onStart();
        homeCardHandler.updateLocationState();
        if (homeViews != null) {
            homeViews.subscribeMapEvents();
        }
        if (previewMapRoute != null) {
            previewMapRoute.onStart();
        }
    }

    /**
     * Stops location updates on each stop; the matching restart comes from
     * homeCardHandler.updateLocationState in onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) mapView.onStop();
        navigationViewModel.pauseLocationUpdates();
        if (homeViews != null) {
            homeViews.dispose();
        }
        if (previewMapRoute != null) {
            previewMapRoute.onStop();
        }
    }

    /**
     * Starts the settings activity on the main settings graph with a single destination list
     * holding the public transit filter.
     */
    public void openSettingsActivity() {
        startActivity(SettingsActivity.Companion.createWithDestinations(this, R.navigation.main_settings, new ArrayList<>(java.util.Collections.singletonList(R.id.destination_ptFilter))));
    }

    /**
     * Converts the map camera into the domain CameraPosition (latitude, longitude, zoom) and
     * pushes that one value to both the bounds store and the air pollution presenter.
     */
    public void onCameraPositionChanged() {
        CameraPosition cameraPosition = new CameraPosition(mapboxMap.getCameraPosition().target.getLatitude(), mapboxMap.getCameraPosition().target.getLongitude(), mapboxMap.getCameraPosition().zoom);
        mapBoundsStore.updateCameraPosition(cameraPosition);
        locationStore.onCameraChanged(cameraPosition);
    }

    /**
     * Returns the map area left visible once the top and bottom overlays are excluded. Padding is
     * applied only long enough to read the visible region and then reset to zero, so any padding
     * set earlier elsewhere is lost. For example, with margin top 16, location size 48, bottom
     * card 200, pointer base 20, pointer 40 and horizontal padding 16 px, the padding is 16 left
     * and right, 64 top and 308 bottom.
     */
    @Override
    public LatLngBounds getBounds() {
        int bottomCardHeight = (int) getResources().getDimension(R.dimen.bottom_card_height);
        int pointerBaseHeight = (int) getResources().getDimension(R.dimen.pointer_base_height);
        int pointerHeight = (int) getResources().getDimension(R.dimen.pointer_height);
        int userLocationMarginTop = (int) getResources().getDimension(R.dimen.user_map_loc_margin_top);
        int userLocationSize = (int) getResources().getDimension(R.dimen.user_map_loc_size);
        int paddingHorizontal = (int) getResources().getDimension(R.dimen.padding_horizontal);
        mapboxMap.setPadding(paddingHorizontal, userLocationMarginTop + userLocationSize, paddingHorizontal, bottomCardHeight + pointerBaseHeight + pointerHeight + userLocationSize);
        LatLngBounds latLngBounds = mapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
        mapboxMap.setPadding(0, 0, 0, 0);
        return latLngBounds;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Inflates the stub only once, because a ViewStub cannot be inflated a second time. Then it
     * binds the drawer and applies any lock state recorded while the drawer did not yet exist.
     */
    NavDrawerView getNavDrawer() {
        if (navDrawerView == null) {
            navDrawerView = (NavDrawerView) stubNavDrawer.inflate();
            navDrawerView.bind(
                    routingViewModel,
                    this,
                    backPressHandler,
                    analyticsTracker,
                    drawerLayout,
                    profileViewModel
            );
            if (pendingDrawerClose) {
                navDrawerView.lockDrawer();
            } else {
                navDrawerView.unlockDrawer();
            }
        }
        return navDrawerView;
    }

    /**
     * Locking is applied directly once the drawer exists; before that only the pending flag is set
     * for getNavDrawer to apply.
     */
    private void closeNavDrawer() {
        if (navDrawerView != null) {
            navDrawerView.lockDrawer();
        } else {
            pendingDrawerClose = true;
        }
    }

    /**
     * Unlocking before inflation just clears the pending flag, so a newly inflated drawer starts
     * unlocked.
     */
    private void openNavDrawer() {
        if (navDrawerView != null) {
            navDrawerView.unlockDrawer();
        } else {
            pendingDrawerClose = false;
        }
    }

    /**
     * The boolean is ignored; every near-origin-destination event shows the same fixed title and
     * message.
     */
    private void showErrorDialog(Boolean value) {
        SheetDialog.create(this)
                .setTitleResId(R.string.report_alert_dialogs_near_origin_destination_title)
                .setMessageResId(R.string.message_routing_calculating_failed)
                .setPositiveButtonRes(R.string.ok)
                .show();
    }

    private void showMessageDialog(String message) {
        SheetDialog.create(this)
                .setTitleResId(R.string.info_alert_dialogs_offline_routing_title)
                .setMessageText(message)
                .setPositiveButtonRes(R.string.ok)
                .show();
    }

    /**
     * Shows the snackbar on the root layout, anchored to the item's view for the item's duration;
     * both other arguments are null.
     */
    private void showSnackbar(SnackMessageItem item) {
        AppSnackbar.show(root,
                item.getMessage(),
                null,
                item.getAnchorView(),
                item.getDuration(),
                null);
    }

    /**
     * Used by toastMessageObserver for route errors and search messages.
     */
    private void showToast(String message) {
        ToastUtils.showStyledToast(this, message, false, 1);
    }
}
