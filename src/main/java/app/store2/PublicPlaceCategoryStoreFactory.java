/*
 * Creates PublicPlaceCategoryStore objects, the singular store, not the plural
 * PublicPlaceCategoriesStore; get() fetches a dispatcher from its provider and newInstance builds
 * a fresh store around it.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class PublicPlaceCategoryStoreFactory implements Factory<PublicPlaceCategoryStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public PublicPlaceCategoryStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PublicPlaceCategoryStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PublicPlaceCategoryStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new PublicPlaceCategoryStoreFactory(storeDispatcherProvider);
  }

  /**
   * Builds the store without providers when a dispatcher is at hand.
   */
  public static PublicPlaceCategoryStore newInstance(StoreDispatcher storeDispatcher) {
    return new PublicPlaceCategoryStore(storeDispatcher);
  }
}
