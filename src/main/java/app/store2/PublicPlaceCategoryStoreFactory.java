package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a PublicPlaceCategoryStore from the dispatcher alone. Each get() call creates a new
 * store. Do not confuse it with PublicPlaceCategoriesStore.
 */
public final class PublicPlaceCategoryStoreFactory implements e_2<PublicPlaceCategoryStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public PublicPlaceCategoryStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public PublicPlaceCategoryStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static PublicPlaceCategoryStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new PublicPlaceCategoryStoreFactory(storeDispatcherProvider);
  }

  public static PublicPlaceCategoryStore newInstance(StoreDispatcher storeDispatcher) {
    return new PublicPlaceCategoryStore(storeDispatcher);
  }
}
