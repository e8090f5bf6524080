package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.NavigationConfigSource;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;

/**
 * Builds a ParkingReducer from four dependencies, including navigation config and routing results.
 * This factory never holds a built reducer.
 */
public final class ParkingReducerFactory implements e_2<ParkingReducer> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  private final a_2<NavigationConfigSource> navigationConfigSourceProvider;

  private final a_2<RoutingResultSource> routingResultSourceProvider;

  private final a_2<NavigationDataSource> navigationDataSourceProvider;

  public ParkingReducerFactory(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<NavigationConfigSource> navigationConfigSourceProvider,
      a_2<RoutingResultSource> routingResultSourceProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.navigationConfigSourceProvider = navigationConfigSourceProvider;
    this.routingResultSourceProvider = routingResultSourceProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public ParkingReducer get() {
    // Order must match the constructor: dispatcher, navigation config, routing results, navigation
    // data. All four sources are queried on every call.
    return newInstance(storeDispatcherProvider.get(), navigationConfigSourceProvider.get(), routingResultSourceProvider.get(), navigationDataSourceProvider.get());
  }

  public static ParkingReducerFactory create(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<NavigationConfigSource> navigationConfigSourceProvider,
      a_2<RoutingResultSource> routingResultSourceProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    return new ParkingReducerFactory(storeDispatcherProvider, navigationConfigSourceProvider, routingResultSourceProvider, navigationDataSourceProvider);
  }

  /**
   * Static path taking ready dependencies directly, for callers that already hold them.
   */
  public static ParkingReducer newInstance(StoreDispatcher storeDispatcher,
      NavigationConfigSource navigationConfigSource, RoutingResultSource routingResultSource,
      NavigationDataSource navigationDataSource) {
    return new ParkingReducer(storeDispatcher, navigationConfigSource, routingResultSource, navigationDataSource);
  }
}
