/*
 * Supplies NavigationStore objects. The factory holds three providers, for a dispatcher, an
 * AppStateStore and a navigation data source, and get() resolves all three in that order on every
 * call before handing the values to newInstance, which constructs the store.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.appstate.AppStateStore;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;

public final class NavigationStoreFactory implements Factory<NavigationStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  /**
   * Resolved between the dispatcher and the navigation data source within each get().
   */
  private final Provider<AppStateStore> appStateStoreProvider;

  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  public NavigationStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<AppStateStore> appStateStoreProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.appStateStoreProvider = appStateStoreProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public NavigationStore get() {
    return newInstance(storeDispatcherProvider.get(), appStateStoreProvider.get(), navigationDataSourceProvider.get());
  }

  public static NavigationStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<AppStateStore> appStateStoreProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    return new NavigationStoreFactory(storeDispatcherProvider, appStateStoreProvider, navigationDataSourceProvider);
  }

  /**
   * Static entry with the same three parameters that get() supplies, for use without providers.
   */
  public static NavigationStore newInstance(StoreDispatcher storeDispatcher,
      AppStateStore appStateStore, NavigationDataSource navigationDataSource) {
    return new NavigationStore(storeDispatcher, navigationDataSource);
  }
}
