package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a RoutePreviewStore from the dispatcher alone. Every get() call returns a newly
 * constructed store.
 */
public final class RoutePreviewStoreFactory implements e_2<RoutePreviewStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public RoutePreviewStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public RoutePreviewStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static RoutePreviewStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new RoutePreviewStoreFactory(storeDispatcherProvider);
  }

  public static RoutePreviewStore newInstance(StoreDispatcher storeDispatcher) {
    return new RoutePreviewStore(storeDispatcher);
  }
}
