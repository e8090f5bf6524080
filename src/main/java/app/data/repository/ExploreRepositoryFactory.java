/*
 * Factory that creates NavigationOffRouteRepositoryImpl from nine providers. get resolves each
 * provider once per call, in field order, and passes the values through newInstance, so every call
 * builds a new repository. Each provider is matched to a constructor parameter by position, not by
 * field name. The order is: directions API, navigation status, navigation data source, logger,
 * elapsed-time source, config source, service URLs, dispatcher provider, error mapper.
 */
package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.NavigationDirectionsApi;

import app.core.NavigationConfigSource;
import app.core.NavigationDataSource;
import app.dispatch.DispatcherProvider;
import app.mapper.DataErrorMapper;
import app.maps.ElapsedTimeSource;
import app.maps.ServiceUrls;
import app.store2.NavigationStatus;
import app.util.AppLogger;

public final class ExploreRepositoryFactory implements Factory<NavigationOffRouteRepositoryImpl> {
  /**
   * Supplies the NavigationDirectionsApi, the first constructor argument.
   */
  private final Provider<NavigationDirectionsApi> sourceProvider;

  private final Provider<NavigationStatus> tileProvider;

  private final Provider<NavigationDataSource> placesProvider;

  /**
   * Supplies the AppLogger, the fourth constructor argument.
   */
  private final Provider<AppLogger> mapperProvider;

  private final Provider<ElapsedTimeSource> cacheProvider;

  private final Provider<NavigationConfigSource> geoProvider;

  private final Provider<ServiceUrls> userProvider;

  private final Provider<DispatcherProvider> storeProvider;

  /**
   * Supplies the DataErrorMapper, the last constructor argument.
   */
  private final Provider<DataErrorMapper> schedulerProvider;

  public ExploreRepositoryFactory(Provider<NavigationDirectionsApi> sourceProvider,
      Provider<NavigationStatus> tileProvider, Provider<NavigationDataSource> placesProvider,
      Provider<AppLogger> mapperProvider, Provider<ElapsedTimeSource> cacheProvider,
      Provider<NavigationConfigSource> geoProvider, Provider<ServiceUrls> userProvider,
      Provider<DispatcherProvider> storeProvider,
      Provider<DataErrorMapper> schedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.tileProvider = tileProvider;
    this.placesProvider = placesProvider;
    this.mapperProvider = mapperProvider;
    this.cacheProvider = cacheProvider;
    this.geoProvider = geoProvider;
    this.userProvider = userProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Static entry point that wraps the nine providers in a new factory without resolving any of
   * them.
   */
  public static ExploreRepositoryFactory create(Provider<NavigationDirectionsApi> sourceProvider,
      Provider<NavigationStatus> tileProvider, Provider<NavigationDataSource> placesProvider,
      Provider<AppLogger> mapperProvider, Provider<ElapsedTimeSource> cacheProvider,
      Provider<NavigationConfigSource> geoProvider, Provider<ServiceUrls> userProvider,
      Provider<DispatcherProvider> storeProvider,
      Provider<DataErrorMapper> schedulerProvider) {
    return new ExploreRepositoryFactory(sourceProvider, tileProvider, placesProvider, mapperProvider, cacheProvider, geoProvider, userProvider, storeProvider, schedulerProvider);
  }

  public static NavigationOffRouteRepositoryImpl newInstance(NavigationDirectionsApi source,
      NavigationStatus tile, NavigationDataSource places, AppLogger mapper,
      ElapsedTimeSource cache, NavigationConfigSource geo, ServiceUrls user,
      DispatcherProvider store, DataErrorMapper scheduler) {
    // Forwards the arguments positionally to the repository constructor, in the order they are
    // received.
    return new NavigationOffRouteRepositoryImpl(source, tile, places, mapper, cache, geo, user, store, scheduler);
  }

  @Override
  public NavigationOffRouteRepositoryImpl get() {
    // Nothing is cached between calls; each provider's get runs every time.
    return newInstance(sourceProvider.get(), tileProvider.get(), placesProvider.get(), mapperProvider.get(), cacheProvider.get(), geoProvider.get(), userProvider.get(), storeProvider.get(), schedulerProvider.get());
  }
}
