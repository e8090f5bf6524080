/*
 * Produces MissingPlaceStore objects: get() resolves the single dispatcher provider each time and
 * newInstance constructs a new store from it, so this factory shares no store.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class MissingPlaceStoreFactory implements Factory<MissingPlaceStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public MissingPlaceStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public MissingPlaceStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static MissingPlaceStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new MissingPlaceStoreFactory(storeDispatcherProvider);
  }

  /**
   * Builds the store straight from a dispatcher, skipping the provider.
   */
  public static MissingPlaceStore newInstance(StoreDispatcher storeDispatcher) {
    return new MissingPlaceStore(storeDispatcher);
  }
}
