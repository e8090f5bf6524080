/*
 * Holds the state behind a turn-by-turn navigation screen and turns engine callbacks and store
 * changes into LiveData for the views. The constructor resets the navigation stores, builds the
 * route controller, links routeResult and routeDetails into routeResultMediator, registers for
 * store changes and publishes the current navigation state. initializeNavigation then builds the
 * location engine, obtains the shared NavigationEngine from NavigationHolder, creates the
 * instruction cache and the voice NavigationSession, and registers the engine listeners. Each
 * progress update passes through onProgressUpdated, which refreshes the instruction, summary,
 * lane, way and step values and restarts the stall timer; store changes are routed by store id in
 * onStoreChanged. Reroutes, accepted faster routes and chosen alternatives all end in
 * startRouteGuidance.
 */
package ir.obredex.navigation.ui;

import ir.obredex.navigation.core.navigation.NavigationEngine;
import ir.obredex.navigation.core.navigation.NavigationOptions;
import ir.obredex.navigation.ui.fasterroute.FasterRouteAlertState;
import ir.obredex.navigation.ui.instruction.BannerInstructionEvent;
import ir.obredex.navigation.ui.instruction.InstructionState;
import ir.obredex.navigation.ui.summary.NavigationSummary;

import app.store.NavigationState;

import app.store2.AppConfigProvider;
import app.store2.MapFeedbackState;
import app.store2.NavigationProgressStateHolder;
import app.store2.LanraToStateProvider;
import app.store2.NavigationStatus;
import app.store2.EvriTraStore;
import app.store2.OffRouteStateHolder;
import app.store2.RestrictionSettingsProvider;
import app.store2.RouteProgressSource;
import app.store2.AStateProvider;
import app.store2.RoutingResultSource;
import app.store2.StateProvider;
import app.store2.StoreChangeEvent;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LaneInstruction;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.api.directions.v5.models.StepManeuver;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.api.directions.v5.models.WayName;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;

import app.mapui.AvailabilityProvider;

import app.maps.ElapsedTimeSource;

import ir.obredex.domain.entity.CloseViewCauseEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.location.GNSSJammingDetectorState;
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity;
import ir.obredex.domain.entity.navigation.NavigationProgressEntity;
import ir.obredex.domain.entity.lanrato.ReportVoiceEntity;
import ir.obredex.domain.entity.lanrato.RouteProgressEntity;
import ir.obredex.domain.entity.lanrato.StepReportEntity;
import ir.obredex.domain.entity.evritra.EvriTraEntity;

import app.action.navigation.NavigationProgressActor;
import app.action.navigation.NavigationStateActor;
import app.action.navigation.NavigationViewsActor;
import app.action.navigation.ScreenStateActor;
import app.action.navigation.ServiceLifecycleActor;

import app.core.NavigationConfigSource;
import app.core.NavigationDataSource;
import app.core.StoreListener;

import app.component.AppAccessors;

import app.di.provider.FasterRouteAlertActionCreator;

import app.directions.BooleanCallback;
import app.directions.NavigationHolder;
import app.directions.NavigationProgressDispatcher;
import app.directions.RouteMode;
import directions.RouteRefreshListener;

import app.eventlog.AppLifeCycleProvider;

import app.format.DistanceFormatter;
import app.support.SingleLiveEvent;
import app.format.TimeFormatter;

import app.util.GeoUtils;
import geo.LanguageResolver;
import geo.RouteProgressChecker;

import app.camera.CameraConfig;
import app.camera.RerouteOnDemandSettings;

import speedinfo.LocationAccuracy;

import location.LocationListener;
import location.ThrottledLocationEngine;

import app.navigation.mapper.LanraToMapper;
import app.navigation.mapper.RouteProgressMapper;

import app.navigation.progress.RouteProgress;
import app.navigation.progress.RouteProgressListener;
import app.navigation.progress.RouteState;
import app.navigation.progress.TrafficJamProgress;

import reroute.FasterRouteListener;
import reroute.RerouteQuestion;
import engine.RouteEngine;

import routeentry.BannerEntry;
import navigation.entry.RouteEntry;
import routeentry.RouteEntryListener;

import navigation.report.LanraToActor;
import navigation.story.EvriTraActionCreator;

import resources.R;

import app.util.BaladLogger;

import zoom.ZoomController;

import warning.MessageType;
import warning.WarningMessage;
import warning.WarningQueue;

import voice.InstructionController;
import voice.InstructionHttpClient;
import voice.InstructionRequester;
import voice.InstructionSetup;
import voice.NavigationSession;
import voice.OffRouteListener;
import voice.RouteEngineProvider;
import voice.SpeechAnnouncementType;
import voice.VoiceAnnouncement;

