package ir.obredex.navigation.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.core.NavigationDataSource;
import app.di.navigation.NavigationMusicViewModel;
import app.injection.NavigationParkingViewModel;
import app.navigation.reroute.NavigationRerouteViewModel;
import app.theme.UiTextKtKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import ir.obredex.R;
import ir.obredex.boom.view.speedometer.Speedometer;
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;
import ir.obredex.navigation.core.navigation.NavigationEngine;
import ir.obredex.navigation.ui.fasterroute.FasterRouteAlertView;
import ir.obredex.navigation.ui.map.NavigationMapController;
import ir.obredex.navigation.ui.map.NavigationMapboxMapInstanceState;
import ir.obredex.navigation.ui.music.NavigationMusicView;
import ir.obredex.navigation.ui.report.LanraToView;
import ir.obredex.navigation.ui.report.LanraToViewModel;
import ir.obredex.navigation.ui.reroutequestion.NavigationRerouteQuestionView;
import ir.obredex.navigation.ui.story.EvriTraView;
import ir.obredex.navigation.ui.story.EvriTraViewModel;
import ir.obredex.navigation.ui.trafficjam.TrafficJamView;
import com.mapbox.api.directions.v5.models.TrafficJam;
import app.navigation.progress.RouteProgress;
import ir.obredex.navigation.ui.warning.WarningView;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import warning.WarningMessage;
import warning.WarningQueue;

/**
 * The navigation screen's central view: the map with the route, the instruction and road-name
 * banner, warnings, report and faster-route banners, the speedometer, the reroute question and the
 * summary sheet with the voice switches and the trip menus. The activity forwards its lifecycle
 * here; {@link #initializeNavigation} loads the map, and {@link #setNavigationOptions} starts (or
 * restarts) guidance on it.
 */
public class NavigationView extends CoordinatorLayout implements NavigationViewContract, OnMapReadyCallback {

  private static final String INSTANCE_STATE_KEY = "navigation_view_instance_state";
  private static final String MAP_INSTANCE_STATE_KEY = "navigation_map_instance_state";
  private static final int[] NO_PADDING = new int[] {0, 0, 0, 0};

  private final NavigationBottomSheet bottomSheet = new NavigationBottomSheet();
  private final StepProgress stepProgress = new StepProgress(this);
  private final NavigationTextListener roadNameListener = new NavigationTextListener(stepProgress);

  private MapView mapView;
  private TextView instructionText;
  private TextView titleText;
  private TextView summaryText;
  private WarningView warningView;
  private Speedometer speedometer;
  private TrafficJamView trafficJamView;
  private EvriTraViewModel storyViewModel;
  private TrafficJam storyZone;
  private LanraToView reportView;
  private FasterRouteAlertView fasterRouteAlertView;
  private NavigationRerouteQuestionView rerouteQuestionView;
  private EvriTraView storyView;
  private NavigationMusicView musicView;
  private Button musicButton;
  private Button recenterButton;
  private Button parkingButton;
  private Button reportButton;
  private Button collapseButton;
  private Button exitAppButton;
  private Button exitNavigationButton;
  private CompoundButton muteSwitch;
  private CompoundButton alertOnlySwitch;
  private RecyclerView primarySummary;
  private RecyclerView secondarySummary;
  private RecyclerView combinedSummary;
  private View summarySheet;
  private BottomSheetBehavior<View> summaryBehavior;

  private NavigationViewModel viewModel;
  private NavigationStateCallback stateCallback;
  private NavigationMapController navigationMap;
  private NavigationMapboxMapInstanceState mapInstanceState;
  private NavigationDataSource analyticsManager;
  private NavigationMusicViewModel musicViewModel;
  private CameraPosition initialCameraPosition;
  private String dayStyleUrl;
  private String nightStyleUrl;
  private int locationIconRes;
  private Function1<Boolean, Unit> onMuteChanged;
  private Function1<Boolean, Unit> onAlertOnlyChanged;
  private Optional<List<RouteDetailsItem>> alternativeRoutes = Optional.empty();
  private DirectionsRoute route;
  private Integer volume;
  private boolean muted;
  private boolean alertOnly;
  private boolean mapLoaded;
  private boolean cameraMoving;
  private boolean subscribed;
  private boolean loading;
  private boolean overviewShown;
  private int routeIndex;

  public NavigationView(Context context) {
    this(context, null);
  }

