/*
 * Creates RouteProgressStore objects; each get() resolves the stored dispatcher provider and
 * passes the value to newInstance, which returns a freshly constructed store.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class RouteProgressStoreFactory implements Factory<RouteProgressStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public RouteProgressStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public RouteProgressStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static RouteProgressStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new RouteProgressStoreFactory(storeDispatcherProvider);
  }

  /**
   * Builds the store straight from a dispatcher, skipping providers.
   */
  public static RouteProgressStore newInstance(StoreDispatcher storeDispatcher) {
    return new RouteProgressStore(storeDispatcher);
  }
}
