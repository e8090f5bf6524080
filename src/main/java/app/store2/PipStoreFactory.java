/*
 * Creates PipStore objects; get() resolves the dispatcher provider on each call and newInstance
 * constructs a fresh store around the result.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class PipStoreFactory implements Factory<PipStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public PipStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PipStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PipStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new PipStoreFactory(storeDispatcherProvider);
  }

  /**
   * Builds the store directly from a dispatcher, bypassing providers.
   */
  public static PipStore newInstance(StoreDispatcher storeDispatcher) {
    return new PipStore(storeDispatcher);
  }
}
