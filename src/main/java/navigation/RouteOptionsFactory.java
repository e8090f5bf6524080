/*
 * Dagger factory for PointNavigationInfoAction. It keeps providers for a route repository, an
 * error mapper and the store dispatcher, and each get call reads all three and constructs a new
 * action object.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ErrorMapper;
import app.core.RouteRepository;
import app.core.StoreDispatcher;

public final class RouteOptionsFactory implements Factory<PointNavigationInfoAction> {
  private final Provider<RouteRepository> routeRepositoryProvider;

  private final Provider<ErrorMapper> domainErrorMapperProvider;

  private final Provider<StoreDispatcher> storeDispatcherProvider;

  /**
   * Only stores the providers; the dependencies are resolved later, in get.
   */
  public RouteOptionsFactory(Provider<RouteRepository> routeRepositoryProvider,
      Provider<ErrorMapper> domainErrorMapperProvider,
      Provider<StoreDispatcher> storeDispatcherProvider) {
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.domainErrorMapperProvider = domainErrorMapperProvider;
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  public static RouteOptionsFactory create(Provider<RouteRepository> routeRepositoryProvider,
      Provider<ErrorMapper> domainErrorMapperProvider,
      Provider<StoreDispatcher> storeDispatcherProvider) {
    return new RouteOptionsFactory(routeRepositoryProvider, domainErrorMapperProvider, storeDispatcherProvider);
  }

  /**
   * Arguments follow the action's constructor order: repository, error mapper, then dispatcher.
   */
  public static PointNavigationInfoAction newInstance(RouteRepository routeRepository,
      ErrorMapper domainErrorMapper, StoreDispatcher storeDispatcher) {
    return new PointNavigationInfoAction(routeRepository, domainErrorMapper, storeDispatcher);
  }

  @Override
  public PointNavigationInfoAction get() {
    // A new PointNavigationInfoAction is built on every call; nothing is cached.
    return newInstance(routeRepositoryProvider.get(), domainErrorMapperProvider.get(), storeDispatcherProvider.get());
  }
}
