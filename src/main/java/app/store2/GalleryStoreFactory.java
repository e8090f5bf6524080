/*
 * Creates GalleryStore objects; get() resolves the dispatcher provider on each call and passes the
 * result to newInstance, which constructs a fresh store.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class GalleryStoreFactory implements Factory<GalleryStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public GalleryStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public GalleryStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static GalleryStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new GalleryStoreFactory(storeDispatcherProvider);
  }

  /**
   * Builds the store directly from a dispatcher, bypassing providers.
   */
  public static GalleryStore newInstance(StoreDispatcher storeDispatcher) {
    return new GalleryStore(storeDispatcher);
  }
}
