package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a BelviLinStore from the dispatcher alone. A new store object results from every
 * get() call.
 */
public final class BelviLinStoreFactory implements e_2<BelviLinStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public BelviLinStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public BelviLinStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static BelviLinStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new BelviLinStoreFactory(storeDispatcherProvider);
  }

  public static BelviLinStore newInstance(StoreDispatcher storeDispatcher) {
    return new BelviLinStore(storeDispatcher);
  }
}
