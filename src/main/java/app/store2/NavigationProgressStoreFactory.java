/*
 * Produces NavigationProgressStore objects: get() obtains a dispatcher from the provider given at
 * construction and passes it to newInstance, which returns a new store on every call.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class NavigationProgressStoreFactory implements Factory<NavigationProgressStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public NavigationProgressStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public NavigationProgressStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static NavigationProgressStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new NavigationProgressStoreFactory(storeDispatcherProvider);
  }

  /**
   * Static so a store can be built from a dispatcher without a factory or provider.
   */
  public static NavigationProgressStore newInstance(StoreDispatcher storeDispatcher) {
    return new NavigationProgressStore(storeDispatcher);
  }
}
