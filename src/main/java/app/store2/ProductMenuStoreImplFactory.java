package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a ProductMenuStoreImpl from storeDispatcherProvider. Nothing is cached here, so every
 * get() call constructs a new store.
 */
public final class ProductMenuStoreImplFactory implements e_2<ProductMenuStoreImpl> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public ProductMenuStoreImplFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public ProductMenuStoreImpl get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static ProductMenuStoreImplFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new ProductMenuStoreImplFactory(storeDispatcherProvider);
  }

  public static ProductMenuStoreImpl newInstance(StoreDispatcher storeDispatcher) {
    return new ProductMenuStoreImpl(storeDispatcher);
  }
}
