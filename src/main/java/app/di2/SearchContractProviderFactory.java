package app.di2;

import C2.h_2;

import app.appstate.AppStateStore;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;
import app.store2.SearchContract;

/**
 * Supplies SearchContract from the dispatcher, app state and data source.
 * InstanceBindings.provideSearchContract constructs a new SearchContractImpl from them.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchContractProviderFactory implements C2.e_2<SearchContract> {
  private final InstanceBindings module;

  private final Ma.a_2<StoreDispatcher> storeProvider;

  private final Ma.a_2<AppStateStore> appStateProvider;

  private final Ma.a_2<NavigationDataSource> dataSourceProvider;

  public SearchContractProviderFactory(InstanceBindings module, Ma.a_2<StoreDispatcher> storeProvider,
      Ma.a_2<AppStateStore> appStateProvider, Ma.a_2<NavigationDataSource> dataSourceProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.appStateProvider = appStateProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchContract get() {
    return provideSearchContract(module, storeProvider.get(), appStateProvider.get(), dataSourceProvider.get());
  }

  public static SearchContractProviderFactory create(InstanceBindings module,
      Ma.a_2<StoreDispatcher> storeProvider, Ma.a_2<AppStateStore> appStateProvider,
      Ma.a_2<NavigationDataSource> dataSourceProvider) {
    return new SearchContractProviderFactory(module, storeProvider, appStateProvider, dataSourceProvider);
  }

  // Static so callers holding resolved dependencies can build the contract without a factory.
  public static SearchContract provideSearchContract(InstanceBindings module, StoreDispatcher store,
      AppStateStore appState, NavigationDataSource dataSource) {
    return h_2.e(module.provideSearchContract(store, appState, dataSource));
  }
}
