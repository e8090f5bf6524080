package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds an ExploreFeedStore from the dispatcher alone. A new store is created on every get(),
 * never reused.
 */
public final class ExploreFeedStoreFactory implements e_2<ExploreFeedStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public ExploreFeedStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public ExploreFeedStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static ExploreFeedStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new ExploreFeedStoreFactory(storeDispatcherProvider);
  }

  public static ExploreFeedStore newInstance(StoreDispatcher storeDispatcher) {
    return new ExploreFeedStore(storeDispatcher);
  }
}
