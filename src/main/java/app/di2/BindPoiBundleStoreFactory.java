/*
 * Converts a PoiBundleState into a PoiBundleStore through InstanceBindings.bindPoiBundleStore.
 * create() wraps the module and the state provider; get() takes a state from
 * scrollStateStoreProvider and hands it to the static provide(), so injected and direct callers go
 * through the same null check.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.store2.PoiBundleStore;
import app.store2.PoiBundleState;

/**
 * Exposes PoiBundleState as PoiBundleStore. The provider is resolved on each get(), and nothing
 * is kept here.
 */
public final class BindPoiBundleStoreFactory implements Factory<PoiBundleStore> {
  private final InstanceBindings module;

  /**
   * Supplies the PoiBundleState consumed by bindPoiBundleStore.
   */
  private final Provider<PoiBundleState> scrollStateStoreProvider;

  public BindPoiBundleStoreFactory(InstanceBindings module,
      Provider<PoiBundleState> scrollStateStoreProvider) {
    this.module = module;
    this.scrollStateStoreProvider = scrollStateStoreProvider;
  }

  @Override
  public PoiBundleStore get() {
    return provide(module, scrollStateStoreProvider.get());
  }

  public static BindPoiBundleStoreFactory create(InstanceBindings module,
      Provider<PoiBundleState> scrollStateStoreProvider) {
    return new BindPoiBundleStoreFactory(module, scrollStateStoreProvider);
  }

  public static PoiBundleStore provide(InstanceBindings module,
      PoiBundleState scrollStateStore) {
    // Throws NullPointerException if the binding returns null.
    return Preconditions.checkNotNull(module.bindPoiBundleStore(scrollStateStore));
  }
}
