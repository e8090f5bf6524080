package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;

/**
 * Builds a NavigationMusicStore from the dispatcher and navigation data. No instance is kept
 * between calls.
 */
public final class NavigationMusicStoreFactory implements e_2<NavigationMusicStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  private final a_2<NavigationDataSource> navigationDataSourceProvider;

  public NavigationMusicStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public NavigationMusicStore get() {
    // Both sources are read on each call, dispatcher first, matching the constructor's parameter
    // order.
    return newInstance(storeDispatcherProvider.get(), navigationDataSourceProvider.get());
  }

  public static NavigationMusicStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    return new NavigationMusicStoreFactory(storeDispatcherProvider, navigationDataSourceProvider);
  }

  public static NavigationMusicStore newInstance(StoreDispatcher storeDispatcher,
      NavigationDataSource navigationDataSource) {
    return new NavigationMusicStore(storeDispatcher, navigationDataSource);
  }
}