  public NavigationView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.navigation_view, this);
    bindViews();
    initializeSummarySheet();
    initializeClickListeners();
  }

  private void bindViews() {
    mapView = findViewById(R.id.navigationMapView);
    instructionText = findViewById(R.id.navigationInstruction);
    titleText = findViewById(R.id.navigationTitle);
    summaryText = findViewById(R.id.navigationSummaryText);
    warningView = findViewById(R.id.navigationWarning);
    speedometer = findViewById(R.id.navigationSpeedometer);
    trafficJamView = findViewById(R.id.navigationTrafficJam);
    reportView = findViewById(R.id.navigationReport);
    fasterRouteAlertView = findViewById(R.id.navigationFasterRoute);
    rerouteQuestionView = findViewById(R.id.navigationRerouteQuestion);
    storyView = findViewById(R.id.navigationStory);
    musicView = findViewById(R.id.navigationMusic);
    musicButton = findViewById(R.id.navigationMusicButton);
    recenterButton = findViewById(R.id.navigationRecenter);
    parkingButton = findViewById(R.id.navigationParking);
    reportButton = findViewById(R.id.navigationReportButton);
    collapseButton = findViewById(R.id.navigationSummaryCollapse);
    exitAppButton = findViewById(R.id.navigationExitApp);
    exitNavigationButton = findViewById(R.id.navigationExitNavigation);
    muteSwitch = findViewById(R.id.navigationMuteSwitch);
    alertOnlySwitch = findViewById(R.id.navigationAlertOnlySwitch);
    primarySummary = findViewById(R.id.navigationSummaryPrimary);
    secondarySummary = findViewById(R.id.navigationSummarySecondary);
    combinedSummary = findViewById(R.id.navigationSummaryCombined);
    summarySheet = findViewById(R.id.navigationSummarySheet);
  }

  /**
   * Portrait shows the two menus one above the other; landscape shows the combined one. Sheet
   * changes go to the options' listeners through the bottom sheet presenter.
   */
  private void initializeSummarySheet() {
    summaryBehavior = BottomSheetBehavior.from(summarySheet);
    boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    primarySummary.setVisibility(landscape ? GONE : VISIBLE);
    secondarySummary.setVisibility(landscape ? GONE : VISIBLE);
    combinedSummary.setVisibility(landscape ? VISIBLE : GONE);
    final NavigationSheetListener sheetListener = new NavigationSheetListener(stepProgress, bottomSheet);
    summaryBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View sheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
          sheetListener.onExpansionChanged(newState == BottomSheetBehavior.STATE_EXPANDED);
        }
        bottomSheet.onSheetStateChanged(sheet, newState);
      }

      @Override
      public void onSlide(@NonNull View sheet, float slideOffset) {
      }
    });
  }

  private void initializeClickListeners() {
    collapseButton.setOnClickListener(new CollapseClickListener(stepProgress));
    final View.OnClickListener recenter = new NavigationClickListener(bottomSheet);
    recenterButton.setOnClickListener(view -> {
      hideOverview();
      recenter.onClick(view);
    });
    muteSwitch.setOnCheckedChangeListener((button, checked) -> {
      if (checked != muted && onMuteChanged != null) {
        onMuteChanged.invoke(checked);
      }
    });
    alertOnlySwitch.setOnCheckedChangeListener((button, checked) -> {
      if (checked != alertOnly && onAlertOnlyChanged != null) {
        onAlertOnlyChanged.invoke(checked);
      }
    });
  }

  // Lifecycle, forwarded by the activity

  public void onCreateNavigation(Bundle savedInstanceState) {
    mapView.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      mapInstanceState = savedInstanceState.getParcelable(MAP_INSTANCE_STATE_KEY);
    }
  }

  public void onStartNavigation() {
    mapView.onStart();
    if (navigationMap != null) {
      navigationMap.onStart();
    }
  }

  public void onResumeNavigation() {
    mapView.onResume();
  }

  public void onPauseNavigation() {
    mapView.onPause();
  }

  public void onStopNavigation() {
    mapView.onStop();
    if (navigationMap != null) {
      navigationMap.onStop();
    }
  }

  public void onLowMemoryNotified() {
    mapView.onLowMemory();
  }

  /** The engine's listeners that the options brought are removed before the map goes. */
  public void onDestroyNavigation() {
    if (viewModel != null) {
      bottomSheet.unbind(viewModel.getMapboxNavigation());
      viewModel.setNavigationObserver(null);
    }
    mapView.onDestroy();
    navigationMap = null;
  }

  public void saveInstanceState(Bundle outState) {
    int legIndex = 0;
    int stepIndex = 0;
    if (viewModel != null && viewModel.getCurrentProgress() != null) {
      legIndex = viewModel.getCurrentProgress().getLegIndex();
      stepIndex = viewModel.getCurrentProgress().getLegProgress().getStepIndex();
    }
    NavigationViewInstanceState state = new NavigationViewInstanceState(
        legIndex,
        stepIndex,
        summaryBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED,
        muted,
        summaryText.getText().toString(),
        !overviewShown);
    outState.putParcelable(INSTANCE_STATE_KEY, state);
    mapView.onSaveInstanceState(outState);
    if (navigationMap != null) {
      navigationMap.saveState(MAP_INSTANCE_STATE_KEY, outState);
    }
  }

  public void restoreInstanceState(Bundle savedInstanceState) {
    NavigationViewInstanceState state = savedInstanceState.getParcelable(INSTANCE_STATE_KEY);
    if (state == null) {
      return;
    }
    setSummaryBehaviorState(state.isSheetExpanded()
        ? BottomSheetBehavior.STATE_EXPANDED
        : BottomSheetBehavior.STATE_COLLAPSED);
    setIsMuted(state.isMuted());
    summaryText.setText(state.getSummary());
    mapInstanceState = savedInstanceState.getParcelable(MAP_INSTANCE_STATE_KEY);
  }

  // Start

  /**
   * Keeps what the map needs and loads it; once the map and its style are ready the callback hears
   * whether guidance is already running.
   */
  public void initializeNavigation(
      NavigationViewModel viewModel,
      NavigationStateCallback stateCallback,
      CameraPosition initialCameraPosition,
      String dayStyleUrl,
      String nightStyleUrl
  ) {
    this.viewModel = viewModel;
    this.stateCallback = stateCallback;
    this.initialCameraPosition = initialCameraPosition;
    this.dayStyleUrl = dayStyleUrl;
    this.nightStyleUrl = nightStyleUrl;
    viewModel.setNavigationObserver(bottomSheet);
    if (!mapLoaded) {
      mapView.getMapAsync(this);
    } else {
      stateCallback.onStateChanged(viewModel.isTracking());
    }
  }

  @Override
  public void onMapReady(@NonNull MapboxMap mapboxMap) {
    mapboxMap.addOnCameraMoveListener(() -> cameraMoving = true);
    mapboxMap.addOnCameraIdleListener(() -> cameraMoving = false);
    if (initialCameraPosition != null) {
      mapboxMap.setCameraPosition(initialCameraPosition);
    }
    mapboxMap.setStyle(isNightMode() ? nightStyleUrl : dayStyleUrl, style -> {
      if (mapView.isDestroyed()) {
        return;
      }
      LocationComponentOptions options = locationIconRes == 0
          ? null
          : LocationComponentOptions.builder(getContext()).gpsDrawable(locationIconRes).build();
      navigationMap = new NavigationMapController(mapView, mapboxMap, options, true, analyticsManager,
          viewModel.getTrafficAlertSource(), viewModel.getRouteRequester());
      navigationMap.addListener(roadNameListener::onTextChanged);
      if (mapInstanceState != null) {
        navigationMap.restoreState(mapInstanceState);
      }
      mapLoaded = true;
      stateCallback.onStateChanged(viewModel.isTracking());
    });
  }

  /** The user's marker: the chosen one, or the default icon when none is chosen. */
  public void applyLocationStyle(int markerRes, int defaultIconRes) {
    locationIconRes = markerRes != 0 ? markerRes : defaultIconRes;
  }

  /**
   * Starts guidance with the options: the view model builds the engine, the options' listeners are
   * bound to it (a previous set is removed first) and the map follows it. The view model's
   * updates are subscribed to once.
   */
  public void setNavigationOptions(NavigationViewOptions options) {
    NavigationEngine previous = viewModel.getMapboxNavigation();
    if (previous != null) {
      bottomSheet.unbind(previous);
    }
    viewModel.initializeNavigation(options);
    bottomSheet.bind(options, viewModel);
    NavigationEngine engine = viewModel.getMapboxNavigation();
    if (navigationMap != null && engine != null) {
      navigationMap.startNavigation(engine);
    }
    applyVoiceSettings();
    if (!subscribed) {
      subscribeViewModel();
      subscribed = true;
    }
  }

  private void subscribeViewModel() {
    LifecycleOwner owner = (LifecycleOwner) getContext();
    new NavigationViewSubscriber(owner, viewModel, stepProgress).observe();
    fasterRouteAlertView.observe(owner, viewModel);
    viewModel.getWayNameLiveData().observe(owner, name -> {
      if (name != null) {
        roadNameListener.onTextChanged(name);
      }
    });
    viewModel.instructionState.observe(owner, state -> {
      if (state != null) {
        setInstruction(state.getDistanceText() + " " + (state.getPrimaryText() == null ? "" : state.getPrimaryText()));
      }
    });
    viewModel.navigationSummary.observe(owner, summary -> {
      if (summary != null) {
        summaryText.setText(summary.getDistanceRemaining() + " | " + summary.getTimeRemaining());
      }
    });
    // The traffic-jam bar: how far through the jam on the route the driver is, and the minutes left in it.
    viewModel.previousStep.observe(owner, jam -> {
      boolean inJam = jam != null && jam.getHasRemaining();
      trafficJamView.setVisibility(inJam ? VISIBLE : GONE);
      if (inJam) {
        trafficJamView.setProgress(jam.getProgress());
        trafficJamView.setTitle(getContext().getString(R.string.minutes_format, String.valueOf(jam.getMinutesRemaining())));
      }
    });
    // Entering a story zone of the route's leg asks the stories server for its stories, once a zone: where the
    // driver is, the way, the minutes left in the zone and the seconds left on the route.
    viewModel.upcomingStep.observe(owner, zone -> {
      TrafficJam entered = zone != null && zone.getHasRemaining() ? zone.getTrafficJam() : null;
      RouteProgress progress = viewModel.getCurrentProgress();
      if (entered != null && entered != storyZone && storyViewModel != null && progress != null) {
        storyViewModel.fetchEvriTra(viewModel.getLocationLiveData().getValue(), viewModel.getWayIdLiveData().getValue(),
            viewModel.getWayNameLiveData().getValue(), zone.getMinutesRemaining(), progress.getRemainingDuration());
      }
      storyZone = entered;
    });
  }

  /** Where routes come from (online or the offline graph), for the view model's reroutes. */
  public void setRouteSource(RouteSource routeSource) {
    viewModel.setRouteSource(routeSource);
  }

  // Voice

  private boolean hasVoiceSession() {
    return viewModel != null && viewModel.getMapboxNavigation() != null;
  }

  /** Mute and volume set before guidance started reach the voice once it exists. */
  private void applyVoiceSettings() {
    if (!hasVoiceSession()) {
      return;
    }
    viewModel.setVoiceMuted(muted);
    if (volume != null) {
      viewModel.setVoiceVolume(volume);
    }
  }

  /** The voice's mute state, as the settings hold it; the switch follows without calling back. */
  public void setIsMuted(Boolean muted) {
    setMuted(Boolean.TRUE.equals(muted));
  }

  @Override
  public void setMuted(boolean muted) {
    this.muted = muted;
    muteSwitch.setChecked(muted);
    if (hasVoiceSession()) {
      viewModel.setVoiceMuted(muted);
    }
  }

  public boolean isMuted() {
    return muted;
  }

  /** True while the map's camera moves, from its first move until it comes to rest. */
  public boolean isCameraInAnimation() {
    return cameraMoving;
  }

  public void setOnMuteChanged(Function1<Boolean, Unit> onMuteChanged) {
    this.onMuteChanged = onMuteChanged;
  }

  /** Whether only alerts are said, as the settings hold it; the switch follows without calling back. */
  public void setAlertOnly(boolean alertOnly) {
    this.alertOnly = alertOnly;
    alertOnlySwitch.setChecked(alertOnly);
  }

  /** The alerts-only choice is offered only for a voice that can say alerts on their own. */
  public void setAlertOnlyMode(boolean available) {
    alertOnlySwitch.setVisibility(available ? VISIBLE : GONE);
  }

  public void setOnAlertOnlyChanged(Function1<Boolean, Unit> onAlertOnlyChanged) {
    this.onAlertOnlyChanged = onAlertOnlyChanged;
  }

  /** The voice instruction types that are not said. */
  public void setIgnoredVoiceInstructionTypes(Set<String> ignoredTypes) {
    if (hasVoiceSession()) {
      viewModel.setAvoidedFeatures(ignoredTypes);
    }
  }

  public void setVolume(Integer volume) {
    this.volume = volume;
    if (volume != null && hasVoiceSession()) {
      viewModel.setVoiceVolume(volume);
    }
  }

  public void resumeMusicPlayback() {
    if (musicViewModel != null) {
      musicViewModel.resumePlayback();
    }
  }

  // Parts handed in by the activity

  public void setAnalyticsManager(NavigationDataSource analyticsManager) {
    this.analyticsManager = analyticsManager;
  }

  /** The warning banner shows the queue's top message, and hides when the queue is empty. */
  public void setWarningMessageManager(WarningQueue warningQueue) {
    warningQueue.getLiveMessage().observe((LifecycleOwner) getContext(), this::showWarning);
  }

  private void showWarning(WarningMessage message) {
    if (message == null) {
      warningView.hide();
    } else {
      warningView.show(UiTextKtKt.resolve(message.getText(), getContext()), message.getExpireAfterMillis(), message.getType());
    }
  }

  /**
   * The music panel follows the music view model; while music is offered a button opens the
   * panel.
   */
  public void setNavigationMusicViewModel(NavigationMusicViewModel musicViewModel) {
    this.musicViewModel = musicViewModel;
    musicView.setAnalyticsManager(analyticsManager);
    musicView.setNavigationMusicViewModel(musicViewModel);
    musicButton.setOnClickListener(view -> musicView.show());
    musicViewModel.getPlaybackState().observe((LifecycleOwner) getContext(), offered -> musicButton.setVisibility(VISIBLE));
  }

  /** The traffic stories view shows the stories of the story view model. */
  public void setEvriTraViewModel(EvriTraViewModel storyViewModel) {
    storyView.setAnalyticsManager(analyticsManager);
    storyView.bindViewModel((LifecycleOwner) getContext(), storyViewModel);
    this.storyViewModel = storyViewModel;
  }

  /** The parking button shows while parkings are offered near the destination, with their count. */
  public void setNavigationParkingViewModel(NavigationParkingViewModel parkingViewModel) {
    parkingButton.setOnClickListener(view -> parkingViewModel.onParkingClicked());
    parkingViewModel.getViewState().observe((LifecycleOwner) getContext(), state -> {
      parkingButton.setText(getContext().getString(R.string.navview_parking, state.getParkingCount()));
      parkingButton.setVisibility(state.isVisible() ? VISIBLE : GONE);
    });
  }

  /** The report banner follows the report view model; the report button opens the report panel. */
  public void setLanraToViewModel(LanraToViewModel reportViewModel) {
    reportView.setViewModel(reportViewModel);
    reportButton.setOnClickListener(view -> reportViewModel.onPanelButtonClick());
  }

  public void setNavigationRerouteQuestionViewModel(NavigationRerouteViewModel rerouteViewModel) {
    rerouteQuestionView.setNavigationEventDispatcher(bottomSheet);
    rerouteQuestionView.setViewModel(rerouteViewModel);
  }

  /**
   * A back press goes first to an open reroute question, traffic story or music panel, then to an
   * expanded summary sheet; true when one of them took it.
   */
  public boolean isOverlayBlocking() {
    if (rerouteQuestionView.handleBackPress() || storyView.closeIfShowing() || musicView.hideIfShown()) {
      return true;
    }
    if (summaryBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      setSummaryBehaviorState(BottomSheetBehavior.STATE_COLLAPSED);
      return true;
    }
    return false;
  }

  // Summary sheet

  public void setSummaryAdapters(
      RecyclerView.Adapter<?> primary, RecyclerView.Adapter<?> secondary, RecyclerView.Adapter<?> combined
  ) {
    primarySummary.setAdapter(primary);
    secondarySummary.setAdapter(secondary);
    combinedSummary.setAdapter(combined);
  }

  public void setSummaryLayoutManagers(
      RecyclerView.LayoutManager primary, RecyclerView.LayoutManager secondary, RecyclerView.LayoutManager combined
  ) {
    primarySummary.setLayoutManager(primary);
    secondarySummary.setLayoutManager(secondary);
    combinedSummary.setLayoutManager(combined);
  }

  public void setBottomSheetOnExitAppClickListener(View.OnClickListener listener) {
    exitAppButton.setOnClickListener(listener);
  }

  public void setBottomSheetOnExitNavigationClickListener(View.OnClickListener listener) {
    exitNavigationButton.setOnClickListener(listener);
  }

  /** A menu choice was made: the summary sheet closes. */
  public void onRouteCancelled() {
    stepProgress.setExpanded(false);
  }

  @Override
  public void setSummaryBehaviorState(int state) {
    summaryBehavior.setState(state);
  }

  @Override
  public int getSummaryBottomSheetState() {
    return summaryBehavior.getState();
  }

  @Override
  public void setBottomSheetCancelIcon(int icon) {
    collapseButton.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
  }

  // Map

  public NavigationMapController getNavigationMap() {
    return navigationMap;
  }

  public NavigationEngine getNavigationSession() {
    return viewModel == null ? null : viewModel.getMapboxNavigation();
  }

  @Override
  public boolean isMapLoaded() {
    return mapLoaded;
  }

  @Override
  public boolean isNavigating() {
    return viewModel != null && viewModel.isTracking();
  }

  /** Draws the route being driven again, e.g. after a stop changed it. */
  public void refreshRouteData() {
    NavigationEngine engine = getNavigationSession();
    if (engine != null && engine.getRoute() != null) {
      drawRoute(engine.getRoute());
    }
  }

  /** A marker with the given id at the point, e.g. a stop being chosen. */
  public void showMarker(LatLng point, String markerId) {
    if (navigationMap != null) {
      navigationMap.addRouteMarker(point, markerId);
    }
  }

  /** Removes the marker with the given id. */
  public void setMapStyleUrl(String markerId) {
    if (navigationMap != null) {
      navigationMap.setRouteProfile(markerId);
    }
  }

  /** While a stop is being chosen the route is shown whole; afterwards the camera follows again. */
  public void setOverviewVisible2(boolean visible) {
    setOverviewVisible(visible);
  }

  @Override
  public void setOverviewVisible(boolean visible) {
    if (visible) {
      showOverview();
    } else {
      hideOverview();
    }
  }

  @Override
  public void showOverview() {
    overviewShown = true;
    recenterButton.setVisibility(VISIBLE);
    if (navigationMap != null && route != null) {
      navigationMap.showRoutes(NO_PADDING, Collections.singletonList(route));
    }
  }

  @Override
  public void hideOverview() {
    overviewShown = false;
    recenterButton.setVisibility(GONE);
    if (navigationMap != null) {
      navigationMap.deactivateTracking();
      if (route != null) {
        navigationMap.focusRoute(route);
      }
    }
  }

  /**
   * The route being driven: the map's camera follows it unless the overview is shown (the lines
   * themselves come with the route details).
   */
  @Override
  public void drawRoute(DirectionsRoute route) {
    this.route = route;
    if (navigationMap != null && !overviewShown) {
      navigationMap.focusRoute(route);
    }
  }

  @Override
  public void clearRoute() {
    route = null;
    if (navigationMap != null) {
      navigationMap.clearRouteMap();
    }
  }

  @Override
  public boolean isRouteVisible() {
    return route != null;
  }

  @Override
  public void setRouteDetails(List<RouteDetailsItem> details) {
    if (navigationMap != null && details != null) {
      navigationMap.setRouteDetails(details);
    }
  }

  @Override
  public void setAlternativeRoutesState(Optional<List<RouteDetailsItem>> alternativeRoutesOptional) {
    alternativeRoutes = alternativeRoutesOptional == null ? Optional.empty() : alternativeRoutesOptional;
  }

  /** True while alternative routes are offered. */
  public boolean hasAlternativeRoutes() {
    return alternativeRoutes.isPresent() && !alternativeRoutes.get().isEmpty();
  }

  @Override
  public void setRouteIndex(int routeIndex) {
    this.routeIndex = routeIndex;
  }

  @Override
  public void setFeatures(List<Feature> features) {
    if (navigationMap != null) {
      navigationMap.setFeatures(features);
    }
  }

  @Override
  public void showLocation(Location location) {
    updateLocation(location);
  }

  @Override
  public void updateLocation(Location location) {
    if (navigationMap != null) {
      navigationMap.updateLocation(location);
      if (!overviewShown) {
        navigationMap.updateCameraLocation(location);
      }
    }
  }

  // Banner

  @Override
  public void setInstruction(String instruction) {
    instructionText.setText(instruction);
  }

  @Override
  public void setTitle(String title) {
    titleText.setText(title);
  }

  @Override
  public void setLoading(boolean loading, boolean alternativeOptions) {
    this.loading = loading;
    instructionText.setAlpha(loading ? 0.5f : 1f);
  }

  /** The current speed against the limit; a negative speed or no limit leaves the gauge empty. */
  @Override
  public void setProgressRange(int speed, int speedLimit) {
    if (speed < 0 || speedLimit <= 0) {
      speedometer.showEmptyState();
    } else {
      speedometer.updateSpeed(speed, speedLimit, false);
    }
  }

  private boolean isNightMode() {
    int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return mode == Configuration.UI_MODE_NIGHT_YES && nightStyleUrl != null;
  }
}
