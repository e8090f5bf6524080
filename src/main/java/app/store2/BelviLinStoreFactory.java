/*
 * Provides BelviLinStore objects by resolving the dispatcher provider inside get() and forwarding
 * the value to the static newInstance.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

/**
 * Builds a BelviLinStore from the dispatcher alone. A new store object results from every
 * get() call.
 */
public final class BelviLinStoreFactory implements Factory<BelviLinStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public BelviLinStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public BelviLinStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  /**
   * Equivalent to the public constructor; create only wraps it so callers can build the factory
   * from a provider.
   */
  public static BelviLinStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new BelviLinStoreFactory(storeDispatcherProvider);
  }

  public static BelviLinStore newInstance(StoreDispatcher storeDispatcher) {
    return new BelviLinStore(storeDispatcher);
  }
}
