package ir.obredex.navigation.ui;

import C2.e_2;

import Ma.a_2;

import android.app.Application;

import app.action.navigation.NavigationStateActor;
import app.action.navigation.NavigationProgressActor;
import app.action.navigation.NavigationViewsActor;
import app.action.navigation.ScreenStateActor;
import app.action.navigation.ServiceLifecycleActor;
import app.camera.CameraConfig;
import app.camera.RerouteOnDemandSettings;
import app.component.AppAccessors;
import app.core.NavigationConfigSource;
import app.core.NavigationDataSource;
import app.di.provider.FasterRouteAlertActionCreator;
import app.eventlog.AppLifeCycleProvider;
import app.mapui.AvailabilityProvider;
import app.maps.ElapsedTimeSource;
import app.store2.RouteProgressSource;
import app.store2.AStateProvider;
import app.store2.AppConfigProvider;
import app.store2.MapFeedbackState;
import app.store2.NavigationProgressStateHolder;
import app.store2.LanraToStateProvider;
import app.store2.NavigationStatus;
import app.store2.EvriTraStore;
import app.store2.OffRouteStateHolder;
import app.store2.RestrictionSettingsProvider;
import app.store2.RoutingResultSource;
import app.store2.StateProvider;
import location.jamming.JammingAwareLocationEngineProvider;
import navigation.report.LanraToActor;
import navigation.story.EvriTraActionCreator;
import okhttp3.y_2;
import warning.WarningQueue;
import zoom.ZoomController;
import routing.PreferenceStore;

/**
 * Builds a NavigationViewModel from thirty-four providers. It keeps the providers, not their
 * values, so each get() asks every provider again and always returns a new view model.
 */
public final class NavigationViewModelFactory implements e_2<NavigationViewModel> {
  /**
   * Each field's type parameter, not its name, says what it holds. Match fields to constructor
   * slots by type.
   */
  private final a_2<Application> application;

  private final a_2<AppAccessors> locationProvider;

  private final a_2<RestrictionSettingsProvider> routeRequester;

  private final a_2<NavigationStatus> navigationListener;

  private final a_2<NavigationProgressStateHolder> routeStore;

  private final a_2<OffRouteStateHolder> locationStore;

  private final a_2<LanraToStateProvider> settingsStore;

  private final a_2<LanraToActor> mapStyleProvider;

  private final a_2<EvriTraStore> cameraController;

  private final a_2<EvriTraActionCreator> mapProvider;

  private final a_2<NavigationViewsActor> eventBus;

  private final a_2<StateProvider> voiceProvider;

  private final a_2<NavigationStateActor> audioManager;

  private final a_2<ServiceLifecycleActor> routeProgressTracker;

  private final a_2<ScreenStateActor> alternativeRoutesHelper;

  private final a_2<FasterRouteAlertActionCreator> analyticsTracker;

  private final a_2<RouteProgressSource> mapRouteRenderer;

  private final a_2<RoutingResultSource> routeOverviewHelper;

  private final a_2<NavigationProgressActor> navigationOptionsProvider;

  private final a_2<AppConfigProvider> locationEngineProvider;

  private final a_2<MapFeedbackState> tripSessionProvider;

  private final a_2<ElapsedTimeSource> httpClient;

  private final a_2<NavigationConfigSource> speedLimitProvider;

  private final a_2<PreferenceStore> preferenceStore;

  private final a_2<AStateProvider> routeLegProvider;

  private final a_2<y_2> okHttpClient;

  private final a_2<NavigationDataSource> settingsRepository;

  private final a_2<ZoomController> mapboxAccessProvider;

  private final a_2<CameraConfig> feedbackProvider;

  private final a_2<RerouteOnDemandSettings> feedbackSender;

  private final a_2<AppLifeCycleProvider> networkMonitor;

  private final a_2<AvailabilityProvider> directionsService;

  private final a_2<JammingAwareLocationEngineProvider> imageLoader;

  private final a_2<WarningQueue> analyticsLogger;

