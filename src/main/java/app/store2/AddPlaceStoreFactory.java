package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds an AddPlaceStore from the dispatcher alone. Nothing is cached, so every get() makes a new
 * store.
 */
public final class AddPlaceStoreFactory implements e_2<AddPlaceStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public AddPlaceStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public AddPlaceStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static AddPlaceStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new AddPlaceStoreFactory(storeDispatcherProvider);
  }

  public static AddPlaceStore newInstance(StoreDispatcher storeDispatcher) {
    return new AddPlaceStore(storeDispatcher);
  }
}
