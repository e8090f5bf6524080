/*
 * Dagger factory for BaseRoutingPresenter. It holds one Provider per constructor dependency, and
 * each get call pulls one value from every provider and builds a new presenter. create only wraps
 * providers in a factory; newInstance is the plain constructor call that get uses, and it can also
 * be called without providers. The provider fields, the create and constructor parameters and the
 * newInstance arguments all keep the presenter constructor's order. Every argument type differs,
 * so a misordered argument fails to compile.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.RouteRepository;
import app.core.SettingsRepository;
import app.core.StoreDispatcher;
import app.store2.AppConfigProvider;
import app.store2.RouteSourceProvider;
import app.store2.RoutingResultSource;

import discover2.DiscoverActor;

import jalnomex.JalnoMexActionCreator;

public final class BaseRoutingPresenterFactory implements Factory<BaseRoutingPresenter> {
  /**
   * Feeds the presenter's super constructor, which gives it the dispatch used for every action.
   */
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<RouteRepository> routeStateStoreProvider;

  private final Provider<SettingsRepository> routeStateHolderProvider;

  /**
   * Field names follow the presenter's parameter names rather than their types, so this provider
   * supplies the ErrorMapper used for toBaladException.
   */
  private final Provider<ErrorMapper> routeCalculatorProvider;

  /**
   * Supplies the RouteSourceProvider that the presenter keeps as errorMapper.
   */
  private final Provider<RouteSourceProvider> errorMapperProvider;

  private final Provider<RoutingResultSource> routingDataProvider;

  /**
   * Supplies the RouteDataProvider behind every location attempt and route Single the presenter
   * makes.
   */
  private final Provider<RouteDataProvider> routeRepositoryProvider;

  private final Provider<AppConfigProvider> locationRepositoryProvider;

  private final Provider<NavigationDataSource> analyticsProvider;

  private final Provider<NavigationEventActions> deepLinkHandlerProvider;

  private final Provider<DiscoverActor> navigationControllerProvider;

  private final Provider<JalnoMexActionCreator> routeResultListenerProvider;

  /**
   * Only stores the providers. No provider is read until get is called, so dependencies are not
   * resolved when the factory is built.
   */
  public BaseRoutingPresenterFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<RouteRepository> routeStateStoreProvider,
      Provider<SettingsRepository> routeStateHolderProvider,
      Provider<ErrorMapper> routeCalculatorProvider,
      Provider<RouteSourceProvider> errorMapperProvider,
      Provider<RoutingResultSource> routingDataProvider,
      Provider<RouteDataProvider> routeRepositoryProvider,
      Provider<AppConfigProvider> locationRepositoryProvider,
      Provider<NavigationDataSource> analyticsProvider,
      Provider<NavigationEventActions> deepLinkHandlerProvider,
      Provider<DiscoverActor> navigationControllerProvider,
      Provider<JalnoMexActionCreator> routeResultListenerProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.routeStateStoreProvider = routeStateStoreProvider;
    this.routeStateHolderProvider = routeStateHolderProvider;
    this.routeCalculatorProvider = routeCalculatorProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.routingDataProvider = routingDataProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.routeResultListenerProvider = routeResultListenerProvider;
  }

  /**
   * Wraps the given providers without reading them; it is the same as calling the constructor.
   */
  public static BaseRoutingPresenterFactory create(
      Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<RouteRepository> routeStateStoreProvider,
      Provider<SettingsRepository> routeStateHolderProvider,
      Provider<ErrorMapper> routeCalculatorProvider,
      Provider<RouteSourceProvider> errorMapperProvider,
      Provider<RoutingResultSource> routingDataProvider,
      Provider<RouteDataProvider> routeRepositoryProvider,
      Provider<AppConfigProvider> locationRepositoryProvider,
      Provider<NavigationDataSource> analyticsProvider,
      Provider<NavigationEventActions> deepLinkHandlerProvider,
      Provider<DiscoverActor> navigationControllerProvider,
      Provider<JalnoMexActionCreator> routeResultListenerProvider) {
    return new BaseRoutingPresenterFactory(storeDispatcherProvider, routeStateStoreProvider, routeStateHolderProvider, routeCalculatorProvider, errorMapperProvider, routingDataProvider, routeRepositoryProvider, locationRepositoryProvider, analyticsProvider, deepLinkHandlerProvider, navigationControllerProvider, routeResultListenerProvider);
  }

  /**
   * Builds a presenter from already-resolved dependencies, bypassing providers entirely. get
   * delegates here, so construction logic lives in one place.
   */
  public static BaseRoutingPresenter newInstance(StoreDispatcher storeDispatcher,
      RouteRepository routeStateStore, SettingsRepository routeStateHolder,
      ErrorMapper routeCalculator, RouteSourceProvider errorMapper2,
      RoutingResultSource routingData, RouteDataProvider routeRepository,
      AppConfigProvider locationRepository, NavigationDataSource analytics,
      NavigationEventActions deepLinkHandler, DiscoverActor navigationController,
      JalnoMexActionCreator routeResultListener) {
    return new BaseRoutingPresenter(storeDispatcher, routeStateStore, routeStateHolder, routeCalculator, errorMapper2, routingData, routeRepository, locationRepository, analytics, deepLinkHandler, navigationController, routeResultListener);
  }

  @Override
  public BaseRoutingPresenter get() {
    // Each call reads every provider in constructor order and returns a new presenter; whether
    // dependencies are shared depends only on what each provider returns.
    return newInstance(storeDispatcherProvider.get(), routeStateStoreProvider.get(), routeStateHolderProvider.get(), routeCalculatorProvider.get(), errorMapperProvider.get(), routingDataProvider.get(), routeRepositoryProvider.get(), locationRepositoryProvider.get(), analyticsProvider.get(), deepLinkHandlerProvider.get(), navigationControllerProvider.get(), routeResultListenerProvider.get());
  }
}
