/*
 * Exposes a MapLayersStore as LayersContract by passing the store from its provider to
 * InstanceBindings.bindLayersContract on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.LayersContract;
import app.store2.MapLayersStore;

public final class ProvideLayersContractFactory implements Factory<LayersContract> {
  private final InstanceBindings module;

  private final Provider<MapLayersStore> storeProvider;

  public ProvideLayersContractFactory(InstanceBindings module, Provider<MapLayersStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public LayersContract get() {
    // No result is cached here, so each call reaches both the provider and the module method.
    return provide(module, storeProvider.get());
  }

  public static ProvideLayersContractFactory create(InstanceBindings module,
      Provider<MapLayersStore> storeProvider) {
    return new ProvideLayersContractFactory(module, storeProvider);
  }

  /**
   * A null from bindLayersContract raises NullPointerException inside checkNotNullFromProvides.
   */
  public static LayersContract provide(InstanceBindings instance, MapLayersStore store) {
    return Preconditions.checkNotNullFromProvides(instance.bindLayersContract(store));
  }
}
