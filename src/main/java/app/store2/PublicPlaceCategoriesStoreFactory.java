/*
 * Supplies PublicPlaceCategoriesStore objects, the plural store, distinct from the
 * PublicPlaceCategoryStore a sibling factory makes; get() resolves the dispatcher provider each
 * time and newInstance constructs a new store.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class PublicPlaceCategoriesStoreFactory implements Factory<PublicPlaceCategoriesStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public PublicPlaceCategoriesStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PublicPlaceCategoriesStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PublicPlaceCategoriesStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new PublicPlaceCategoriesStoreFactory(storeDispatcherProvider);
  }

  /**
   * Static route to a store from an existing dispatcher.
   */
  public static PublicPlaceCategoriesStore newInstance(StoreDispatcher storeDispatcher) {
    return new PublicPlaceCategoriesStore(storeDispatcher);
  }
}
