package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a GalleryStore from the dispatcher alone. Each get() call constructs a separate store
 * instance.
 */
public final class GalleryStoreFactory implements e_2<GalleryStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public GalleryStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public GalleryStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static GalleryStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new GalleryStoreFactory(storeDispatcherProvider);
  }

  public static GalleryStore newInstance(StoreDispatcher storeDispatcher) {
    return new GalleryStore(storeDispatcher);
  }
}
