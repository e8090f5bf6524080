package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;
import app.maps.ServiceUrls;

/**
 * Builds a StateHolder from the dispatcher and the service URLs. A new holder is created on every
 * get().
 */
public final class StateHolderFactory implements e_2<StateHolder> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  private final a_2<ServiceUrls> serviceUrlsProvider;

  public StateHolderFactory(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<ServiceUrls> serviceUrlsProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.serviceUrlsProvider = serviceUrlsProvider;
  }

  @Override
  public StateHolder get() {
    // Both sources are read each call, dispatcher first, then service URLs.
    return newInstance(storeDispatcherProvider.get(), serviceUrlsProvider.get());
  }

  public static StateHolderFactory create(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<ServiceUrls> serviceUrlsProvider) {
    return new StateHolderFactory(storeDispatcherProvider, serviceUrlsProvider);
  }

  public static StateHolder newInstance(StoreDispatcher storeDispatcher,
      ServiceUrls serviceUrls) {
    return new StateHolder(storeDispatcher, serviceUrls);
  }
}
