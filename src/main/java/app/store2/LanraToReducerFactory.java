package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;

/**
 * Builds a LanraToReducer from four dependencies. It keeps no built reducer, so repeated
 * get() calls never share one.
 */
public final class LanraToReducerFactory implements e_2<LanraToReducer> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  private final a_2<LanraToSource> lanraToSourceProvider;

  private final a_2<LanraToStore> lanraToStoreProvider;

  private final a_2<NavigationDataSource> navigationDataSourceProvider;

  public LanraToReducerFactory(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<LanraToSource> lanraToSourceProvider,
      a_2<LanraToStore> lanraToStoreProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.lanraToSourceProvider = lanraToSourceProvider;
    this.lanraToStoreProvider = lanraToStoreProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public LanraToReducer get() {
    // Arguments must stay in constructor order: dispatcher, report source, report store,
    // navigation data. Each source is read afresh per call.
    return newInstance(storeDispatcherProvider.get(), lanraToSourceProvider.get(), lanraToStoreProvider.get(), navigationDataSourceProvider.get());
  }

  public static LanraToReducerFactory create(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<LanraToSource> lanraToSourceProvider,
      a_2<LanraToStore> lanraToStoreProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    return new LanraToReducerFactory(storeDispatcherProvider, lanraToSourceProvider, lanraToStoreProvider, navigationDataSourceProvider);
  }

  /**
   * Static path for callers that already hold all four dependencies. It bypasses the stored
   * sources entirely.
   */
  public static LanraToReducer newInstance(StoreDispatcher storeDispatcher,
      LanraToSource lanraToSource, LanraToStore lanraToStore,
      NavigationDataSource navigationDataSource) {
    return new LanraToReducer(storeDispatcher, lanraToSource, lanraToStore, navigationDataSource);
  }
}
