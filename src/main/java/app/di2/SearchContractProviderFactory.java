/*
 * Supplies SearchContract by collecting a StoreDispatcher, an AppStateStore and a
 * NavigationDataSource from their providers and passing them to
 * InstanceBindings.provideSearchContract, which constructs a new SearchStore from them. Because
 * the module constructs on every call, each get() yields a distinct SearchStore unless something
 * caches the result. The three inputs may still be shared objects if their providers return the
 * same ones.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.appstate.AppStateStore;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;
import app.store2.SearchContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchContractProviderFactory implements dagger.internal.Factory<SearchContract> {
  private final InstanceBindings module;

  private final javax.inject.Provider<StoreDispatcher> storeProvider;

  private final javax.inject.Provider<AppStateStore> appStateProvider;

  private final javax.inject.Provider<NavigationDataSource> dataSourceProvider;

  public SearchContractProviderFactory(InstanceBindings module, javax.inject.Provider<StoreDispatcher> storeProvider,
      javax.inject.Provider<AppStateStore> appStateProvider, javax.inject.Provider<NavigationDataSource> dataSourceProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.appStateProvider = appStateProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchContract get() {
    // Providers are read in the order dispatcher, app state, data source, matching the SearchStore
    // constructor arguments.
    return provideSearchContract(module, storeProvider.get(), appStateProvider.get(), dataSourceProvider.get());
  }

  public static SearchContractProviderFactory create(InstanceBindings module,
      javax.inject.Provider<StoreDispatcher> storeProvider, javax.inject.Provider<AppStateStore> appStateProvider,
      javax.inject.Provider<NavigationDataSource> dataSourceProvider) {
    return new SearchContractProviderFactory(module, storeProvider, appStateProvider, dataSourceProvider);
  }

  public static SearchContract provideSearchContract(InstanceBindings module, StoreDispatcher store,
      AppStateStore appState, NavigationDataSource dataSource) {
    // The module returns the result of a constructor call, which is never null, so this check does
    // not fire for the module shown.
    return Preconditions.checkNotNullFromProvides(module.provideSearchContract(store, appState, dataSource));
  }
}