  /**
   * Only stores the providers and calls none of them; nothing is resolved until get(). No null
   * checks are made, so a null provider shows up only as a NullPointerException inside get().
   */
  public NavigationViewModelFactory(a_2<Application> application,
      a_2<AppAccessors> locationProvider, a_2<RestrictionSettingsProvider> routeRequester,
      a_2<NavigationStatus> navigationListener,
      a_2<NavigationProgressStateHolder> routeStore,
      a_2<OffRouteStateHolder> locationStore,
      a_2<LanraToStateProvider> settingsStore,
      a_2<LanraToActor> mapStyleProvider,
      a_2<EvriTraStore> cameraController,
      a_2<EvriTraActionCreator> mapProvider, a_2<NavigationViewsActor> eventBus,
      a_2<StateProvider> voiceProvider, a_2<NavigationStateActor> audioManager,
      a_2<ServiceLifecycleActor> routeProgressTracker,
      a_2<ScreenStateActor> alternativeRoutesHelper,
      a_2<FasterRouteAlertActionCreator> analyticsTracker,
      a_2<RouteProgressSource> mapRouteRenderer,
      a_2<RoutingResultSource> routeOverviewHelper,
      a_2<NavigationProgressActor> navigationOptionsProvider,
      a_2<AppConfigProvider> locationEngineProvider,
      a_2<MapFeedbackState> tripSessionProvider, a_2<ElapsedTimeSource> httpClient,
      a_2<NavigationConfigSource> speedLimitProvider,
      a_2<PreferenceStore> preferenceStore, a_2<AStateProvider> routeLegProvider,
      a_2<y_2> okHttpClient, a_2<NavigationDataSource> settingsRepository,
      a_2<ZoomController> mapboxAccessProvider, a_2<CameraConfig> feedbackProvider,
      a_2<RerouteOnDemandSettings> feedbackSender,
      a_2<AppLifeCycleProvider> networkMonitor,
      a_2<AvailabilityProvider> directionsService,
      a_2<JammingAwareLocationEngineProvider> imageLoader,
      a_2<WarningQueue> analyticsLogger) {
    this.application = application;
    this.locationProvider = locationProvider;
    this.routeRequester = routeRequester;
    this.navigationListener = navigationListener;
    this.routeStore = routeStore;
    this.locationStore = locationStore;
    this.settingsStore = settingsStore;
    this.mapStyleProvider = mapStyleProvider;
    this.cameraController = cameraController;
    this.mapProvider = mapProvider;
    this.eventBus = eventBus;
    this.voiceProvider = voiceProvider;
    this.audioManager = audioManager;
    this.routeProgressTracker = routeProgressTracker;
    this.alternativeRoutesHelper = alternativeRoutesHelper;
    this.analyticsTracker = analyticsTracker;
    this.mapRouteRenderer = mapRouteRenderer;
    this.routeOverviewHelper = routeOverviewHelper;
    this.navigationOptionsProvider = navigationOptionsProvider;
    this.locationEngineProvider = locationEngineProvider;
    this.tripSessionProvider = tripSessionProvider;
    this.httpClient = httpClient;
    this.speedLimitProvider = speedLimitProvider;
    this.preferenceStore = preferenceStore;
    this.routeLegProvider = routeLegProvider;
    this.okHttpClient = okHttpClient;
    this.settingsRepository = settingsRepository;
    this.mapboxAccessProvider = mapboxAccessProvider;
    this.feedbackProvider = feedbackProvider;
    this.feedbackSender = feedbackSender;
    this.networkMonitor = networkMonitor;
    this.directionsService = directionsService;
    this.imageLoader = imageLoader;
    this.analyticsLogger = analyticsLogger;
  }

  @Override
  public NavigationViewModel get() {
    // Resolves every provider in declaration order and passes the results by position. All
    // thirty-four parameter types differ, so a reordering slip fails to compile instead of mixing
    // up values. Keep this order in step with newNavigationViewModel.
    return newNavigationViewModel(application.get(), locationProvider.get(), routeRequester.get(), navigationListener.get(), routeStore.get(), locationStore.get(), settingsStore.get(), mapStyleProvider.get(), cameraController.get(), mapProvider.get(), eventBus.get(), voiceProvider.get(), audioManager.get(), routeProgressTracker.get(), alternativeRoutesHelper.get(), analyticsTracker.get(), mapRouteRenderer.get(), routeOverviewHelper.get(), navigationOptionsProvider.get(), locationEngineProvider.get(), tripSessionProvider.get(), httpClient.get(), speedLimitProvider.get(), preferenceStore.get(), routeLegProvider.get(), okHttpClient.get(), settingsRepository.get(), mapboxAccessProvider.get(), feedbackProvider.get(), feedbackSender.get(), networkMonitor.get(), directionsService.get(), imageLoader.get(), analyticsLogger.get());
  }

