package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds an ExploreSearchStore from the dispatcher alone. Every get() call returns a newly
 * constructed store.
 */
public final class ExploreSearchStoreFactory implements e_2<ExploreSearchStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public ExploreSearchStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public ExploreSearchStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static ExploreSearchStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new ExploreSearchStoreFactory(storeDispatcherProvider);
  }

  public static ExploreSearchStore newInstance(StoreDispatcher storeDispatcher) {
    return new ExploreSearchStore(storeDispatcher);
  }
}
