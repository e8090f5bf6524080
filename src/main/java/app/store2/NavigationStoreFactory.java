package app.store2;

import C2.e_2;
import Ma.a_2;
import app.appstate.AppStateStore;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;

/**
 * Builds a NavigationStore. The factory holds only the three sources and no instance, so each
 * get() returns a newly constructed store.
 */
public final class NavigationStoreFactory implements e_2<NavigationStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  private final a_2<AppStateStore> appStateStoreProvider;

  private final a_2<NavigationDataSource> navigationDataSourceProvider;

  public NavigationStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<AppStateStore> appStateStoreProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.appStateStoreProvider = appStateStoreProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public NavigationStore get() {
    // All three sources are queried again on every call. Their values go to the constructor in
    // dispatcher, app state, navigation data order.
    return newInstance(storeDispatcherProvider.get(), appStateStoreProvider.get(), navigationDataSourceProvider.get());
  }

  public static NavigationStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<AppStateStore> appStateStoreProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    return new NavigationStoreFactory(storeDispatcherProvider, appStateStoreProvider, navigationDataSourceProvider);
  }

  public static NavigationStore newInstance(StoreDispatcher storeDispatcher,
      AppStateStore appStateStore, NavigationDataSource navigationDataSource) {
    return new NavigationStore(storeDispatcher, appStateStore, navigationDataSource);
  }
}
