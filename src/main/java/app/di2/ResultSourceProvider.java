/*
 * Supplies a BStateProvider. get() asks provider for a NavigationStoreImpl and hands it to
 * InstanceBindings.provideBStateProvider via provide(), so the result is whatever that module
 * method returns for the store; nothing is cached here.
 */
package app.di2;

import app.store2.BStateProvider;
import app.store2.NavigationStoreImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResultSourceProvider implements Factory<BStateProvider> {
  private final InstanceBindings module;

  private final Provider<NavigationStoreImpl> provider;

  public ResultSourceProvider(
      InstanceBindings module, Provider<NavigationStoreImpl> provider)
  {
    this.module = module;
    this.provider = provider;
  }

  public static ResultSourceProvider create(InstanceBindings module, Provider<NavigationStoreImpl> provider) {
    return new ResultSourceProvider(module, provider);
  }

  public static BStateProvider provide(InstanceBindings module, NavigationStoreImpl store) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideBStateProvider(store));
  }

  @Override
  public BStateProvider get() {
    return provide(module, provider.get());
  }
}
