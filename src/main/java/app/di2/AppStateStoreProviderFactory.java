/*
 * Assembles the AppStateStore from three dependencies, a StoreDispatcher, a NavigationDataSource
 * and ClientIds, each read from its own provider at get() time.
 * InstanceBindings.provideAppStateStore does the real work: it hands the dispatcher, the data
 * source and the client id to AppNavigationController.getInstance. Whether repeated calls yield
 * one store depends on getInstance, not on this factory.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.appstate.AppStateStore;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;
import app.maps.ClientIds;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStateStoreProviderFactory implements dagger.internal.Factory<AppStateStore> {
  private final InstanceBindings module;

  private final javax.inject.Provider<StoreDispatcher> dispatcherProvider;

  private final javax.inject.Provider<NavigationDataSource> dataSourceProvider;

  private final javax.inject.Provider<ClientIds> clientIdsProvider;

  public AppStateStoreProviderFactory(InstanceBindings module, javax.inject.Provider<StoreDispatcher> dispatcherProvider,
      javax.inject.Provider<NavigationDataSource> dataSourceProvider, javax.inject.Provider<ClientIds> clientIdsProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.clientIdsProvider = clientIdsProvider;
  }

  @Override
  public AppStateStore get() {
    // The three providers are called in argument order (dispatcher, then data source, then client
    // ids) before the module method runs.
    return provideAppStateStore(module, dispatcherProvider.get(), dataSourceProvider.get(), clientIdsProvider.get());
  }

  public static AppStateStoreProviderFactory create(InstanceBindings module,
      javax.inject.Provider<StoreDispatcher> dispatcherProvider,
      javax.inject.Provider<NavigationDataSource> dataSourceProvider,
      javax.inject.Provider<ClientIds> clientIdsProvider) {
    return new AppStateStoreProviderFactory(module, dispatcherProvider, dataSourceProvider, clientIdsProvider);
  }

  public static AppStateStore provideAppStateStore(InstanceBindings module, StoreDispatcher dispatcher,
      NavigationDataSource dataSource, ClientIds clientIds) {
    // A null return from getInstance surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAppStateStore(dispatcher, dataSource, clientIds));
  }
}