import location.jamming.JammingAwareLocationEngineProvider;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class NavigationViewModel extends AndroidViewModel implements StoreListener {
  /**
   * Set in initViewModelDependencies and handed to RouteController as its helper.
   */
  private NavigationHelper navigationNotifier;
  /**
   * Null until initializeNavigation obtains it from NavigationHolder. It is not obtained at all
   * when isMuted is true at that moment, which is why several methods check it for null first.
   */
  private NavigationEngine mapboxNavigation;
  private RouteController routeManager;
  private LocationEngineHolder locationEngineHolder;
  private NavigationBottomSheet navigationObserver;
  /**
   * The location from the latest onProgressUpdated call; handleVoiceEvent passes it to
   * playVoiceAlert for the speed-camera check.
   */
  private Location lastLocation;
  private InstructionHttpClient instructionHttpClient;
  /**
   * Newest progress seen by onProgressUpdated; onFasterRouteFound does nothing while this is still
   * null.
   */
  private RouteProgress currentProgress;
  private NavigationSession navigationSession;
  private String language;
  private DistanceFormatter instructionFormatter;
  private int currentStepIndex;
  /**
   * Written by booleanCallback and cleared when navigation is deactivated; initializeNavigation
   * skips building the engine and session while it is true.
   */
  private boolean isMuted;
  /**
   * Set by setNavigationActive. When true and a route has already been shown, startRouteGuidance
   * takes its light branch; clearRouteChangeFlag resets it at the end of each startRouteGuidance
   * call.
   */
  private boolean isRecording;
  public final MutableState<BannerInstructionEvent> bannerEvent = new MutableState<>();
  public final MutableState<List<LaneInstruction>> laneInstructions = new MutableState<>();
  public final MutableLiveData<Boolean> storiesAvailable = new MutableLiveData<>();
  public final MutableLiveData<FasterRouteAlertState> fasterRouteAlert = new MutableLiveData<>();
  public final MutableLiveData<Boolean> nearDestination = new MutableLiveData<>();
  public final MutableLiveData<Boolean> offRouteAlert = new MutableLiveData<>();
  public final MutableState<TrafficJamProgress> previousStep = new MutableState<>();
  public final MutableState<TrafficJamProgress> upcomingStep = new MutableState<>();
  private final MutableLiveData<LocationAccuracy> locationAccuracy = new MutableLiveData<>();
  private final MutableLiveData<Location> locationLiveData = new MutableLiveData<>();
  private final MutableLiveData<RouteResult> routeResult = new MutableLiveData<>();
  private final MediatorLiveData<RouteResult> routeResultMediator = new MediatorLiveData<>();
  /**
   * Carries the success messages built by onFasterRouteAccepted and by the alternative-route case
   * of handleRouteStatusEvent.
   */
  public final MutableLiveData<DiscoverViewModel> messages = new SingleLiveEvent<>();
  private MutableLiveData<Boolean> locationTracking = new MutableLiveData<>();
  private final MutableState<String> wayName = new MutableState<>();
  private final MutableState<Long> wayId = new MutableState<>();
  private final MutableLiveData<Boolean> navigationActive = new MutableLiveData<>();
  private final MutableLiveData<Boolean> rerouteStatus = new MutableLiveData<>();
  private final MutableLiveData<Boolean> navigationFinished = new MutableLiveData<>();
  private final MutableLiveData<Boolean> bannerVisible = new MutableLiveData<>();
  private final MutableLiveData<Boolean> offRoute = new MutableLiveData<>();
  private final MutableLiveData<Boolean> compassVisible = new MutableLiveData<>();
  private final MutableLiveData<Boolean> gnssAlert = new MutableLiveData<>();
  private final MutableLiveData<Optional<List<RouteDetailsItem>>> routeDetails = new MutableLiveData<>();
  private final MutableLiveData<List<RouteDetailsItem>> routeDetailsItems = new MutableLiveData<>();
  private Set<String> avoidedFeatures = new HashSet<>();
  /**
   * Written only by setInProgress and read back by isDestinationReachedFlag.
   */
  private boolean isDestinationReached = false;
  Long createdAt = System.currentTimeMillis();
  Long resumedAt = System.currentTimeMillis();
  TrafficJamProgress trafficJamState;
  /**
   * The chained assignment starts both trafficJamState and lastTrafficJamState at
   * TrafficJamProgress.EMPTY.
   */
  TrafficJamProgress lastTrafficJamState = trafficJamState = TrafficJamProgress.EMPTY;
  /**
   * Becomes true after the first full startRouteGuidance; together with isRecording it selects
   * which branch later calls take.
   */
  private boolean routeShown = false;
  /**
   * Keeps nearDestination from being posted again on every update; checkNearDestination sets and
   * clears it with a gap between the two distances.
   */
  private boolean nearDestinationNotified = false;
  /**
   * Lets updateDistanceThreshold drop exactly one zero reading.
   */
  private boolean firstDistanceUpdate = true;
  /**
   * Set just before a route change (reroute, faster, alternative or refreshed route) and consumed
   * by reportStepCompletion on the next progress update that has a previous progress, which then
   * clears it.
   */
  private RouteUpdateReason routeChangeReason = null;
  /**
   * Starts at -2 so it differs from any real step index and the first call to onStepChanged always
   * logs.
   */
  private int lastStepIndex = -2;
  /**
   * Elapsed-realtime stamp of the last accepted faster route; reportRouteAbandon measures from it,
   * and it stays 0 until a faster route is accepted.
   */
  private long lastRouteChangeMillis = 0;
  /**
   * Also serves as the flag that an arrival stop is pending: onRouteArrived schedules only while
   * it is null.
   */
  private Handler arrivalHandler = null;
  private Runnable arrivalRunnable =
      new Runnable() {
        @Override
        public void run() {
          // Cleared first so a later arrival can schedule a new stop once this one has run.
          arrivalHandler = null;
          if (mapboxNavigation != null) {
            stopNavigation();
          }
        }
      };
  /**
   * Stamped when progressRunnable fires; endSessionTiming reports the time since then on the next
   * progress update and resets it to null.
   */
  private Long sessionStartTime = null;
  /**
   * A Handler built with no Looper argument binds to the looper of the constructing thread, so
   * both runnables below run there. cancelPendingCallbacks sets it to null, after which
   * scheduleStatusUpdate stops posting.
   */
  private Handler progressHandler = new Handler();
  /**
   * Fires when no progress update arrived within getTimeoutMillis. It stamps the start, pushes a
   * network warning, tracks the event and schedules endReporting after getRerouteDelayMillis, so a
   * long silence raises the second warning too.
   */
  private final Runnable progressRunnable =
      new Runnable() {
        @Override
        public void run() {
          sessionStartTime = System.currentTimeMillis();
          warningQueue.push(WarningMessage.NetworkErrorWarning.INSTANCE);
          navigationDataSource.trackProgressUpdate();
          progressHandler.postDelayed(
              endReportingRunnable, navigationConfig.getRerouteDelayMillis());
        }
      };
  /**
   * Held in a field so the same Runnable instance can be removed from the handler.
   */
  private final Runnable endReportingRunnable = this::endReporting;
  private LocationListener locationListener =
      new LocationListener() {
        @Override
        public void onLocationChanged(
            Location rawLocation, Location correctedLocation, RouteProgress progress) {
          // Only the corrected location reaches the route controller; the raw location and
          // progress are ignored here.
          routeManager.updateLocation(correctedLocation);
        }
      };
  private RouteEntryListener routeEntryListener =
      new RouteEntryListener() {
        @Override
        public void onRouteEntry(RouteProgress progress, String routeId, RouteEntry banner) {
          // Every route entry is passed on; onBannerInstruction ignores entries that are not
          // BannerEntry.
          onBannerInstruction(progress, banner);
        }
      };
  private BooleanCallback booleanCallback =
      new BooleanCallback() {
        @Override
        public void onResult(boolean isMuted) {
          // The received value is kept as the mute state and also drives the bottom sheet: true
          // starts it, false pauses it.
          NavigationViewModel.this.isMuted = isMuted;
          setInstructionVisible(isMuted);
        }
      };
  /**
   * These listeners live in fields so onCleared removes the same instances that
   * registerNavigationListeners added.
   */
  private final FasterRouteListener fasterRouteListener = this::onFasterRouteFound;
  private final RouteProgressListener progressForwarder = new RouteProgressForwarder(this);
  private RouteRefreshListener routeRefreshListener =
      new RouteRefreshListener() {
        @Override
        public void onRefresh(DirectionsRoute route, int legIndex) {
          // The reason is set before delegating so the next progress update logs this refresh
          // through reportStepCompletion.
          routeChangeReason = RouteUpdateReason.RefreshRoute;
          NavigationViewModel.this.onRouteRefreshed(route, legIndex);
        }
      };
  private RouteCallback routeCallback = new RouteCallbackAdapter(this);
  private AppAccessors appAccessors;
  private RestrictionSettingsProvider restrictionSettings;
  private NavigationStatus navigationStatus;
  private NavigationProgressStateHolder navigationProgressStateHolder;
  private OffRouteStateHolder offRouteStateHolder;
  private LanraToStateProvider lanraToState;
  private LanraToActor lanraToActor;
  private EvriTraStore evriTraStore;
  private EvriTraActionCreator evriTraActor;
  private FasterRouteAlertActionCreator fasterRouteActionCreator;
  private RouteProgressSource routeProgressSource;
  private StateProvider stateProvider;
  private NavigationViewsActor navigationViewsActor;
  private NavigationStateActor navigationStateActor;
  private ServiceLifecycleActor serviceLifecycleActor;
  private ScreenStateActor screenStateActor;
  private RoutingResultSource routingResultSource;
  private NavigationProgressActor navigationProgressActor;
  private AppConfigProvider appConfigProvider;
  private MapFeedbackState mapFeedbackState;
  private OkHttpClient okHttpClient;
  private String apiKey;
  private ElapsedTimeSource elapsedTimeSource;
  private NavigationConfigSource navigationConfig;
  private RerouteQuestion rerouteQuestion;
  private AStateProvider routeStateProvider;
  private NavigationDataSource navigationDataSource;
  private ZoomController zoomController;
  private CameraConfig cameraConfig;
  private RerouteOnDemandSettings rerouteSettings;
  private AppLifeCycleProvider lifeCycleProvider;
  private AvailabilityProvider availabilityProvider;
  private JammingAwareLocationEngineProvider locationEngineProvider;
  private WarningQueue warningQueue;
  private RouteProgressChecker routeProgressChecker;
  private LanguageResolver languageResolver;
  private RouteGeometry routeGeometry;
  public MutableState<NavigationSummary> navigationSummary;
  public MutableState<InstructionState> instructionState;

  public NavigationViewModel(
      Application application,
      AppAccessors accessors,
      RestrictionSettingsProvider settings,
      NavigationStatus navStatus,
      NavigationProgressStateHolder progressHolder,
      OffRouteStateHolder offRouteHolder,
      LanraToStateProvider reportState,
      LanraToActor reportActor,
      EvriTraStore storyStore,
      EvriTraActionCreator storyActor,
      NavigationViewsActor viewsActor,
      StateProvider stateProv,
      NavigationStateActor stateActor,
      ServiceLifecycleActor serviceActor,
      ScreenStateActor screenActor,
      FasterRouteAlertActionCreator fasterAction,
      RouteProgressSource progressSource,
      RoutingResultSource routingSource,
      NavigationProgressActor progressActor,
      AppConfigProvider configProvider,
      MapFeedbackState feedbackState,
      ElapsedTimeSource elapsedSource,
      NavigationConfigSource navConfig,
      RerouteQuestion question,
      AStateProvider routeStateProv,
      OkHttpClient provider,
      NavigationDataSource dataSource,
      ZoomController zoomCtrl,
      CameraConfig cameraCfg,
      RerouteOnDemandSettings rerouteConfig,
      AppLifeCycleProvider lifeCycle,
      AvailabilityProvider availability,
      JammingAwareLocationEngineProvider locationProvider,
      WarningQueue warnings) {
    super(application);

    appAccessors = accessors;
    restrictionSettings = settings;
    navigationStatus = navStatus;
    navigationProgressStateHolder = progressHolder;
    offRouteStateHolder = offRouteHolder;
    lanraToState = reportState;
    lanraToActor = reportActor;
    evriTraStore = storyStore;
    evriTraActor = storyActor;
    fasterRouteActionCreator = fasterAction;
    routeProgressSource = progressSource;
    stateProvider = stateProv;
    navigationViewsActor = viewsActor;
    navigationStateActor = stateActor;
    serviceLifecycleActor = serviceActor;
    this.screenStateActor = screenActor;
    routingResultSource = routingSource;
    navigationProgressActor = progressActor;
    this.appConfigProvider = configProvider;
    this.mapFeedbackState = feedbackState;
    okHttpClient = provider;
    // Read once at construction and shared by the instruction client, the route engine and the
    // navigation engine.
    apiKey = Mapbox.getApiKey();
    this.elapsedTimeSource = elapsedSource;
    this.navigationConfig = navConfig;
    this.rerouteQuestion = question;
    routeStateProvider = routeStateProv;
    navigationDataSource = dataSource;
    this.zoomController = zoomCtrl;
    this.cameraConfig = cameraCfg;
    this.rerouteSettings = rerouteConfig;
    this.lifeCycleProvider = lifeCycle;
    this.availabilityProvider = availability;
    this.locationEngineProvider = locationProvider;
    this.warningQueue = warnings;

    // The stores and the reroute question state are reset before any listener is registered, so
    // the state published below starts from a clean store.
    stateActor.resetNavigationStoresState();
    progressActor.resetRerouteQuestionState();
    initLocationEngineHolder();
    initViewModelDependencies();
    routeProgressChecker = new RouteProgressChecker();
    languageResolver = new LanguageResolver();
    routeGeometry = new RouteGeometry();
    // Links routeResult and routeDetails into routeResultMediator; it must run before any route
    // result is posted.
    observeLiveData();
    // Both MutableState fields are built here, before onProgressUpdated can write them; each
    // override reports a change when there is no previous value or the new value is not equal to
    // it.
    this.navigationSummary =
        new MutableState<NavigationSummary>() {
          @Override
          public boolean isChanged(NavigationSummary oldState, NavigationSummary newState) {
            return oldState == null || !oldState.equals(newState);
          }
        };
    this.instructionState =
        new MutableState<InstructionState>() {
          @Override
          public boolean isChanged(InstructionState oldState, InstructionState newState) {
            return oldState == null || !oldState.equals(newState);
          }
        };
    // Registration comes after every field above is set, so a store event arriving now finds them
    // ready. Passing event 0 publishes the current NavigationState, and updateGnssAlert matches
    // the warning queue to the current detector state.
    accessors.addListener(this);
    updateNavigationState(0);
    updateGnssAlert();
  }

  /**
   * Builds the voice setup from language, instructionHttpClient and mapboxNavigation, so it relies
   * on initializeNavigation having run resolveLanguage, createMapboxNavigation and
   * createInstructionCache first. createNavigationSession always passes true for muted.
   */
  private InstructionSetup createNavigationOptions(
      boolean muted, RouteEngineProvider routeEngine, boolean isFollowMode) {
    return new InstructionSetup(
        getApplication(),
        language,
        routeEngine,
        muted,
        instructionHttpClient,
        mapboxNavigation,
        navigationDataSource,
        restrictionSettings,
        isFollowMode);
  }

  /**
   * Does nothing when no bottom sheet is attached.
   */
  private void setInstructionVisible(boolean isVisible) {
    if (navigationObserver != null) {
      if (isVisible) {
        navigationObserver.startSheet();
      } else {
        navigationObserver.pauseSheet();
      }
    }
  }

  private void updateStepIndex(NavigationOptions navigationOptions) {
    currentStepIndex = navigationOptions.getStepIndex();
  }

  private void reportRouteAbandon() {
    // Example: last faster route accepted at 100000 ms and now 118500 ms gives 18500 ms, under the
    // 30 s window, so the abandon is tracked with 18 seconds after integer division. Before any
    // faster route is accepted the base is 0, so the full elapsed realtime is measured.
    long elapsed = elapsedTimeSource.getElapsedRealtimeMillis() - lastRouteChangeMillis;
    if (elapsed < 30 * 1000L) {
      navigationDataSource.trackRouteAbandon(
          routingResultSource.getRouteLabel(),
          routeProgressSource.getCurrentStepIndex(),
          routeProgressSource.getDistanceRemaining(),
          routeProgressSource.getDurationRemaining(),
          routeProgressSource.getProgressPercent(),
          elapsed / 1000L);
    }
  }

  private InstructionRequester createBannerProvider() {
    // Needs instructionHttpClient to exist already; createInstructionCache sets it earlier in
    // initializeNavigation.
    NavigationHelper helper = new NavigationHelper(getApplication());
    return new InstructionRequester(instructionHttpClient, helper);
  }

  private void createInstructionCache() {
    File cacheDir = new File(getApplication().getCacheDir(), "okhttp-instruction-cache");
    // A 10 MiB OkHttp disk cache in its own folder under the app cache directory; OkHttp evicts
    // older entries once that size is exceeded.
    Cache cache = new Cache(cacheDir, 10 * 1024 * 1024);
    instructionHttpClient =
        new InstructionHttpClient(
            getApplication(), apiKey, cache, okHttpClient);
  }

  /**
   * Returns true only for a "speed_camera" report when the raw fix has a speed and that speed (km/h)
   * is below max(40, threshold / 2). For example, a threshold of 100 gives 50, and a threshold of 60
   * gives 40. playVoiceAlert skips the announcement in that case. While no speed state exists
   * yet, or the type is null, the result is false and the alert plays.
   */
  private boolean isSpeedCameraNearby(String type, Location rawLocation) {
    // The local deliberately shadows the field; it is the latest value posted by
    // updateDistanceTraveled.
    LocationAccuracy locationAccuracy = this.locationAccuracy.getValue();
    if (type == null || locationAccuracy == null) {
      return false;
    }
    return type.equalsIgnoreCase("speed_camera")
        && rawLocation != null
        && rawLocation.hasSpeed()
        && GeoUtils.accuracyOf(rawLocation) < Math.max(40, locationAccuracy.getThreshold() / 2);
  }

  /**
   * The argument is not read; the method re-reads the field. It forwards the route result only
   * while no route details are shown, so the mediator holds its last result while details are
   * present.
   */
  private void onRouteDetailsChanged(RouteResult routeResult) {
    Optional<List<RouteDetailsItem>> details = routeDetails.getValue();
    if (details == null || !details.isPresent()) {
      routeResultMediator.setValue(this.routeResult.getValue());
    }
  }

  private void applyNewRoute(DirectionsRoute route) {
    // A null route is ignored. The engine, the progress actor (NEW_ROUTE, leg 0) and the voice
    // session all get the same route, so mapboxNavigation and navigationSession must both already
    // exist.
    if (route != null) {
      mapboxNavigation.setRoute(route);
      navigationProgressActor.updateRoute(route, RouteMode.NEW_ROUTE, 0);
      navigationSession.updateRoute(route);
    }
  }

  private void onRouteDetailsUpdated(Optional<List<RouteDetailsItem>> routeDetails) {
    // routeDetails only ever receives non-null Optionals here, so this re-emits the current route
    // result exactly when details are cleared by case 4 of handleRouteStatusEvent.
    if (!routeDetails.isPresent()) {
      routeResultMediator.setValue(routeResult.getValue());
    }
  }

  private void stopNavigation() {
    // When the engine is missing, the method logs an IllegalStateException instead of throwing;
    // NavigationHolder is cleared either way.
    if (mapboxNavigation != null) {
      mapboxNavigation.stop();
    } else {
      BaladLogger.getInstance()
          .logException(new IllegalStateException("MapboxNavigation must not be null"));
    }
    NavigationHolder.INSTANCE.clear();
  }

  private void endReporting() {
    // Runs getRerouteDelayMillis after progressRunnable; the next progress update removes both
    // this warning and the network warning in endSessionTiming.
    warningQueue.push(WarningMessage.ServerErrorWarning.INSTANCE);
    navigationDataSource.trackReportingEnded();
  }

  private void onBannerInstruction(RouteProgress progress, RouteEntry candidate) {
    // Entries that are not BannerEntry are ignored, and a banner that transformBanner turns into
    // null is dropped without an event.
    if (candidate instanceof BannerEntry) {
      BannerEntry bannerEntry = (BannerEntry) candidate;
      BannerInstructions banner = transformBanner(bannerEntry.getBanner());
      if (banner != null) {
        BannerInstructionEvent event =
            new BannerInstructionEvent(instructionFormatter, progress, banner);
        bannerEvent.setValue(event);
      }
    }
  }

  private void onFasterRouteFound(DirectionsRoute directionsRoute) {
    // Nothing is announced or shown until a first progress has arrived, because the alert needs
    // that progress mapped to an entity.
    if (currentProgress != null) {
      navigationSession.announce(SpeechAnnouncementType.FASTER_ROUTE_FOUND.getSpeechAnnouncement());
      fasterRouteActionCreator.showFasterRouteAlert(
          RouteProgressMapper.toRouteProgressEntity(currentProgress), directionsRoute);
    }
  }

  public void updateCameraMode(RouteProgress routeProgress) {
    // Tracking is on when the state is LOCATION_TRACKING_NORTH or when announcements are enabled
    // in the navigation config, whichever holds.
    boolean isTracking =
        routeProgress.getRouteState() == RouteState.LOCATION_TRACKING_NORTH
            || navigationConfig.isAnnouncementEnabled();
    locationTracking.setValue(isTracking);
  }

  void updateMapCamera() {
    LocationAccuracy locationAccuracy = this.locationAccuracy.getValue();
    // Does nothing until updateDistanceTraveled has posted a first accuracy value.
    if (locationAccuracy == null) {
      return;
    }
    lanraToActor.logCamera(locationAccuracy.getZoomLevel(), locationAccuracy.getThreshold());
  }

  void postLocation(Location location) {
    locationLiveData.setValue(location);
  }

  void onStepChanged(RouteProgress currentRouteProgress) {
    int stepIndex = currentRouteProgress.getLegProgress().getStepIndex();
    // Logs only when the index changes, so repeated updates within one step stay quiet.
    if (lastStepIndex != stepIndex) {
      BaladLogger.getInstance().logDebug("Current Step: %s", stepIndex);
      lastStepIndex = stepIndex;
    }
  }

  void startRouteGuidance(DirectionsRoute route) {
    // Stays null on the full path; the light path takes the feature collection from the current
    // LanraTo state.
    FeatureCollection featureCollection = null;
    // Light path: while recording with a route already on screen, the route is not pushed to the
    // engine again. Full path: the route is applied, the location engine updated, banners and
    // alerts hidden and report pulls started. Both paths then update the store, post a shown
    // result and clear isRecording, so the next call takes the full path.
    if (isRecording && routeShown) {
      featureCollection = lanraToState.getState().getFeatureCollection();
    } else {
      applyNewRoute(route);
      routeShown = true;
      updateLocationEngine(route);
      resetRouteOnFinish();
      lanraToActor.startNavigationReportsPull(LanraToMapper::toReportRequest);
    }
    navigationStateActor.updateRoute(route);
    postRouteResult(route, true, featureCollection);
    clearRouteChangeFlag();
  }

  void reportManeuverChange(LegStep currentStep, LegStep previousStep) {
    // A change is detected by reference identity, and the tracked maneuver belongs to the step
    // just left, not the new one.
    if (previousStep != null && currentStep != previousStep) {
      StepManeuver maneuver = previousStep.maneuver();
      navigationDataSource.trackManeuverChange(
          maneuver.type(), maneuver.modifier(), maneuver.instruction());
    }
  }

  void updateTrackingState(
      RouteProgress previousRouteProgress,
      RouteProgress currentRouteProgress) {
    // Logs transitions only. Example: previous null and current north-up gives trackTrackingNorth;
    // previous north-up and current other gives trackTrackingMode with the location key; other to
    // other logs nothing, while null to other logs trackTrackingMode.
    if (currentRouteProgress.getRouteState() == RouteState.LOCATION_TRACKING_NORTH) {
      if (previousRouteProgress == null
          || previousRouteProgress.getRouteState() != RouteState.LOCATION_TRACKING_NORTH) {
        navigationDataSource.trackTrackingNorth();
      }
    } else if (previousRouteProgress == null
        || previousRouteProgress.getRouteState() == RouteState.LOCATION_TRACKING_NORTH) {
      navigationDataSource.trackTrackingMode(currentRouteProgress.getLocation().getKey());
    }
  }

  void postRouteResult(
      DirectionsRoute route,
      boolean isRouteShown,
      FeatureCollection featureCollection) {
    // The destination is null when the routing result has no destination point;
    // getDestinationPoint is called twice.
    LatLngEntity latLngEntity =
        routingResultSource.getDestinationPoint() != null
            ? routingResultSource.getDestinationPoint().getLatLngEntity()
            : null;
    routeResult.setValue(new RouteResult(route, isRouteShown, featureCollection, latLngEntity));
  }

  void onProgressUpdated(Location location, RouteProgress currentRouteProgress) {
    // Order matters: updateTrackingState must compare against the old progress before
    // currentProgress is replaced, and oldRouteProgress is kept for the maneuver and reroute
    // reports at the end.
    lastLocation = location;
    RouteProgress oldRouteProgress = currentProgress;
    updateTrackingState(oldRouteProgress, currentRouteProgress);
    currentProgress = currentRouteProgress;
    notifyLocationChanged(currentRouteProgress);
    // The MutableState overrides from the constructor let equal instructions and summaries count
    // as no change.
    instructionState.setValue(
        new InstructionState(instructionFormatter, currentRouteProgress));
    laneInstructions.setValue(currentRouteProgress.getLanes());
    NavigationSummary summary =
        NavigationSummary.create(
            getApplication(), instructionFormatter, location, currentRouteProgress);
    navigationSummary.setValue(summary);
    updateWayId(currentRouteProgress.getWayId());
    updateWayName(currentRouteProgress.getWayName());
    previousStep.setValue(currentRouteProgress.getPreviousStep());
    upcomingStep.setValue(currentRouteProgress.getUpcomingStep());
    // The silent gap is reported and cleared before scheduleStatusUpdate restarts the timeout, so
    // each update both closes the last silence and arms the next one.
    endSessionTiming();
    scheduleStatusUpdate();
    checkNearDestination(currentRouteProgress);
    RouteProgressEntity progressEntity =
        RouteProgressMapper.toRouteProgressEntity(currentRouteProgress);
    // The store receives a mapped entity; other code reads progress from the store rather than
    // from this model.
    navigationStateActor.updateRouteProgress(progressEntity);
    updateMapCamera();
    LegStep currentStep = currentRouteProgress.getLegProgress().getCurrentStep();
    LegStep oldStep = oldRouteProgress == null ? null : oldRouteProgress.getLegProgress().getCurrentStep();
    reportManeuverChange(currentStep, oldStep);
    reportStepCompletion(oldRouteProgress, currentRouteProgress);
  }

  public void onFasterRouteAccepted(DirectionsRoute route, double duration) {
    // The snapshot is tracked before startRouteGuidance, so it describes the route being left.
    navigationDataSource.trackFasterRouteAccepted(
        routingResultSource.getRouteLabel(),
        routeProgressSource.getCurrentStepIndex(),
        routeProgressSource.getDistanceRemaining(),
        routeProgressSource.getDurationRemaining(),
        routeProgressSource.getProgressPercent(),
        getVoiceConfigId());
    // Opens the 30 s window in which reportRouteAbandon reports a reroute.
    lastRouteChangeMillis = elapsedTimeSource.getElapsedRealtimeMillis();
    // The duration is split into formatted parts, joined with the FASTER_ROUTE_DETAIL string and
    // placed into FASTER_ROUTE_FORMAT for the message.
    List<TimeFormatter.FormattedTime> formattedTimes =
        TimeFormatter.INSTANCE.splitDuration(getApplication(), duration);
    String timeStr =
        TimeFormatter.FormattedTime.Companion.join(
            formattedTimes, getApplication().getString(R.string.FASTER_ROUTE_DETAIL));
    String message = getApplication().getString(R.string.FASTER_ROUTE_FORMAT, timeStr);
    messages.setValue(new DiscoverViewModel(message, MessageType.SUCCESSFUL));
    // Set before startRouteGuidance so the next progress update logs this change as FasterRoute.
    routeChangeReason = RouteUpdateReason.FasterRoute;
    startRouteGuidance(route);
    fasterRouteActionCreator.hideFasterRouteAlert(false);
  }

  void setVoiceMuted(boolean isMuted) {
    navigationSession.setMuted(isMuted);
  }

  void updateDistanceTraveled(Location rawLocation, RouteProgress routeProgress) {
    // The same accuracyOf value feeds the LocationAccuracy state and, through
    // updateDistanceThreshold, evriTraActor.updateCurrentSpeed.
    int accuracyOf = GeoUtils.accuracyOf(rawLocation);
    locationAccuracy.setValue(new LocationAccuracy(accuracyOf, routeProgress));
    updateDistanceThreshold(accuracyOf);
  }

  public void setNavigationActive(boolean setActive) {
    // Deactivation stops engine tracking and clears mute. Both cases reset the zoom controller and
    // detach the bottom sheet, so setNavigationObserver must be called again afterwards.
    isRecording = setActive;
    if (!setActive) {
      stopTrackingNavigator();
      isMuted = false;
    }
    resetTrafficTracking();
    navigationObserver = null;
  }

  public void onRouteEnded(boolean hasNextRoute) {
    // When another route follows, nothing is stopped or reset.
    if (hasNextRoute) {
      return;
    }
    lanraToActor.reset();
    stopNavigation();
    navigationStateActor.sendNavigationEndEvents();
  }

  void playVoiceAlert(
      String clusterId, ReportVoiceEntity voice, Double distanceFromCluster, Location rawLocation) {
    // A speed-camera report that isSpeedCameraNearby accepts is skipped without any announcement.
    if (isSpeedCameraNearby(voice.getType(), rawLocation)) {
      return;
    }
    VoiceAnnouncement voiceAnnouncement =
        VoiceAnnouncement.builder()
            .id(String.valueOf(clusterId))
            .ssml(voice.getSsmlAnnouncement())
            .offline(voice.getOfflineAnnouncements())
            .type(voice.getType())
            .distance(distanceFromCluster)
            .build();
    navigationSession.announce(voiceAnnouncement);
  }

  void onRouteArrived(RouteProgress currentRouteProgress) {
    // The stop is scheduled once, 4000 ms after ROUTE_ARRIVED; further arrivals are ignored until
    // arrivalRunnable runs or cancelPendingCallbacks clears the handler.
    if (currentRouteProgress.getRouteState() == RouteState.ROUTE_ARRIVED && arrivalHandler == null) {
      arrivalHandler = new Handler();
      arrivalHandler.postDelayed(arrivalRunnable, 4000L);
    }
  }

  void onRouteRefreshed(DirectionsRoute route, int legIndex) {
    // The progress actor always gets the refreshed route with its leg index; the view and
    // route-result updates are skipped while the engine is still refreshing.
    navigationProgressActor.updateRoute(route, RouteMode.FRESH_ROUTE, legIndex);
    if (mapboxNavigation != null && mapboxNavigation.isRefreshing()) {
      return;
    }
    notifyRouteChanged(route);
    publishRouteState(route, false);
  }

  public LiveData<Optional<List<RouteDetailsItem>>> getRouteDetailsLiveData() {
    return routeDetails;
  }

  public LiveData<List<RouteDetailsItem>> getRouteDetailsItemsLiveData() {
    return routeDetailsItems;
  }

  public void onNavigationPaused() {
    // The same snapshot shape as onNavigationResumed; setCameraFollow then passes false on to
    // hideFasterRouteAlert.
    navigationDataSource.trackNavigationPaused(
        routingResultSource.getRouteLabel(),
        routeProgressSource.getCurrentStepIndex(),
        routeProgressSource.getDistanceRemaining(),
        routeProgressSource.getDurationRemaining(),
        routeProgressSource.getProgressPercent(),
        getVoiceConfigId());
    setCameraFollow(false);
  }

  public LiveData<Boolean> getCompassVisibleLiveData() {
    return compassVisible;
  }

  public void onNavigationResumed() {
    navigationDataSource.trackNavigationResumed(
        routingResultSource.getRouteLabel(),
        routeProgressSource.getCurrentStepIndex(),
        routeProgressSource.getDistanceRemaining(),
        routeProgressSource.getDurationRemaining(),
        routeProgressSource.getProgressPercent(),
        getVoiceConfigId());
    setCameraFollow(true);
  }

  public LiveData<Boolean> getOffRouteLiveData() {
    return offRoute;
  }

  LiveData<Boolean> getLocationTrackingLiveData() {
    return locationTracking;
  }

  public LiveData<Boolean> getGnssAlertLiveData() {
    return gnssAlert;
  }

  // Dispatches store change events by store id.
  @Override
  public void onStoreChanged(StoreChangeEvent event) {
    // Store ids not listed below are ignored, and the event type is passed through unchanged.
    int code = event.getStoreId();
    int eventType = event.getType();
    switch (code) {
      case 6300: {
        updateNavigationState(eventType);
        break;
      }
      case 6100:
        handleVoiceEvent(eventType);
        break;
      case 8800:
        handleFasterRouteEvent(eventType);
        break;
      case 8000:
        handleOffRouteEvent(event.getType());
        break;
      case 8100:
        handleRerouteEvent(event.getType());
        break;
      case 7500:
        handleRouteStatusEvent(event.getType());
        break;
      case 9000:
        onGnssStateChange(event.getType());
        break;
    }
  }

  public LiveData<Boolean> getNavigationActiveLiveData() {
    return navigationActive;
  }

  /**
   * Returns the value last given to setInProgress.
   */
  public boolean isDestinationReachedFlag() {
    return isDestinationReached;
  }

  public ZoomController getTrafficAlertSource() {
    return zoomController;
  }

  public NavigationEngine getMapboxNavigation() {
    return mapboxNavigation;
  }

  public CameraConfig getRouteRequester() {
    return cameraConfig;
  }

  MutableLiveData<Location> getLocationLiveData() {
    return locationLiveData;
  }

  LiveData<Boolean> getRerouteStatusLiveData() {
    return rerouteStatus;
  }

  void initializeNavigation(NavigationViewOptions options) {
    // Caching is forced on, whatever the caller's options say.
    NavigationOptions navigationOptions =
        options
            .getNavigationOptions()
            .toBuilder()
            .setCacheEnabled(true)
            .build();
    // Language and formatter come first because the session setup reads language and
    // instructionFormatter.
    resolveLanguage(options);
    updateStepIndex(navigationOptions);
    createInstructionFormatter(options);
    // While muted, no engine, cache, session or listeners are created here, yet restoreRoute below
    // still runs.
    if (!isMutedState()) {
      LocationEngine locationEngine = createLocationEngine(options);
      createMapboxNavigation(getApplication(), navigationOptions, locationEngine);
      applyAlternativeRoutes(options);
      createInstructionCache();
      createNavigationSession(options);
      registerNavigationListeners();
    }
    routeManager.restoreRoute(options);
  }

  LiveData<RouteResult> getRouteStateLiveData() {
    return routeResultMediator;
  }

  public RouteProgress getCurrentProgress() {
    return currentProgress;
  }

  void setNavigationObserver(NavigationBottomSheet observer) {
    navigationObserver = observer;
  }

  LiveData<Boolean> getNavigationFinishedLiveData() {
    return navigationFinished;
  }

  private void resolveLanguage(NavigationUiOptions directionsResponse) {
    // The resolver's language is the default, and the route options override it whenever they are
    // present.
    RouteOptions routeOptions = directionsResponse.getRoute().routeOptions();
    language = languageResolver.resolve(getApplication());
    if (routeOptions != null) {
      language = routeOptions.language();
    }
  }

  public LiveData<LocationAccuracy> getSpeedCameraInfoLiveData() {
    return locationAccuracy;
  }

  private void initLocationEngineHolder() {
    locationEngineHolder = new LocationEngineHolder();
  }

  LiveData<Boolean> getBannerLiveData() {
    return bannerVisible;
  }

  LiveData<Long> getWayIdLiveData() {
    return wayId;
  }

  LiveData<String> getWayNameLiveData() {
    return wayName;
  }

  private LocationEngine createLocationEngine(NavigationViewOptions options) {
    LocationEngine locationEngine = options.getLocationEngine();
    // When a camera listener state is present, a throttled engine replaces the one from the
    // options; the holder then makes the final choice with the jamming-aware provider and the
    // simulation flag.
    if (options.getCameraListenerState() != null) {
      Handler handler = new Handler();
      locationEngine =
          new ThrottledLocationEngine(getApplication(), options.getCameraListenerState(), handler);
    }
    boolean isSimulated = options.isSimulateRoute();
    locationEngineHolder.initialize(getApplication(), locationEngine, locationEngineProvider, isSimulated);
    return locationEngineHolder.getLocationEngine();
  }

  private void createMapboxNavigation(
      Context context, NavigationOptions navigationOptions, LocationEngine locationEngine) {
    // Obtained from the NavigationHolder singleton, so the engine can outlive this model;
    // stopNavigation clears the holder.
    mapboxNavigation =
        NavigationHolder.INSTANCE.getOrCreate(
            context,
            apiKey,
            navigationOptions,
            locationEngine,
            locationEngineProvider,
            navigationDataSource,
            rerouteQuestion,
            restrictionSettings,
            navigationStatus,
            navigationConfig,
            elapsedTimeSource,
            rerouteSettings,
            routingResultSource,
            lifeCycleProvider);
  }

  private void createNavigationSession(NavigationViewOptions options) {
    InstructionRequester bannerProvider = createBannerProvider();
    boolean isFollowMode = options.isFollowingEnabled();
    InstructionSetup instructionSetup =
        createNavigationOptions(true, options.getRouteEngine(), isFollowMode);
    InstructionController controller = new InstructionController(instructionSetup);
    NavigationSession session = new NavigationSession(controller, bannerProvider);
    // The field is assigned from the value returned by attachNavigationSession, not from the local
    // session.
    navigationSession = (NavigationSession) mapboxNavigation.attachNavigationSession(session);
  }

  private int getRouteCount(NavigationViewOptions options) {
    // Returns the distance rounding step from the navigation options; createInstructionFormatter
    // uses it for distance formatting.
    return options.getNavigationOptions().getDistanceRoundingStep();
  }

  private void notifyLocationChanged(RouteProgress routeProgress) {
    // Clears the route on the bottom sheet once the checker reports the destination is near; does
    // nothing without a sheet.
    if (navigationObserver != null && routeProgressChecker.isNearDestination(routeProgress)) {
      navigationObserver.clearRoute();
    }
  }

  private void initViewModelDependencies() {
    RouteEngine routeEngine =
        new RouteEngine(
            getApplication(),
            apiKey,
            restrictionSettings,
            navigationDataSource,
            navigationStatus);
    Context applicationContext = getApplication().getApplicationContext();
    // The helper is stored in navigationNotifier and also given to RouteController.
    NavigationHelper helper = navigationNotifier = new NavigationHelper(applicationContext);
    routeManager = new RouteController(routeEngine, helper, routeCallback);
  }

  private void notifyRouteChanged(DirectionsRoute route) {
    if (navigationObserver != null) {
      navigationObserver.onRouteChanged(route);
    }
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // The route manager is stopped and pending stop and watchdog runnables are cancelled before
    // unregistering from the store and from the engine, which may outlive this model.
    clearRouteManager();
    cancelPendingCallbacks();
    appAccessors.removeListener(this);
    if (mapboxNavigation != null) {
      // Only listeners added through add methods in registerNavigationListeners are removed here;
      // those passed to registerListeners are not.
      mapboxNavigation.removeProgressListener(progressForwarder);
      mapboxNavigation.removeRouteEntryListener(routeEntryListener);
      mapboxNavigation.removeBooleanCallback(booleanCallback);
      mapboxNavigation.removeFasterRouteListener(fasterRouteListener);
      mapboxNavigation.removeRouteRefreshListener(routeRefreshListener);
      mapboxNavigation.removeLocationListener(locationListener);
    }
  }

  public void setAvoidedFeatures(Set<String> features) {
    navigationSession.setAvoidedFeatures(features);
  }

  public void setRouteVisible(boolean isVisible) {
    navigationViewsActor.onInstructionListVisibilityChanged(isVisible);
  }

  public void setAudioAlertsEnabled(boolean isEnabled) {
    navigationSession.setAudioEnabled(isEnabled);
  }

  public boolean isGnssAvailable() {
    return mapFeedbackState.hasFeedback();
  }

  // Maps the 0..100 level onto a logarithmic volume curve.
  public void setVoiceVolume(int level) {
    // Example: level 90 gives 10, and 1 - ln 10 / ln 100 = 0.5; level 100 gives 0, treated as log
    // 0, so the volume is 1.0; level 0 gives 100, so the volume is 0.0.
    int linearValue = 100 - level;
    float volume = (float) (1.0 - (linearValue > 0 ? Math.log(linearValue) : 0.0) / Math.log(100));
    navigationSession.setVolume(volume);
  }

  boolean isTracking() {
    // False before initializeNavigation has built a session.
    return navigationSession != null && navigationSession.isActive();
  }

  boolean isMutedState() {
    return isMuted;
  }

  void clearAlerts() {
    navigationViewsActor.onShowActionButtons();
  }

  public void setInProgress(boolean inProgress) {
    // Stores the flag read back by isDestinationReachedFlag.
    isDestinationReached = inProgress;
  }

  private void updateLocationEngine(DirectionsRoute route) {
    // The engine is swapped only when the holder reports that the route changed its location
    // engine.
    boolean updated = locationEngineHolder.updateRoute(route);
    if (updated) {
      LocationEngine locationEngine = locationEngineHolder.getLocationEngine();
      mapboxNavigation.setLocationEngine(locationEngine);
    }
  }

  private void reportStepCompletion(
      RouteProgress oldRouteProgress, RouteProgress newRouteProgress) {
    // Logs once per route change. On the first update after the change the old progress is null,
    // so the reason waits for the next one. Example: timestamps 1000 and 3500 ms give 2.5 seconds.
    if (routeChangeReason != null && oldRouteProgress != null) {
      final double elapsedTimeStamp =
          newRouteProgress.getTimestamp().toEpochMilli()
              - oldRouteProgress.getTimestamp().toEpochMilli();
      double elapsedSeconds = elapsedTimeStamp / 1000.0;
      navigationDataSource.trackRerouteResult(
          oldRouteProgress.getRemainingDuration(),
          newRouteProgress.getRemainingDuration(),
          oldRouteProgress.getDistanceTraveled(),
          newRouteProgress.getDistanceTraveled(),
          oldRouteProgress.getRoute().uuid(),
          newRouteProgress.getRoute().uuid(),
          elapsedSeconds,
          routeChangeReason.getValue());
      // Clearing the reason stops later updates from logging the same route change again.
      routeChangeReason = null;
    }
  }

  private void publishRouteState(DirectionsRoute route, boolean isNewRoute) {
    // Re-posts the route with the current LanraTo feature collection, keeping the map's report
    // layer in step with the route.
    FeatureCollection features = lanraToState.getState().getFeatureCollection();
    postRouteResult(route, isNewRoute, features);
  }

  private void observeLiveData() {
    // The mediator forwards routeResult while no details are shown and re-emits it when details
    // are cleared.
    routeResultMediator.addSource(routeResult, result -> onRouteDetailsChanged(result));
    routeResultMediator.addSource(routeDetails, details -> onRouteDetailsUpdated(details));
  }

  private void updateNavigationState(int event) {
    // Only event types 0 and 1 refresh the flags; the constructor uses 0 to publish the initial
    // state.
    if (event == 0 || event == 1) {
      NavigationState state = stateProvider.getState();
      gnssAlert.setValue(state.isGnssAlert());
      navigationActive.setValue(state.isNavigationActive());
      rerouteStatus.setValue(state.isRerouteStatus());
      navigationFinished.setValue(state.isNavigationFinished());
      bannerVisible.setValue(state.isBannerVisible());
      offRoute.setValue(state.isOffRoute());
      compassVisible.setValue(state.isCompassVisible());
    }
  }

  private void handleRouteStatusEvent(int event) {
    switch (event) {
      // Case 1 shows the store's route details, 4 clears them, 5 copies them as a plain list, and
      // 6 starts guidance on the store's chosen alternative with a success message.
      case 1:
        routeDetails.setValue(Optional.of(routeStateProvider.getState().getRouteDetails()));
        break;
      case 4:
        routeDetails.setValue(Optional.empty());
        break;
      case 5:
        routeDetailsItems.setValue(routeStateProvider.getState().getRouteDetails());
        break;
      case 6:
        routeChangeReason = RouteUpdateReason.AlternativeRoute;
        DirectionsRoute directionsRoute = routeStateProvider.getState().getRoute();
        startRouteGuidance(directionsRoute);
        String alert = getApplication().getString(R.string.ALTERNATIVE_ROUTE);
        // postValue is used here, while most other messages use setValue.
        messages.postValue(new DiscoverViewModel(alert, MessageType.SUCCESSFUL));
        break;
    }
  }

  private void updateDistanceThreshold(int threshold) {
    // Only the first zero reading is dropped, and only once. If the first reading is non-zero the
    // flag stays set, and the first later zero is dropped instead. The value passed on is the fix
    // speed (km/h) from updateDistanceTraveled.
    if (firstDistanceUpdate && threshold == 0) {
      firstDistanceUpdate = false;
      return;
    }
    evriTraActor.updateCurrentSpeed(threshold);
  }

  private void onGnssStateChange(int event) {
    switch (event) {
      case 2:
        updateGnssAlert();
        break;
    }
  }

  private void updateWayId(WayId wayId) {
    // A null WayId posts null, so observers see the way cleared.
    this.wayId.setValue(wayId != null ? Long.valueOf(wayId.getWayId()) : null);
  }

  private void handleFasterRouteEvent(int event) {
    switch (event) {
      // Cases 1 and 2 show or dismiss the faster-route alert; cases 3 and 4 set whether stories
      // are available.
      case 1:
        navigationDataSource.trackFasterRouteShown(routingResultSource.getRouteLabel());
        fasterRouteAlert.setValue(
            new FasterRouteAlertState.NewRoute(
                routeProgressSource.getRouteProgress(), routeProgressSource.getRoute()));
        break;
      case 2:
        fasterRouteAlert.setValue(FasterRouteAlertState.Dismissed.INSTANCE);
        break;
      case 3:
        List<EvriTraEntity> fetchedStories = evriTraStore.getState().getStories();
        // A null or empty story list counts as unavailable.
        storiesAvailable.setValue(fetchedStories != null && !fetchedStories.isEmpty());
        break;
      case 4:
        storiesAvailable.setValue(false);
        break;
    }
  }

  private void updateWayName(WayName wayName) {
    this.wayName.setValue(wayName != null ? wayName.getWayName() : null);
  }

  private void applyAlternativeRoutes(NavigationViewOptions options) {
    List<RouteEntry> alternativeRoutes = options.getAlternativeRoutes();
    // Null or empty lists leave the engine's alternatives untouched.
    if (alternativeRoutes != null && !alternativeRoutes.isEmpty()) {
      mapboxNavigation.setAlternativeRoutes(alternativeRoutes);
    }
  }

  private void registerNavigationListeners() {
    // Registered after createNavigationSession because OffRouteListener takes the session.
    mapboxNavigation.registerListeners(
        new OffRouteListener(offRouteStateHolder, navigationSession),
        new NavigationProgressDispatcher(mapboxNavigation, navigationProgressStateHolder));
    mapboxNavigation.addProgressListener(progressForwarder);
    mapboxNavigation.addRouteEntryListener(routeEntryListener);
    mapboxNavigation.addBooleanCallback(booleanCallback);
    mapboxNavigation.addFasterRouteListener(fasterRouteListener);
    mapboxNavigation.addRouteRefreshListener(routeRefreshListener);
    mapboxNavigation.addLocationListener(locationListener);
  }

  private void handleOffRouteEvent(int event) {
    if (event == 1) {
      // The local named onRoute holds isOffRoute. The alert value counts as false while unset, and
      // a change in the alert flag is posted and hides banners, the story and the faster-route
      // alert.
      NavigationProgressEntity progress = navigationProgressStateHolder.getState().getNavigationProgress();
      boolean onRoute = progress.getOffRouteState().isOffRoute();
      boolean rerouting = progress.getOffRouteState().isRerouting();
      boolean showRerouteQuestion = progress.getOffRouteState().isAlertActive();
      if (showRerouteQuestion != (offRouteAlert.getValue() != null ? offRouteAlert.getValue() : false)) {
        offRouteAlert.setValue(showRerouteQuestion);
        resetRouteOnFinish();
      }
      // Off route or rerouting also hides those views, so both checks may reset in the same event.
      if (onRoute || rerouting) {
        resetRouteOnFinish();
      }
    }
  }

  private void handleVoiceEvent(int event) {
    switch (event) {
      case 3: {
        // Case 3 announces the consumed report's voice; case 2 re-posts the last route result with
        // the current report features.
        StepReportEntity stepReport = lanraToState.getState().getConsumedReport();
        ReportVoiceEntity voice = stepReport.getVoice();
        if (voice != null) {
          playVoiceAlert(
              stepReport.getClusterId(),
              voice,
              (double) stepReport.getDistanceAlongGeometry(),
              lastLocation);
        }
        break;
      }
      case 2:
        RouteResult routeResult = this.routeResult.getValue();
        if (routeResult != null) {
          publishRouteState(routeResult.getRoute(), false);
        }
        break;
    }
  }

  private void checkNearDestination(RouteProgress routeProgress) {
    List<LegStep> steps = routeProgress.getCurrentLeg().steps();
    int stepSize = steps.size();
    // Example: last two steps 120 and 80 m give 200 m; 250 and 400 m give 650, capped to 300 m;
    // fewer than two steps use 300 m.
    double nearDistance = stepSize >= 2
        ? steps.get(stepSize - 1).distance() + steps.get(stepSize - 2).distance()
        : 300.0;
    nearDistance = Math.min(nearDistance, 300.0);
    // Notified once when the remaining leg distance drops below the limit, and reset only beyond
    // 500 m, so values in between change nothing.
    if (routeProgress.getLegProgress().getDistanceRemaining() < nearDistance
        && !nearDestinationNotified) {
      nearDestinationNotified = true;
      nearDestination.postValue(true);
    } else if (routeProgress.getLegProgress().getDistanceRemaining() > 500
        && nearDestinationNotified) {
      nearDestination.postValue(false);
      nearDestinationNotified = false;
    }
  }

  private void handleRerouteEvent(int event) {
    // A Reroute result logs any abandon and, once an engine exists, starts guidance on the new
    // route; a Requesting result asks the reroute question.
    if (event == 1) {
      NavigationOffRouteResultEntity result =
          offRouteStateHolder.getState().getOffRouteResult();
      if (result instanceof NavigationOffRouteResultEntity.Reroute) {
        DirectionsRoute route = ((NavigationOffRouteResultEntity.Reroute) result).getNewRoute();
        reportRouteAbandon();
        if (mapboxNavigation != null) {
          routeChangeReason = RouteUpdateReason.Reroute;
          startRouteGuidance(route);
        }
      } else if (result instanceof NavigationOffRouteResultEntity.Requesting) {
        rerouteQuestion.ask();
      }
    }
  }

  private void updateGnssAlert() {
    // The ALERT state pushes a warning; any other state removes all warnings of that class.
    if (mapFeedbackState.getState().getDetectorState().equals(GNSSJammingDetectorState.ALERT)) {
      warningQueue.push(WarningMessage.InternalErrorWarning.INSTANCE);
    } else {
      warningQueue.removeAllOfClass(WarningMessage.InternalErrorWarning.class);
    }
  }

  private void scheduleStatusUpdate() {
    if (progressHandler != null) {
      // Both runnables are removed so that a pending endReporting from an earlier silence is
      // dropped and the timeout restarts from this update.
      progressHandler.removeCallbacks(progressRunnable);
      progressHandler.removeCallbacks(endReportingRunnable);
      progressHandler.postDelayed(
          progressRunnable, navigationConfig.getTimeoutMillis());
    }
  }

  private void resetTrafficTracking() {
    zoomController.reset();
  }

  private void endSessionTiming() {
    // Reports how long the last silence lasted, measured from when progressRunnable fired, and
    // then clears both warnings it raised.
    long now = System.currentTimeMillis();
    if (sessionStartTime != null) {
      long elapsed = now - sessionStartTime;
      navigationDataSource.trackSessionDuration(elapsed);
    }
    sessionStartTime = null;
    warningQueue.removeAllOfClass(WarningMessage.NetworkErrorWarning.class);
    warningQueue.removeAllOfClass(WarningMessage.ServerErrorWarning.class);
  }

  private void clearRouteChangeFlag() {
    // Only isRecording is reset; routeShown stays as it is.
    if (isRecording) {
      isRecording = false;
    }
  }

  private void cancelPendingCallbacks() {
    // Nulling progressHandler stops scheduleStatusUpdate from posting again after the model is
    // cleared.
    if (arrivalHandler != null) {
      arrivalHandler.removeCallbacks(arrivalRunnable);
      arrivalHandler = null;
    }
    if (progressHandler != null) {
      progressHandler.removeCallbacks(progressRunnable);
      progressHandler.removeCallbacks(endReportingRunnable);
      progressHandler = null;
    }
  }

  private void setCameraFollow(boolean isFollowing) {
    fasterRouteActionCreator.hideFasterRouteAlert(isFollowing);
  }

  private void resetRouteOnFinish() {
    // Hides the report banner, the story (closed automatically) and the faster-route alert
    // together.
    lanraToActor.dismissBanner();
    evriTraActor.hideStory(
        CloseViewCauseEntity.AUTOMATICALLY, availabilityProvider.isAvailable(), null);
    fasterRouteActionCreator.hideFasterRouteAlert(false);
  }

  private void clearRouteManager() {
    if (routeManager != null) {
      routeManager.stopNavigation();
    }
  }

  private void stopTrackingNavigator() {
    if (mapboxNavigation != null) {
      mapboxNavigation.stopTracking();
    }
  }

  private BannerInstructions transformBanner(BannerInstructions bannerInstructions) {
    // Without a bottom sheet the banner passes through unchanged.
    return navigationObserver != null
        ? navigationObserver.processBanner(bannerInstructions)
        : bannerInstructions;
  }

  private Integer getVoiceConfigId() {
    VoiceConfigEntity voiceConfig = appConfigProvider.getVoiceConfig();
    // Null when no voice config exists or it has no file path; otherwise its id is sent with the
    // tracking events.
    return voiceConfig != null && voiceConfig.getFilePath() != null
        ? Integer.valueOf(voiceConfig.getId())
        : null;
  }

  private void createInstructionFormatter(NavigationViewOptions options) {
    // Relies on language already being set by resolveLanguage.
    int distanceRoundingStep = getRouteCount(options);
    instructionFormatter =
        new DistanceFormatter(getApplication(), language, distanceRoundingStep);
  }

  public void setRouteSource(RouteSource route) {
    routeManager.setRouteSource(route);
  }
}
