/*
 * Produces RoutePreviewStore objects: get() obtains a dispatcher from the provider given at
 * construction and newInstance constructs a new store around it on every call.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class RoutePreviewStoreFactory implements Factory<RoutePreviewStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public RoutePreviewStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public RoutePreviewStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static RoutePreviewStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new RoutePreviewStoreFactory(storeDispatcherProvider);
  }

  /**
   * Static so a store can be built from a dispatcher without this factory.
   */
  public static RoutePreviewStore newInstance(StoreDispatcher storeDispatcher) {
    return new RoutePreviewStore(storeDispatcher);
  }
}
