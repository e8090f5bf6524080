/*
 * Hands out a ContributionsStore by resolving a ContributeStore from its provider and passing it
 * through InstanceBindings.bindContributionsStore. create() builds the factory, and get() resolves
 * the dependency and delegates to the static provide(), which callers already holding a
 * ContributeStore can also use directly.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.store2.ContributeStore;
import app.store2.ContributionsStore;

public final class BindContributionsStoreFactory implements Factory<ContributionsStore> {
  private final InstanceBindings module;

  private final Provider<ContributeStore> contributeStoreProvider;

  public BindContributionsStoreFactory(InstanceBindings module,
      Provider<ContributeStore> contributeStoreProvider) {
    this.module = module;
    this.contributeStoreProvider = contributeStoreProvider;
  }

  @Override
  public ContributionsStore get() {
    // Resolves the provider on every call; no result is cached here.
    return provide(module, contributeStoreProvider.get());
  }

  public static BindContributionsStoreFactory create(InstanceBindings module,
      Provider<ContributeStore> contributeStoreProvider) {
    return new BindContributionsStoreFactory(module, contributeStoreProvider);
  }

  public static ContributionsStore provide(InstanceBindings module,
      ContributeStore contributeStore) {
    // checkNotNull throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.bindContributionsStore(contributeStore));
  }
}
