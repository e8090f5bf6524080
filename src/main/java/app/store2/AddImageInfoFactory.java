/*
 * Supplies PoiImageUploadStore objects for injection: get() asks the held provider for a
 * dispatcher and passes it to newInstance, which calls the store constructor.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

/**
 * Builds a PoiImageUploadStore from the dispatcher alone. Each get() call creates a separate instance.
 */
public final class AddImageInfoFactory implements Factory<PoiImageUploadStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public AddImageInfoFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PoiImageUploadStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static AddImageInfoFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new AddImageInfoFactory(storeDispatcherProvider);
  }

  /**
   * Static, so code holding a dispatcher can build the store directly without creating this
   * factory or any provider.
   */
  public static PoiImageUploadStore newInstance(StoreDispatcher storeDispatcher) {
    return new PoiImageUploadStore(storeDispatcher);
  }
}
