/*
 * Supplies RoutingRepositoryImpl instances, whose constructor takes nine collaborators. The
 * factory stores one provider per collaborator, and create mirrors the constructor. get() resolves
 * all nine on every call and passes them through the static provide in a fixed positional order.
 * That order is the only contract linking the three parameter lists here to the repository
 * constructor, so a new dependency has to be added at the same position in each list.
 */
package app.data.repository;

import app.core.NavigationDataSource;
import app.core.NavigationPerformanceMonitor;
import app.data.db.FavoriteCategoryDao;
import app.mapper.DataErrorMapper;
import app.mapper.PointNavigationDetailMapper;
import app.mapper.RouteResultMapper;
import app.preferences.GeneralPreferences;
import app.store2.NavigationStatus;

import api.RoutingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutingRepositoryFactory implements Factory<RoutingRepositoryImpl> {
  /**
   * Supplies the RoutingRepository that performs every remote call the repository makes: driving,
   * walking and transit routes, navigation info and both feedback requests.
   */
  private final Provider<RoutingRepository> remoteDataSourceProvider;

  /**
   * Supplies the mapper that turns a DirectionsResponse into a RouteResultEntity.
   */
  private final Provider<RouteResultMapper> routeMapperProvider;

  /**
   * Supplies the mapper that wraps failures before they reach subscribers.
   */
  private final Provider<DataErrorMapper> errorMapperProvider;

  /**
   * Supplies the mapper that converts navigation info into a point navigation detail.
   */
  private final Provider<PointNavigationDetailMapper> navigationMapperProvider;

  private final Provider<GeneralPreferences> feedbackCacheProvider;

  /**
   * Supplies the NavigationDataSource that receives route response times and taxi availability
   * events.
   */
  private final Provider<NavigationDataSource> connectivityLoggerProvider;

  /**
   * Supplies the monitor that is given any performance sessions found in a route's navigation
   * config.
   */
  private final Provider<NavigationPerformanceMonitor> performanceMonitorProvider;

  /**
   * Supplies the NavigationStatus that is read for the connectivity state when a response time is
   * logged.
   */
  private final Provider<NavigationStatus> connectivityProviderProvider;

  /**
   * Supplies the FavoriteCategoryDao that is searched for favorites near a route's origin and
   * destination.
   */
  private final Provider<FavoriteCategoryDao> nearbyPlacesProviderProvider;

  public RoutingRepositoryFactory(Provider<RoutingRepository> remoteDataSourceProvider,
      Provider<RouteResultMapper> routeMapperProvider,
      Provider<DataErrorMapper> errorMapperProvider,
      Provider<PointNavigationDetailMapper> navigationMapperProvider,
      Provider<GeneralPreferences> feedbackCacheProvider,
      Provider<NavigationDataSource> connectivityLoggerProvider,
      Provider<NavigationPerformanceMonitor> performanceMonitorProvider,
      Provider<NavigationStatus> connectivityProviderProvider,
      Provider<FavoriteCategoryDao> nearbyPlacesProviderProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.routeMapperProvider = routeMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationMapperProvider = navigationMapperProvider;
    this.feedbackCacheProvider = feedbackCacheProvider;
    this.connectivityLoggerProvider = connectivityLoggerProvider;
    this.performanceMonitorProvider = performanceMonitorProvider;
    this.connectivityProviderProvider = connectivityProviderProvider;
    this.nearbyPlacesProviderProvider = nearbyPlacesProviderProvider;
  }

  public static RoutingRepositoryFactory create(
      Provider<RoutingRepository> remoteDataSourceProvider,
      Provider<RouteResultMapper> routeMapperProvider,
      Provider<DataErrorMapper> errorMapperProvider,
      Provider<PointNavigationDetailMapper> navigationMapperProvider,
      Provider<GeneralPreferences> feedbackCacheProvider,
      Provider<NavigationDataSource> connectivityLoggerProvider,
      Provider<NavigationPerformanceMonitor> performanceMonitorProvider,
      Provider<NavigationStatus> connectivityProviderProvider,
      Provider<FavoriteCategoryDao> nearbyPlacesProviderProvider) {
    return new RoutingRepositoryFactory(remoteDataSourceProvider, routeMapperProvider, errorMapperProvider, navigationMapperProvider, feedbackCacheProvider, connectivityLoggerProvider, performanceMonitorProvider, connectivityProviderProvider, nearbyPlacesProviderProvider);
  }

  public static RoutingRepositoryImpl provide(RoutingRepository remoteDataSource,
      RouteResultMapper routeMapper, DataErrorMapper errorMapper,
      PointNavigationDetailMapper navigationMapper, GeneralPreferences feedbackCache,
      NavigationDataSource connectivityLogger, NavigationPerformanceMonitor performanceMonitor,
      NavigationStatus connectivityProvider, FavoriteCategoryDao nearbyPlacesProvider) {
    return new RoutingRepositoryImpl(remoteDataSource, routeMapper, errorMapper, navigationMapper, feedbackCache, connectivityLogger, performanceMonitor, connectivityProvider, nearbyPlacesProvider);
  }

  @Override
  public RoutingRepositoryImpl get() {
    return provide(remoteDataSourceProvider.get(), routeMapperProvider.get(), errorMapperProvider.get(), navigationMapperProvider.get(), feedbackCacheProvider.get(), connectivityLoggerProvider.get(), performanceMonitorProvider.get(), connectivityProviderProvider.get(), nearbyPlacesProviderProvider.get());
  }
}
