package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a PublicPlaceCategoriesStore from the dispatcher alone. Each get() call creates a new
 * store. Do not confuse it with PublicPlaceCategoryStore.
 */
public final class PublicPlaceCategoriesStoreFactory implements e_2<PublicPlaceCategoriesStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public PublicPlaceCategoriesStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PublicPlaceCategoriesStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PublicPlaceCategoriesStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new PublicPlaceCategoriesStoreFactory(storeDispatcherProvider);
  }

  public static PublicPlaceCategoriesStore newInstance(StoreDispatcher storeDispatcher) {
    return new PublicPlaceCategoriesStore(storeDispatcher);
  }
}