  /**
   * Same as calling the constructor; there is no caching, so each call returns a separate factory.
   */
  public static NavigationViewModelFactory create(a_2<Application> application,
      a_2<AppAccessors> locationProvider, a_2<RestrictionSettingsProvider> routeRequester,
      a_2<NavigationStatus> navigationListener,
      a_2<NavigationProgressStateHolder> routeStore,
      a_2<OffRouteStateHolder> locationStore,
      a_2<LanraToStateProvider> settingsStore,
      a_2<LanraToActor> mapStyleProvider,
      a_2<EvriTraStore> cameraController,
      a_2<EvriTraActionCreator> mapProvider, a_2<NavigationViewsActor> eventBus,
      a_2<StateProvider> voiceProvider, a_2<NavigationStateActor> audioManager,
      a_2<ServiceLifecycleActor> routeProgressTracker,
      a_2<ScreenStateActor> alternativeRoutesHelper,
      a_2<FasterRouteAlertActionCreator> analyticsTracker,
      a_2<RouteProgressSource> mapRouteRenderer,
      a_2<RoutingResultSource> routeOverviewHelper,
      a_2<NavigationProgressActor> navigationOptionsProvider,
      a_2<AppConfigProvider> locationEngineProvider,
      a_2<MapFeedbackState> tripSessionProvider, a_2<ElapsedTimeSource> httpClient,
      a_2<NavigationConfigSource> speedLimitProvider,
      a_2<PreferenceStore> preferenceStore, a_2<AStateProvider> routeLegProvider,
      a_2<y_2> okHttpClient, a_2<NavigationDataSource> settingsRepository,
      a_2<ZoomController> mapboxAccessProvider, a_2<CameraConfig> feedbackProvider,
      a_2<RerouteOnDemandSettings> feedbackSender,
      a_2<AppLifeCycleProvider> networkMonitor,
      a_2<AvailabilityProvider> directionsService,
      a_2<JammingAwareLocationEngineProvider> imageLoader,
      a_2<WarningQueue> analyticsLogger) {
    return new NavigationViewModelFactory(application, locationProvider, routeRequester, navigationListener, routeStore, locationStore, settingsStore, mapStyleProvider, cameraController, mapProvider, eventBus, voiceProvider, audioManager, routeProgressTracker, alternativeRoutesHelper, analyticsTracker, mapRouteRenderer, routeOverviewHelper, navigationOptionsProvider, locationEngineProvider, tripSessionProvider, httpClient, speedLimitProvider, preferenceStore, routeLegProvider, okHttpClient, settingsRepository, mapboxAccessProvider, feedbackProvider, feedbackSender, networkMonitor, directionsService, imageLoader, analyticsLogger);
  }

  /**
   * Lets a caller that already holds the resolved values skip the providers. Each call constructs
   * a new NavigationViewModel; no instance is shared between calls.
   */
  public static NavigationViewModel newNavigationViewModel(Application application,
      AppAccessors locationProvider, RestrictionSettingsProvider routeRequester,
      NavigationStatus navigationListener, NavigationProgressStateHolder routeStore,
      OffRouteStateHolder locationStore, LanraToStateProvider settingsStore,
      LanraToActor mapStyleProvider, EvriTraStore cameraController,
      EvriTraActionCreator mapProvider, NavigationViewsActor eventBus,
      StateProvider voiceProvider, NavigationStateActor audioManager,
      ServiceLifecycleActor routeProgressTracker, ScreenStateActor alternativeRoutesHelper,
      FasterRouteAlertActionCreator analyticsTracker, RouteProgressSource mapRouteRenderer,
      RoutingResultSource routeOverviewHelper, NavigationProgressActor navigationOptionsProvider,
      AppConfigProvider locationEngineProvider, MapFeedbackState tripSessionProvider,
      ElapsedTimeSource httpClient, NavigationConfigSource speedLimitProvider,
      PreferenceStore preferenceStore, AStateProvider routeLegProvider, y_2 okHttpClient,
      NavigationDataSource settingsRepository, ZoomController mapboxAccessProvider,
      CameraConfig feedbackProvider, RerouteOnDemandSettings feedbackSender,
      AppLifeCycleProvider networkMonitor, AvailabilityProvider directionsService,
      JammingAwareLocationEngineProvider imageLoader, WarningQueue analyticsLogger) {
    // Arguments pass straight through in declaration order. Adding a dependency means changing
    // these together: the field list, the constructor, get(), create() and this method.
    return new NavigationViewModel(application, locationProvider, routeRequester, navigationListener, routeStore, locationStore, settingsStore, mapStyleProvider, cameraController, mapProvider, eventBus, voiceProvider, audioManager, routeProgressTracker, alternativeRoutesHelper, analyticsTracker, mapRouteRenderer, routeOverviewHelper, navigationOptionsProvider, locationEngineProvider, tripSessionProvider, httpClient, speedLimitProvider, preferenceStore, routeLegProvider, okHttpClient, settingsRepository, mapboxAccessProvider, feedbackProvider, feedbackSender, networkMonitor, directionsService, imageLoader, analyticsLogger);
  }
}
