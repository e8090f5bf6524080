package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a PoiSearchStore from the dispatcher alone. Each get() call returns a distinct, newly
 * constructed store.
 */
public final class PoiSearchStoreFactory implements e_2<PoiSearchStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public PoiSearchStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PoiSearchStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PoiSearchStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new PoiSearchStoreFactory(storeDispatcherProvider);
  }

  public static PoiSearchStore newInstance(StoreDispatcher storeDispatcher) {
    return new PoiSearchStore(storeDispatcher);
  }
}
