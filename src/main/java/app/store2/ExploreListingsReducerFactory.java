/*
 * Supplies ExploreListingsReducer objects built from a dispatcher and an AppStateStore. get()
 * resolves both providers on every call, the dispatcher first because Java evaluates arguments
 * left to right, and newInstance passes them to the reducer constructor.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.appstate.AppStateStore;
import app.core.StoreDispatcher;

public final class ExploreListingsReducerFactory implements Factory<ExploreListingsReducer> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  /**
   * Resolved after the dispatcher provider within each get().
   */
  private final Provider<AppStateStore> appStateStoreProvider;

  public ExploreListingsReducerFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<AppStateStore> appStateStoreProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.appStateStoreProvider = appStateStoreProvider;
  }

  @Override
  public ExploreListingsReducer get() {
    return newInstance(storeDispatcherProvider.get(), appStateStoreProvider.get());
  }

  public static ExploreListingsReducerFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<AppStateStore> appStateStoreProvider) {
    return new ExploreListingsReducerFactory(storeDispatcherProvider, appStateStoreProvider);
  }

  /**
   * Parameter order matches the reducer constructor: dispatcher, then app state store; the types
   * differ, so a swap fails to compile.
   */
  public static ExploreListingsReducer newInstance(StoreDispatcher storeDispatcher,
      AppStateStore appStateStore) {
    return new ExploreListingsReducer(storeDispatcher, appStateStore);
  }
}
