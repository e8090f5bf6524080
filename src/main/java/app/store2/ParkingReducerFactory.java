/*
 * Assembles ParkingReducer objects from a dispatcher, a navigation config source, a
 * RoutingResultSource and a navigation data source. get() resolves the four providers left to
 * right on every call, and newInstance passes the values to the reducer constructor in the same
 * order, so the constructor, create and newInstance share one parameter sequence.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.NavigationConfigSource;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;

public final class ParkingReducerFactory implements Factory<ParkingReducer> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<NavigationConfigSource> navigationConfigSourceProvider;

  /**
   * Supplies the routing state interface declared in this package, whose getters expose route
   * results, points, errors and flags.
   */
  private final Provider<RoutingResultSource> routingResultSourceProvider;

  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  public ParkingReducerFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<NavigationConfigSource> navigationConfigSourceProvider,
      Provider<RoutingResultSource> routingResultSourceProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.navigationConfigSourceProvider = navigationConfigSourceProvider;
    this.routingResultSourceProvider = routingResultSourceProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public ParkingReducer get() {
    // Every provider is queried per call, so reducers share a dependency only if its provider
    // returns the same object.
    return newInstance(storeDispatcherProvider.get(), navigationConfigSourceProvider.get(), routingResultSourceProvider.get(), navigationDataSourceProvider.get());
  }

  public static ParkingReducerFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<NavigationConfigSource> navigationConfigSourceProvider,
      Provider<RoutingResultSource> routingResultSourceProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    return new ParkingReducerFactory(storeDispatcherProvider, navigationConfigSourceProvider, routingResultSourceProvider, navigationDataSourceProvider);
  }

  /**
   * The four parameter types differ, so a reordering mistake is caught at compile time.
   */
  public static ParkingReducer newInstance(StoreDispatcher storeDispatcher,
      NavigationConfigSource navigationConfigSource, RoutingResultSource routingResultSource,
      NavigationDataSource navigationDataSource) {
    return new ParkingReducer(storeDispatcher, navigationConfigSource, routingResultSource, navigationDataSource);
  }
}
