package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;

/**
 * Builds a PoiPagePresenter from the dispatcher and navigation data. No presenter is cached, so
 * each get() creates one.
 */
public final class PoiPagePresenterFactory implements e_2<PoiPagePresenter> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  private final a_2<NavigationDataSource> navigationDataSourceProvider;

  public PoiPagePresenterFactory(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public PoiPagePresenter get() {
    // Sources are read each time. The order dispatcher, navigation data must match the presenter
    // constructor.
    return newInstance(storeDispatcherProvider.get(), navigationDataSourceProvider.get());
  }

  public static PoiPagePresenterFactory create(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    return new PoiPagePresenterFactory(storeDispatcherProvider, navigationDataSourceProvider);
  }

  public static PoiPagePresenter newInstance(StoreDispatcher storeDispatcher,
      NavigationDataSource navigationDataSource) {
    return new PoiPagePresenter(storeDispatcher, navigationDataSource);
  }
}
