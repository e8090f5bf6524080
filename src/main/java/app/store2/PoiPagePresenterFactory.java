/*
 * Supplies PoiPagePresenter objects built from a dispatcher and a navigation data source. On each
 * get() both providers are resolved, dispatcher first, and newInstance passes them to the
 * presenter constructor in that order, yielding a new presenter per call.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;

public final class PoiPagePresenterFactory implements Factory<PoiPagePresenter> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  /**
   * Resolved second in get(); whether presenters share one data source depends on this provider.
   */
  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  public PoiPagePresenterFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public PoiPagePresenter get() {
    return newInstance(storeDispatcherProvider.get(), navigationDataSourceProvider.get());
  }

  public static PoiPagePresenterFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    return new PoiPagePresenterFactory(storeDispatcherProvider, navigationDataSourceProvider);
  }

  /**
   * Static entry for building a presenter from already-resolved dependencies.
   */
  public static PoiPagePresenter newInstance(StoreDispatcher storeDispatcher,
      NavigationDataSource navigationDataSource) {
    return new PoiPagePresenter(storeDispatcher, navigationDataSource);
  }
}
