/*
 * Dagger Factory that builds a NavigationViewModel from thirty-four injected providers. The
 * constructor and create only store the providers; no dependency is resolved until get, which
 * calls each provider once, in field order, and hands the results to newNavigationViewModel, which
 * calls the view model constructor with new. Arguments are matched by position and type, not by
 * name, so the fields, the constructor, create, get and newNavigationViewModel must change
 * together and keep the same order, or a value of a compatible type can land in the wrong slot.
 */
package ir.obredex.navigation.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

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
import okhttp3.OkHttpClient;
import warning.WarningQueue;
import zoom.ZoomController;
import reroute.RerouteQuestion;

public final class NavigationViewModelFactory implements Factory<NavigationViewModel> {
  /**
   * Provider of the Application passed first to the view model constructor.
   */
  private final Provider<Application> application;

  /**
   * Yields the AppAccessors that becomes the second constructor argument.
   */
  private final Provider<AppAccessors> locationProvider;

  /**
   * Supplies the RestrictionSettingsProvider, the third view model argument.
   */
  private final Provider<RestrictionSettingsProvider> routeRequester;

  /**
   * Supplies the NavigationStatus, the fourth view model argument.
   */
  private final Provider<NavigationStatus> navigationListener;

  /**
   * Supplies the NavigationProgressStateHolder, the fifth view model argument.
   */
  private final Provider<NavigationProgressStateHolder> routeStore;

  /**
   * Supplies the OffRouteStateHolder, the sixth view model argument.
   */
  private final Provider<OffRouteStateHolder> locationStore;

  /**
   * Supplies the LanraToStateProvider, the seventh view model argument.
   */
  private final Provider<LanraToStateProvider> settingsStore;

  /**
   * Supplies the LanraToActor, the eighth view model argument.
   */
  private final Provider<LanraToActor> mapStyleProvider;

  /**
   * Supplies the EvriTraStore, the ninth view model argument.
   */
  private final Provider<EvriTraStore> cameraController;

  /**
   * Supplies the EvriTraActionCreator, the tenth view model argument.
   */
  private final Provider<EvriTraActionCreator> mapProvider;

  /**
   * Supplies the NavigationViewsActor, the eleventh view model argument.
   */
  private final Provider<NavigationViewsActor> eventBus;

  /**
   * Supplies the StateProvider, the twelfth view model argument.
   */
  private final Provider<StateProvider> voiceProvider;

  /**
   * Supplies the NavigationStateActor, the thirteenth view model argument.
   */
  private final Provider<NavigationStateActor> audioManager;

  /**
   * Supplies the ServiceLifecycleActor, the fourteenth view model argument.
   */
  private final Provider<ServiceLifecycleActor> routeProgressTracker;

  /**
   * Supplies the ScreenStateActor, the fifteenth view model argument.
   */
  private final Provider<ScreenStateActor> alternativeRoutesHelper;

  /**
   * Supplies the FasterRouteAlertActionCreator, the sixteenth view model argument.
   */
  private final Provider<FasterRouteAlertActionCreator> analyticsTracker;

  /**
   * Supplies the RouteProgressSource, the seventeenth view model argument.
   */
  private final Provider<RouteProgressSource> mapRouteRenderer;

  /**
   * Supplies the RoutingResultSource, the eighteenth view model argument.
   */
  private final Provider<RoutingResultSource> routeOverviewHelper;

  /**
   * Supplies the NavigationProgressActor, the nineteenth view model argument.
   */
  private final Provider<NavigationProgressActor> navigationOptionsProvider;

  /**
   * Supplies the AppConfigProvider, the twentieth view model argument.
   */
  private final Provider<AppConfigProvider> locationEngineProvider;

  /**
   * Supplies the MapFeedbackState, the twenty-first view model argument.
   */
  private final Provider<MapFeedbackState> tripSessionProvider;

  /**
   * Supplies the ElapsedTimeSource, the twenty-second view model argument.
   */
  private final Provider<ElapsedTimeSource> httpClient;

  /**
   * Supplies the NavigationConfigSource, the twenty-third view model argument.
   */
  private final Provider<NavigationConfigSource> speedLimitProvider;

  /**
   * Supplies the RerouteQuestion, the twenty-fourth view model argument.
   */
  private final Provider<RerouteQuestion> preferenceStore;

