/*
 * Dagger factory for RestrictionNavigationPresenter. It holds one Provider per constructor
 * dependency, and each get call reads every provider and builds a new presenter. The order here
 * follows the restriction presenter's constructor, not the base presenter's: navigationInteractor
 * is fifth, and routeRepository comes before routingData. The presenter itself rearranges these
 * for its super call. create wraps providers, newInstance is the direct constructor call that get
 * uses, and all argument types differ, so a misordered argument fails to compile.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.RouteRepository;
import app.core.SettingsRepository;
import app.core.StoreDispatcher;
import app.offline.SettingsInteractor;
import app.store2.RouteSourceProvider;
import app.store2.RoutingResultSource;
import app.store2.VoiceConfigStore;

import discover2.DiscoverActor;

import jalnomex.JalnoMexActionCreator;

public final class RestrictionNavigationPresenterFactory implements Factory<RestrictionNavigationPresenter> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  /**
   * Supplies the RouteRepository the presenter passes to its base and also keeps for getRoute.
   */
  private final Provider<RouteRepository> routeCalculator2Provider;

  private final Provider<SettingsRepository> routeStateHolderProvider;

  /**
   * Named after the presenter's parameter; it supplies the ErrorMapper, not a route calculator.
   */
  private final Provider<ErrorMapper> routeCalculatorProvider;

  /**
   * The one dependency this factory adds over the base presenter's: the settings store for
   * restriction options.
   */
  private final Provider<SettingsInteractor> navigationInteractorProvider;

  private final Provider<RouteSourceProvider> errorMapperProvider;

  /**
   * Placed before routingDataProvider because the presenter constructor takes RouteDataProvider
   * first.
   */
  private final Provider<RouteDataProvider> routeRepositoryProvider;

  private final Provider<RoutingResultSource> routingDataProvider;

  /**
   * Supplies a VoiceConfigStore, which the presenter passes on as the base constructor's
   * AppConfigProvider.
   */
  private final Provider<VoiceConfigStore> locationRepositoryProvider;

  private final Provider<NavigationDataSource> analyticsProvider;

  private final Provider<NavigationEventActions> deepLinkHandlerProvider;

  private final Provider<DiscoverActor> navigationControllerProvider;

  private final Provider<JalnoMexActionCreator> routeResultListenerProvider;

  /**
   * Only stores the thirteen providers; none is read until get runs.
   */
  public RestrictionNavigationPresenterFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<RouteRepository> routeCalculator2Provider,
      Provider<SettingsRepository> routeStateHolderProvider,
      Provider<ErrorMapper> routeCalculatorProvider,
      Provider<SettingsInteractor> navigationInteractorProvider,
      Provider<RouteSourceProvider> errorMapperProvider,
      Provider<RouteDataProvider> routeRepositoryProvider,
      Provider<RoutingResultSource> routingDataProvider,
      Provider<VoiceConfigStore> locationRepositoryProvider,
      Provider<NavigationDataSource> analyticsProvider,
      Provider<NavigationEventActions> deepLinkHandlerProvider,
      Provider<DiscoverActor> navigationControllerProvider,
      Provider<JalnoMexActionCreator> routeResultListenerProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.routeCalculator2Provider = routeCalculator2Provider;
    this.routeStateHolderProvider = routeStateHolderProvider;
    this.routeCalculatorProvider = routeCalculatorProvider;
    this.navigationInteractorProvider = navigationInteractorProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.routingDataProvider = routingDataProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.routeResultListenerProvider = routeResultListenerProvider;
  }

  /**
   * Wraps the providers in a new factory without reading any of them.
   */
  public static RestrictionNavigationPresenterFactory create(
      Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<RouteRepository> routeCalculator2Provider,
      Provider<SettingsRepository> routeStateHolderProvider,
      Provider<ErrorMapper> routeCalculatorProvider,
      Provider<SettingsInteractor> navigationInteractorProvider,
      Provider<RouteSourceProvider> errorMapperProvider,
      Provider<RouteDataProvider> routeRepositoryProvider,
      Provider<RoutingResultSource> routingDataProvider,
      Provider<VoiceConfigStore> locationRepositoryProvider,
      Provider<NavigationDataSource> analyticsProvider,
      Provider<NavigationEventActions> deepLinkHandlerProvider,
      Provider<DiscoverActor> navigationControllerProvider,
      Provider<JalnoMexActionCreator> routeResultListenerProvider) {
    return new RestrictionNavigationPresenterFactory(storeDispatcherProvider, routeCalculator2Provider, routeStateHolderProvider, routeCalculatorProvider, navigationInteractorProvider, errorMapperProvider, routeRepositoryProvider, routingDataProvider, locationRepositoryProvider, analyticsProvider, deepLinkHandlerProvider, navigationControllerProvider, routeResultListenerProvider);
  }

  /**
   * Direct construction from resolved dependencies, for callers that do not go through providers;
   * get delegates here.
   */
  public static RestrictionNavigationPresenter newInstance(StoreDispatcher storeDispatcher,
      RouteRepository routeCalculator2, SettingsRepository routeStateHolder,
      ErrorMapper routeCalculator, SettingsInteractor navigationInteractor,
      RouteSourceProvider errorMapper2, RouteDataProvider routeRepository,
      RoutingResultSource routingData, VoiceConfigStore locationRepository,
      NavigationDataSource analytics, NavigationEventActions deepLinkHandler,
      DiscoverActor navigationController, JalnoMexActionCreator routeResultListener) {
    return new RestrictionNavigationPresenter(storeDispatcher, routeCalculator2, routeStateHolder, routeCalculator, navigationInteractor, errorMapper2, routeRepository, routingData, locationRepository, analytics, deepLinkHandler, navigationController, routeResultListener);
  }

  @Override
  public RestrictionNavigationPresenter get() {
    // Reads every provider in constructor order on each call, so each returned presenter is new.
    // Any sharing of dependencies comes only from the providers themselves.
    return newInstance(storeDispatcherProvider.get(), routeCalculator2Provider.get(), routeStateHolderProvider.get(), routeCalculatorProvider.get(), navigationInteractorProvider.get(), errorMapperProvider.get(), routeRepositoryProvider.get(), routingDataProvider.get(), locationRepositoryProvider.get(), analyticsProvider.get(), deepLinkHandlerProvider.get(), navigationControllerProvider.get(), routeResultListenerProvider.get());
  }
}
