package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a MissingPlaceStore from the dispatcher alone. Each get() call constructs a new store
 * instance.
 */
public final class MissingPlaceStoreFactory implements e_2<MissingPlaceStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public MissingPlaceStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public MissingPlaceStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static MissingPlaceStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new MissingPlaceStoreFactory(storeDispatcherProvider);
  }

  public static MissingPlaceStore newInstance(StoreDispatcher storeDispatcher) {
    return new MissingPlaceStore(storeDispatcher);
  }
}
