/*
 * Hands out AddPlaceStore objects: each get() pulls a dispatcher from the stored provider and
 * newInstance wraps it in a newly constructed store, so nothing is cached between calls.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class AddPlaceStoreFactory implements Factory<AddPlaceStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public AddPlaceStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public AddPlaceStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static AddPlaceStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new AddPlaceStoreFactory(storeDispatcherProvider);
  }

  /**
   * Static path for building the store straight from a dispatcher.
   */
  public static AddPlaceStore newInstance(StoreDispatcher storeDispatcher) {
    return new AddPlaceStore(storeDispatcher);
  }
}
