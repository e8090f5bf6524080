/*
 * Assembles LanraToReducer objects from a dispatcher, a LanraToSource, a LanraToStore and a
 * navigation data source. get() resolves the four providers left to right on every call and passes
 * the values to newInstance in that same order, which is also the reducer constructor's order.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;

/**
 * Builds a LanraToReducer from four dependencies. It keeps no built reducer, so repeated
 * get() calls never share one.
 */
public final class LanraToReducerFactory implements Factory<LanraToReducer> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<LanraToSource> lanraToSourceProvider;

  /**
   * ReportingStoreFactory in this package is a Factory<LanraToStore>, and a Factory is a Provider,
   * so it can fill this slot.
   */
  private final Provider<LanraToStore> lanraToStoreProvider;

  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  public LanraToReducerFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<LanraToSource> lanraToSourceProvider,
      Provider<LanraToStore> lanraToStoreProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.lanraToSourceProvider = lanraToSourceProvider;
    this.lanraToStoreProvider = lanraToStoreProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public LanraToReducer get() {
    // All four providers are queried on every call, so providers that build new objects give each
    // reducer its own source and store.
    return newInstance(storeDispatcherProvider.get(), lanraToSourceProvider.get(), lanraToStoreProvider.get(), navigationDataSourceProvider.get());
  }

  public static LanraToReducerFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<LanraToSource> lanraToSourceProvider,
      Provider<LanraToStore> lanraToStoreProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    return new LanraToReducerFactory(storeDispatcherProvider, lanraToSourceProvider, lanraToStoreProvider, navigationDataSourceProvider);
  }

  /**
   * Each parameter has a distinct type, so a reordering slip here is caught at compile time.
   */
  public static LanraToReducer newInstance(StoreDispatcher storeDispatcher,
      LanraToSource lanraToSource, LanraToStore lanraToStore,
      NavigationDataSource navigationDataSource) {
    return new LanraToReducer(storeDispatcher, lanraToSource, lanraToStore, navigationDataSource);
  }
}