  /**
   * Supplies the AStateProvider, the twenty-fifth view model argument.
   */
  private final Provider<AStateProvider> routeLegProvider;

  /**
   * Supplies the OkHttpClient, the twenty-sixth view model argument.
   */
  private final Provider<OkHttpClient> okHttpClient;

  /**
   * Supplies the NavigationDataSource, the twenty-seventh view model argument.
   */
  private final Provider<NavigationDataSource> settingsRepository;

  /**
   * Supplies the ZoomController, the twenty-eighth view model argument.
   */
  private final Provider<ZoomController> mapboxAccessProvider;

  /**
   * Supplies the CameraConfig, the twenty-ninth view model argument.
   */
  private final Provider<CameraConfig> feedbackProvider;

  /**
   * Supplies the RerouteOnDemandSettings, the thirtieth view model argument.
   */
  private final Provider<RerouteOnDemandSettings> feedbackSender;

  /**
   * Supplies the AppLifeCycleProvider, the thirty-first view model argument.
   */
  private final Provider<AppLifeCycleProvider> networkMonitor;

  /**
   * Supplies the AvailabilityProvider, the thirty-second view model argument.
   */
  private final Provider<AvailabilityProvider> directionsService;

  /**
   * Supplies the JammingAwareLocationEngineProvider, the thirty-third view model argument.
   */
  private final Provider<JammingAwareLocationEngineProvider> imageLoader;

  /**
   * Supplies the WarningQueue, the thirty-fourth and last view model argument.
   */
  private final Provider<WarningQueue> analyticsLogger;

