/*
 * Exposes a DeepLinkStore as IStateProvider, using the module method bindDeepLinkContract. get()
 * resolves the store and delegates to the static provide() on every call, and direct callers
 * holding a store can use provide() themselves.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.store2.DeepLinkStore;
import app.store2.IStateProvider;

public final class BindStateProviderFactory implements Factory<IStateProvider> {
  private final InstanceBindings module;

  private final Provider<DeepLinkStore> deepLinkStoreProvider;

  public BindStateProviderFactory(InstanceBindings module,
      Provider<DeepLinkStore> deepLinkStoreProvider) {
    this.module = module;
    this.deepLinkStoreProvider = deepLinkStoreProvider;
  }

  @Override
  public IStateProvider get() {
    // Each call repeats the provider lookup; nothing is cached.
    return provide(module, deepLinkStoreProvider.get());
  }

  public static BindStateProviderFactory create(InstanceBindings module,
      Provider<DeepLinkStore> deepLinkStoreProvider) {
    return new BindStateProviderFactory(module, deepLinkStoreProvider);
  }

  public static IStateProvider provide(InstanceBindings module,
      DeepLinkStore deepLinkStore) {
    // The module result is null-checked, throwing NullPointerException on null.
    return Preconditions.checkNotNull(module.bindDeepLinkContract(deepLinkStore));
  }
}
