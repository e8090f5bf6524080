/*
 * Dagger factory for StartDirectRouteAction. It keeps four providers: dispatcher, error mapper,
 * route store and RouteDataProvider. Each get call reads them in constructor order and builds a
 * new action; create wraps the providers and newInstance takes resolved values.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ErrorMapper;
import app.core.StoreDispatcher;
import app.store2.RoutingResultSource;

public final class StartDirectRouteActionFactory implements Factory<StartDirectRouteAction> {
  /**
   * Despite its name, this provider supplies the StoreDispatcher passed as the action's first
   * argument.
   */
  private final Provider<StoreDispatcher> navigationProvider;

  private final Provider<ErrorMapper> domainErrorMapperProvider;

  private final Provider<RoutingResultSource> navigationRouteStoreProvider;

  private final Provider<RouteDataProvider> routeDataProviderProvider;

  /**
   * Only stores the providers; none is read until get.
   */
  public StartDirectRouteActionFactory(Provider<StoreDispatcher> navigationProvider,
      Provider<ErrorMapper> domainErrorMapperProvider,
      Provider<RoutingResultSource> navigationRouteStoreProvider,
      Provider<RouteDataProvider> routeDataProviderProvider) {
    this.navigationProvider = navigationProvider;
    this.domainErrorMapperProvider = domainErrorMapperProvider;
    this.navigationRouteStoreProvider = navigationRouteStoreProvider;
    this.routeDataProviderProvider = routeDataProviderProvider;
  }

  public static StartDirectRouteActionFactory create(Provider<StoreDispatcher> navigationProvider,
      Provider<ErrorMapper> domainErrorMapperProvider,
      Provider<RoutingResultSource> navigationRouteStoreProvider,
      Provider<RouteDataProvider> routeDataProviderProvider) {
    return new StartDirectRouteActionFactory(navigationProvider, domainErrorMapperProvider, navigationRouteStoreProvider, routeDataProviderProvider);
  }

  /**
   * Arguments follow the action's constructor order: dispatcher, error mapper, route store, route
   * data provider.
   */
  public static StartDirectRouteAction newInstance(StoreDispatcher navigationProvider,
      ErrorMapper domainErrorMapper, RoutingResultSource navigationRouteStore,
      RouteDataProvider routeDataProvider) {
    return new StartDirectRouteAction(navigationProvider, domainErrorMapper, navigationRouteStore, routeDataProvider);
  }

  @Override
  public StartDirectRouteAction get() {
    // A new StartDirectRouteAction is built on each call, from whatever each provider returns
    // then.
    return newInstance(navigationProvider.get(), domainErrorMapperProvider.get(), navigationRouteStoreProvider.get(), routeDataProviderProvider.get());
  }
}
