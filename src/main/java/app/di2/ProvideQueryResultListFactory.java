/*
 * Supplies an OfflineContract: each get() reads an OfflineDownloadStore from its provider and
 * passes it to InstanceBindings.provideOfflineContract, whose result is returned after a null
 * check. No result is stored, so reuse depends on the store provider and the module.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.store2.OfflineContract;
import app.store2.OfflineDownloadStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideQueryResultListFactory implements Factory<OfflineContract> {
  private final InstanceBindings module;

  private final Provider<OfflineDownloadStore> provider;

  public ProvideQueryResultListFactory(InstanceBindings module,
      Provider<OfflineDownloadStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OfflineContract get() {
    return provideQueryResultList(module, provider.get());
  }

  public static ProvideQueryResultListFactory create(InstanceBindings module,
      Provider<OfflineDownloadStore> provider) {
    return new ProvideQueryResultListFactory(module, provider);
  }

  public static OfflineContract provideQueryResultList(InstanceBindings module,
      OfflineDownloadStore store) {
    // A null contract from the module causes a NullPointerException rather than a null injection.
    return Preconditions.checkNotNullFromProvides(module.provideOfflineContract(store));
  }
}
