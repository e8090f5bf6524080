/*
 * Creates ExploreFeedStore objects for injection; get() obtains a dispatcher from its provider
 * each time and passes it to newInstance, which returns a freshly constructed store.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class ExploreFeedStoreFactory implements Factory<ExploreFeedStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public ExploreFeedStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public ExploreFeedStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static ExploreFeedStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new ExploreFeedStoreFactory(storeDispatcherProvider);
  }

  /**
   * Usable without a factory instance when a dispatcher is already at hand.
   */
  public static ExploreFeedStore newInstance(StoreDispatcher storeDispatcher) {
    return new ExploreFeedStore(storeDispatcher);
  }
}
