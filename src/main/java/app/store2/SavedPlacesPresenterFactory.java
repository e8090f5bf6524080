/*
 * Supplies SavedPlacesPresenter objects built from a dispatcher, an AppStateStore, a navigation
 * data source and a logger. get() resolves the four providers left to right on every call, and
 * newInstance hands the values to the presenter constructor in that same order, so a new presenter
 * results each time.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.appstate.AppStateStore;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;
import app.util.BaladLogger;

public final class SavedPlacesPresenterFactory implements Factory<SavedPlacesPresenter> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<AppStateStore> appStateStoreProvider;

  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  /**
   * Resolved last in get(), after the three state and data providers.
   */
  private final Provider<BaladLogger> baladLoggerProvider;

  public SavedPlacesPresenterFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<AppStateStore> appStateStoreProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider,
      Provider<BaladLogger> baladLoggerProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.appStateStoreProvider = appStateStoreProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
    this.baladLoggerProvider = baladLoggerProvider;
  }

  @Override
  public SavedPlacesPresenter get() {
    // Providers are queried per call; presenters share a dependency only when its provider returns
    // the same object.
    return newInstance(storeDispatcherProvider.get(), appStateStoreProvider.get(), navigationDataSourceProvider.get(), baladLoggerProvider.get());
  }

  public static SavedPlacesPresenterFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<AppStateStore> appStateStoreProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider,
      Provider<BaladLogger> baladLoggerProvider) {
    return new SavedPlacesPresenterFactory(storeDispatcherProvider, appStateStoreProvider, navigationDataSourceProvider, baladLoggerProvider);
  }

  /**
   * All four parameter types differ, so reordering them here or at the constructor fails to
   * compile rather than miswiring.
   */
  public static SavedPlacesPresenter newInstance(StoreDispatcher storeDispatcher,
      AppStateStore appStateStore, NavigationDataSource navigationDataSource,
      BaladLogger baladLogger) {
    return new SavedPlacesPresenter(storeDispatcher, appStateStore, navigationDataSource, baladLogger);
  }
}
