package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a PipStore from the dispatcher alone. No instance is retained, so each get() makes a new
 * one.
 */
public final class PipStoreFactory implements e_2<PipStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public PipStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PipStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PipStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new PipStoreFactory(storeDispatcherProvider);
  }

  public static PipStore newInstance(StoreDispatcher storeDispatcher) {
    return new PipStore(storeDispatcher);
  }
}