  public NavigationViewModelFactory(Provider<Application> application,
      Provider<AppAccessors> locationProvider, Provider<RestrictionSettingsProvider> routeRequester,
      Provider<NavigationStatus> navigationListener,
      Provider<NavigationProgressStateHolder> routeStore,
      Provider<OffRouteStateHolder> locationStore,
      Provider<LanraToStateProvider> settingsStore,
      Provider<LanraToActor> mapStyleProvider,
      Provider<EvriTraStore> cameraController,
      Provider<EvriTraActionCreator> mapProvider, Provider<NavigationViewsActor> eventBus,
      Provider<StateProvider> voiceProvider, Provider<NavigationStateActor> audioManager,
      Provider<ServiceLifecycleActor> routeProgressTracker,
      Provider<ScreenStateActor> alternativeRoutesHelper,
      Provider<FasterRouteAlertActionCreator> analyticsTracker,
      Provider<RouteProgressSource> mapRouteRenderer,
      Provider<RoutingResultSource> routeOverviewHelper,
      Provider<NavigationProgressActor> navigationOptionsProvider,
      Provider<AppConfigProvider> locationEngineProvider,
      Provider<MapFeedbackState> tripSessionProvider, Provider<ElapsedTimeSource> httpClient,
      Provider<NavigationConfigSource> speedLimitProvider,
      Provider<RerouteQuestion> preferenceStore, Provider<AStateProvider> routeLegProvider,
      Provider<OkHttpClient> okHttpClient, Provider<NavigationDataSource> settingsRepository,
      Provider<ZoomController> mapboxAccessProvider, Provider<CameraConfig> feedbackProvider,
      Provider<RerouteOnDemandSettings> feedbackSender,
      Provider<AppLifeCycleProvider> networkMonitor,
      Provider<AvailabilityProvider> directionsService,
      Provider<JammingAwareLocationEngineProvider> imageLoader,
      Provider<WarningQueue> analyticsLogger) {
    // Only keeps the references; nothing is fetched here, so a provider that fails shows up only
    // when get runs.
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

  /**
   * Each call builds a new NavigationViewModel and asks every provider again; whether dependencies
   * are shared between calls depends on how each provider is scoped.
   */
  @Override
  public NavigationViewModel get() {
    return newNavigationViewModel(application.get(), locationProvider.get(), routeRequester.get(), navigationListener.get(), routeStore.get(), locationStore.get(), settingsStore.get(), mapStyleProvider.get(), cameraController.get(), mapProvider.get(), eventBus.get(), voiceProvider.get(), audioManager.get(), routeProgressTracker.get(), alternativeRoutesHelper.get(), analyticsTracker.get(), mapRouteRenderer.get(), routeOverviewHelper.get(), navigationOptionsProvider.get(), locationEngineProvider.get(), tripSessionProvider.get(), httpClient.get(), speedLimitProvider.get(), preferenceStore.get(), routeLegProvider.get(), okHttpClient.get(), settingsRepository.get(), mapboxAccessProvider.get(), feedbackProvider.get(), feedbackSender.get(), networkMonitor.get(), directionsService.get(), imageLoader.get(), analyticsLogger.get());
  }

  /**
   * Static entry point equal to the constructor, taking the same providers in the same order.
   */
  public static NavigationViewModelFactory create(Provider<Application> application,
      Provider<AppAccessors> locationProvider, Provider<RestrictionSettingsProvider> routeRequester,
      Provider<NavigationStatus> navigationListener,
      Provider<NavigationProgressStateHolder> routeStore,
      Provider<OffRouteStateHolder> locationStore,
      Provider<LanraToStateProvider> settingsStore,
      Provider<LanraToActor> mapStyleProvider,
      Provider<EvriTraStore> cameraController,
      Provider<EvriTraActionCreator> mapProvider, Provider<NavigationViewsActor> eventBus,
      Provider<StateProvider> voiceProvider, Provider<NavigationStateActor> audioManager,
      Provider<ServiceLifecycleActor> routeProgressTracker,
      Provider<ScreenStateActor> alternativeRoutesHelper,
      Provider<FasterRouteAlertActionCreator> analyticsTracker,
      Provider<RouteProgressSource> mapRouteRenderer,
      Provider<RoutingResultSource> routeOverviewHelper,
      Provider<NavigationProgressActor> navigationOptionsProvider,
      Provider<AppConfigProvider> locationEngineProvider,
      Provider<MapFeedbackState> tripSessionProvider, Provider<ElapsedTimeSource> httpClient,
      Provider<NavigationConfigSource> speedLimitProvider,
      Provider<RerouteQuestion> preferenceStore, Provider<AStateProvider> routeLegProvider,
      Provider<OkHttpClient> okHttpClient, Provider<NavigationDataSource> settingsRepository,
      Provider<ZoomController> mapboxAccessProvider, Provider<CameraConfig> feedbackProvider,
      Provider<RerouteOnDemandSettings> feedbackSender,
      Provider<AppLifeCycleProvider> networkMonitor,
      Provider<AvailabilityProvider> directionsService,
      Provider<JammingAwareLocationEngineProvider> imageLoader,
      Provider<WarningQueue> analyticsLogger) {
    return new NavigationViewModelFactory(application, locationProvider, routeRequester, navigationListener, routeStore, locationStore, settingsStore, mapStyleProvider, cameraController, mapProvider, eventBus, voiceProvider, audioManager, routeProgressTracker, alternativeRoutesHelper, analyticsTracker, mapRouteRenderer, routeOverviewHelper, navigationOptionsProvider, locationEngineProvider, tripSessionProvider, httpClient, speedLimitProvider, preferenceStore, routeLegProvider, okHttpClient, settingsRepository, mapboxAccessProvider, feedbackProvider, feedbackSender, networkMonitor, directionsService, imageLoader, analyticsLogger);
  }

  /**
   * Usable without providers when the instances are already at hand; its argument order mirrors
   * the NavigationViewModel constructor exactly.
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
      RerouteQuestion preferenceStore, AStateProvider routeLegProvider, OkHttpClient okHttpClient,
      NavigationDataSource settingsRepository, ZoomController mapboxAccessProvider,
      CameraConfig feedbackProvider, RerouteOnDemandSettings feedbackSender,
      AppLifeCycleProvider networkMonitor, AvailabilityProvider directionsService,
      JammingAwareLocationEngineProvider imageLoader, WarningQueue analyticsLogger) {
    return new NavigationViewModel(application, locationProvider, routeRequester, navigationListener, routeStore, locationStore, settingsStore, mapStyleProvider, cameraController, mapProvider, eventBus, voiceProvider, audioManager, routeProgressTracker, alternativeRoutesHelper, analyticsTracker, mapRouteRenderer, routeOverviewHelper, navigationOptionsProvider, locationEngineProvider, tripSessionProvider, httpClient, speedLimitProvider, preferenceStore, routeLegProvider, okHttpClient, settingsRepository, mapboxAccessProvider, feedbackProvider, feedbackSender, networkMonitor, directionsService, imageLoader, analyticsLogger);
  }
}
