package app.store2;

import C2.e_2;
import Ma.a_2;
import app.appstate.AppStateStore;
import app.core.StoreDispatcher;

/**
 * Builds an ExploreListingsReducer that needs both the dispatcher and the app state store. It
 * caches nothing itself.
 */
public final class ExploreListingsReducerFactory implements e_2<ExploreListingsReducer> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  private final a_2<AppStateStore> appStateStoreProvider;

  public ExploreListingsReducerFactory(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<AppStateStore> appStateStoreProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.appStateStoreProvider = appStateStoreProvider;
  }

  @Override
  public ExploreListingsReducer get() {
    // Dispatcher then app state, as the constructor expects. Both sources are consulted on every
    // call.
    return newInstance(storeDispatcherProvider.get(), appStateStoreProvider.get());
  }

  public static ExploreListingsReducerFactory create(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<AppStateStore> appStateStoreProvider) {
    return new ExploreListingsReducerFactory(storeDispatcherProvider, appStateStoreProvider);
  }

  public static ExploreListingsReducer newInstance(StoreDispatcher storeDispatcher,
      AppStateStore appStateStore) {
    return new ExploreListingsReducer(storeDispatcher, appStateStore);
  }
}
