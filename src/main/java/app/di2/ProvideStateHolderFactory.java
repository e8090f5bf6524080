/*
 * Exposes a LiveLocationStore as StateHolder by calling InstanceBindings.bindStateHolder with the
 * store its provider returns on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.LiveLocationStore;
import app.store2.StateHolder;

public final class ProvideStateHolderFactory implements Factory<StateHolder> {
  private final InstanceBindings module;

  /**
   * Provider of the LiveLocationStore; nothing is fetched from it until get() runs.
   */
  private final Provider<LiveLocationStore> storeProvider;

  public ProvideStateHolderFactory(InstanceBindings module, Provider<LiveLocationStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public StateHolder get() {
    return provide(module, storeProvider.get());
  }

  public static ProvideStateHolderFactory create(InstanceBindings module,
      Provider<LiveLocationStore> storeProvider) {
    return new ProvideStateHolderFactory(module, storeProvider);
  }

  /**
   * A null from bindStateHolder becomes a NullPointerException.
   */
  public static StateHolder provide(InstanceBindings instance, LiveLocationStore store) {
    return Preconditions.checkNotNullFromProvides(instance.bindStateHolder(store));
  }
}
