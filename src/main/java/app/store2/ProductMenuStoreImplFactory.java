/*
 * Hands out the concrete ProductMenuStoreImpl class as its product type: get() resolves the
 * dispatcher provider on every call and newInstance passes it to the constructor, so each call
 * yields a new object.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class ProductMenuStoreImplFactory implements Factory<ProductMenuStoreImpl> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public ProductMenuStoreImplFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public ProductMenuStoreImpl get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static ProductMenuStoreImplFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new ProductMenuStoreImplFactory(storeDispatcherProvider);
  }

  /**
   * Builds the store directly from a dispatcher.
   */
  public static ProductMenuStoreImpl newInstance(StoreDispatcher storeDispatcher) {
    return new ProductMenuStoreImpl(storeDispatcher);
  }
}
