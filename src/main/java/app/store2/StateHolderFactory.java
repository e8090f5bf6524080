/*
 * get() resolves the dispatcher provider and then the ServiceUrls provider on every call, and
 * newInstance passes both, in that order, to the DeepLinkStore constructor from the store package,
 * outside this one.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;
import app.maps.ServiceUrls;
import store.DeepLinkStore;

/**
 * Builds a DeepLinkStore from the dispatcher and the service URLs. A new holder is created on every
 * get().
 */
public final class StateHolderFactory implements Factory<DeepLinkStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  /**
   * Queried on each get(); stores share one ServiceUrls object only if this provider returns the
   * same one.
   */
  private final Provider<ServiceUrls> serviceUrlsProvider;

  public StateHolderFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ServiceUrls> serviceUrlsProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.serviceUrlsProvider = serviceUrlsProvider;
  }

  @Override
  public DeepLinkStore get() {
    return newInstance(storeDispatcherProvider.get(), serviceUrlsProvider.get());
  }

  public static StateHolderFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ServiceUrls> serviceUrlsProvider) {
    return new StateHolderFactory(storeDispatcherProvider, serviceUrlsProvider);
  }

  /**
   * Static entry for building the store from already-resolved dependencies.
   */
  public static DeepLinkStore newInstance(StoreDispatcher storeDispatcher,
      ServiceUrls serviceUrls) {
    return new DeepLinkStore(storeDispatcher, serviceUrls);
  }
}
