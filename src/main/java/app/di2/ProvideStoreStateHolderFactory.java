/*
 * Supplies StoreStateHolder by handing an ExploreListingsReducer from its provider to
 * InstanceBindings.bindStoreStateHolder on every get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.ExploreListingsReducer;
import app.store2.StoreStateHolder;

public final class ProvideStoreStateHolderFactory implements Factory<StoreStateHolder> {
  private final InstanceBindings module;

  /**
   * Provider of the ExploreListingsReducer passed to bindStoreStateHolder as store; it is asked
   * once per get().
   */
  private final Provider<ExploreListingsReducer> storeProvider;

  public ProvideStoreStateHolderFactory(InstanceBindings module,
      Provider<ExploreListingsReducer> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public StoreStateHolder get() {
    return provide(module, storeProvider.get());
  }

  public static ProvideStoreStateHolderFactory create(InstanceBindings module,
      Provider<ExploreListingsReducer> storeProvider) {
    return new ProvideStoreStateHolderFactory(module, storeProvider);
  }

  /**
   * Throws NullPointerException if bindStoreStateHolder returns null.
   */
  public static StoreStateHolder provide(InstanceBindings instance, ExploreListingsReducer store) {
    return Preconditions.checkNotNullFromProvides(instance.bindStoreStateHolder(store));
  }
}
