/*
 * Maps an IndoorStore to the IndoorDataProvider type by calling
 * InstanceBindings.bindIndoorDataProvider with the store its provider returns on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.IndoorDataProvider;
import app.store2.IndoorStore;

public final class ProvideIndoorDataProviderFactory implements Factory<IndoorDataProvider> {
  private final InstanceBindings module;

  private final Provider<IndoorStore> storeProvider;

  /**
   * Stores the module and provider only; nothing is resolved until get() runs.
   */
  public ProvideIndoorDataProviderFactory(InstanceBindings module, Provider<IndoorStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public IndoorDataProvider get() {
    return provide(module, storeProvider.get());
  }

  public static ProvideIndoorDataProviderFactory create(InstanceBindings module,
      Provider<IndoorStore> storeProvider) {
    return new ProvideIndoorDataProviderFactory(module, storeProvider);
  }

  /**
   * checkNotNullFromProvides turns any null from bindIndoorDataProvider into a
   * NullPointerException.
   */
  public static IndoorDataProvider provide(InstanceBindings instance, IndoorStore store) {
    return Preconditions.checkNotNullFromProvides(instance.bindIndoorDataProvider(store));
  }
}
