/*
 * Dagger factory for RoutingActionPresenter. It holds one Provider per constructor dependency, and
 * each get call reads all twelve in constructor order and builds a new presenter. create wraps
 * providers; newInstance is the direct constructor call that get uses. The order matches both the
 * presenter's constructor and the base constructor it forwards to, and every argument type
 * differs, so a misordered argument fails to compile.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.RouteRepository;
import app.core.SettingsRepository;
import app.core.StoreDispatcher;
import app.store2.RouteSourceProvider;
import app.store2.RoutingResultSource;
import app.store2.VoiceConfigStore;

import discover2.DiscoverActor;

import jalnomex.JalnoMexActionCreator;

public final class RoutingActionPresenterFactory implements Factory<RoutingActionPresenter> {
  /**
   * Supplies the dispatcher that every handler's action goes through.
   */
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<RouteRepository> routeStateStoreProvider;

  private final Provider<SettingsRepository> routeStateHolderProvider;

  /**
   * Named after the presenter's parameter; it supplies the ErrorMapper used to convert route
   * errors.
   */
  private final Provider<ErrorMapper> routeCalculatorProvider;

  /**
   * Named after the presenter's parameter; it supplies a RouteSourceProvider.
   */
  private final Provider<RouteSourceProvider> errorMapperProvider;

  private final Provider<RoutingResultSource> routingDataProvider;

  /**
   * Supplies the RouteDataProvider behind route Singles and location waits.
   */
  private final Provider<RouteDataProvider> routeRepositoryProvider;

  /**
   * Supplies a VoiceConfigStore, which the presenter hands to its base as the AppConfigProvider.
   */
  private final Provider<VoiceConfigStore> locationRepositoryProvider;

  private final Provider<NavigationDataSource> analyticsProvider;

  private final Provider<NavigationEventActions> deepLinkHandlerProvider;

  private final Provider<DiscoverActor> navigationControllerProvider;

  private final Provider<JalnoMexActionCreator> routeResultListenerProvider;

  /**
   * Only stores the providers; none is read until get.
   */
  public RoutingActionPresenterFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<RouteRepository> routeStateStoreProvider,
      Provider<SettingsRepository> routeStateHolderProvider,
      Provider<ErrorMapper> routeCalculatorProvider,
      Provider<RouteSourceProvider> errorMapperProvider,
      Provider<RoutingResultSource> routingDataProvider,
      Provider<RouteDataProvider> routeRepositoryProvider,
      Provider<VoiceConfigStore> locationRepositoryProvider,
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
   * Wraps the providers in a new factory without resolving any of them.
   */
  public static RoutingActionPresenterFactory create(
      Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<RouteRepository> routeStateStoreProvider,
      Provider<SettingsRepository> routeStateHolderProvider,
      Provider<ErrorMapper> routeCalculatorProvider,
      Provider<RouteSourceProvider> errorMapperProvider,
      Provider<RoutingResultSource> routingDataProvider,
      Provider<RouteDataProvider> routeRepositoryProvider,
      Provider<VoiceConfigStore> locationRepositoryProvider,
      Provider<NavigationDataSource> analyticsProvider,
      Provider<NavigationEventActions> deepLinkHandlerProvider,
      Provider<DiscoverActor> navigationControllerProvider,
      Provider<JalnoMexActionCreator> routeResultListenerProvider) {
    return new RoutingActionPresenterFactory(storeDispatcherProvider, routeStateStoreProvider, routeStateHolderProvider, routeCalculatorProvider, errorMapperProvider, routingDataProvider, routeRepositoryProvider, locationRepositoryProvider, analyticsProvider, deepLinkHandlerProvider, navigationControllerProvider, routeResultListenerProvider);
  }

  /**
   * Construction from resolved dependencies, for use without providers; get delegates here.
   */
  public static RoutingActionPresenter newInstance(StoreDispatcher storeDispatcher,
      RouteRepository routeStateStore, SettingsRepository routeStateHolder,
      ErrorMapper routeCalculator, RouteSourceProvider errorMapper,
      RoutingResultSource routingData, RouteDataProvider routeRepository,
      VoiceConfigStore locationRepository, NavigationDataSource analytics,
      NavigationEventActions deepLinkHandler, DiscoverActor navigationController,
      JalnoMexActionCreator routeResultListener) {
    return new RoutingActionPresenter(storeDispatcher, routeStateStore, routeStateHolder, routeCalculator, errorMapper, routingData, routeRepository, locationRepository, analytics, deepLinkHandler, navigationController, routeResultListener);
  }

  @Override
  public RoutingActionPresenter get() {
    // Every call produces a new presenter; any shared dependencies come only from the providers.
    return newInstance(storeDispatcherProvider.get(), routeStateStoreProvider.get(), routeStateHolderProvider.get(), routeCalculatorProvider.get(), errorMapperProvider.get(), routingDataProvider.get(), routeRepositoryProvider.get(), locationRepositoryProvider.get(), analyticsProvider.get(), deepLinkHandlerProvider.get(), navigationControllerProvider.get(), routeResultListenerProvider.get());
  }
}
