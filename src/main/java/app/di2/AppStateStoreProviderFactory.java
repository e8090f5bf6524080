package app.di2;

import C2.h_2;

import app.appstate.AppStateStore;
import app.core.NavigationDataSource;
import app.core.StoreDispatcher;
import app.maps.ClientIds;

/**
 * Supplies AppStateStore from the dispatcher, data source and ClientIds. InstanceBindings reads
 * the client id out of ClientIds before creating the store.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppStateStoreProviderFactory implements C2.e_2<AppStateStore> {
  private final InstanceBindings module;

  private final Ma.a_2<StoreDispatcher> dispatcherProvider;

  private final Ma.a_2<NavigationDataSource> dataSourceProvider;

  private final Ma.a_2<ClientIds> clientIdsProvider;

  public AppStateStoreProviderFactory(InstanceBindings module, Ma.a_2<StoreDispatcher> dispatcherProvider,
      Ma.a_2<NavigationDataSource> dataSourceProvider, Ma.a_2<ClientIds> clientIdsProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.clientIdsProvider = clientIdsProvider;
  }

  @Override
  public AppStateStore get() {
    return provideAppStateStore(module, dispatcherProvider.get(), dataSourceProvider.get(), clientIdsProvider.get());
  }

  public static AppStateStoreProviderFactory create(InstanceBindings module,
      Ma.a_2<StoreDispatcher> dispatcherProvider,
      Ma.a_2<NavigationDataSource> dataSourceProvider,
      Ma.a_2<ClientIds> clientIdsProvider) {
    return new AppStateStoreProviderFactory(module, dispatcherProvider, dataSourceProvider, clientIdsProvider);
  }

  // Static so callers with resolved dependencies can create the store directly. The argument order
  // here matches InstanceBindings.provideAppStateStore.
  public static AppStateStore provideAppStateStore(InstanceBindings module, StoreDispatcher dispatcher,
      NavigationDataSource dataSource, ClientIds clientIds) {
    return h_2.e(module.provideAppStateStore(dispatcher, dataSource, clientIds));
  }
}
