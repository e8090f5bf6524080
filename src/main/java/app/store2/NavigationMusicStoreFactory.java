/*
 * Supplies NavigationMusicStore objects built from a dispatcher and a navigation data source. On
 * every get() both providers are resolved, dispatcher first, and newInstance passes the two values
 * to the store constructor in that order.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;

public final class NavigationMusicStoreFactory implements Factory<NavigationMusicStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  /**
   * Queried on each get(); whether stores share one data source depends on how this provider is
   * bound.
   */
  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  public NavigationMusicStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public NavigationMusicStore get() {
    return newInstance(storeDispatcherProvider.get(), navigationDataSourceProvider.get());
  }

  public static NavigationMusicStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    return new NavigationMusicStoreFactory(storeDispatcherProvider, navigationDataSourceProvider);
  }

  /**
   * Static entry taking the already-resolved dependencies, for building the store without
   * providers.
   */
  public static NavigationMusicStore newInstance(StoreDispatcher storeDispatcher,
      NavigationDataSource navigationDataSource) {
    return new NavigationMusicStore(storeDispatcher, navigationDataSource);
  }
}
