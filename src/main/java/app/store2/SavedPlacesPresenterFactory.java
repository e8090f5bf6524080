package app.store2;

import C2.e_2;
import Ma.a_2;
import app.appstate.AppStateStore;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;
import app.util.BaladLogger;

/**
 * Builds a SavedPlacesPresenter from four dependencies: dispatcher, app state, navigation data and
 * a logger. The factory holds no presenter.
 */
public final class SavedPlacesPresenterFactory implements e_2<SavedPlacesPresenter> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  private final a_2<AppStateStore> appStateStoreProvider;

  private final a_2<NavigationDataSource> navigationDataSourceProvider;

  private final a_2<BaladLogger> baladLoggerProvider;

  public SavedPlacesPresenterFactory(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<AppStateStore> appStateStoreProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider,
      a_2<BaladLogger> baladLoggerProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.appStateStoreProvider = appStateStoreProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
    this.baladLoggerProvider = baladLoggerProvider;
  }

  @Override
  public SavedPlacesPresenter get() {
    // All four sources are re-read per call. Their order must match the presenter constructor,
    // with the logger last.
    return newInstance(storeDispatcherProvider.get(), appStateStoreProvider.get(), navigationDataSourceProvider.get(), baladLoggerProvider.get());
  }

  public static SavedPlacesPresenterFactory create(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<AppStateStore> appStateStoreProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider,
      a_2<BaladLogger> baladLoggerProvider) {
    return new SavedPlacesPresenterFactory(storeDispatcherProvider, appStateStoreProvider, navigationDataSourceProvider, baladLoggerProvider);
  }

  /**
   * Static path for callers that already hold every dependency. It does not touch the stored
   * sources.
   */
  public static SavedPlacesPresenter newInstance(StoreDispatcher storeDispatcher,
      AppStateStore appStateStore, NavigationDataSource navigationDataSource,
      BaladLogger baladLogger) {
    return new SavedPlacesPresenter(storeDispatcher, appStateStore, navigationDataSource, baladLogger);
  }
}
