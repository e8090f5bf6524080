package app.di2;

import app.store2.NavigationEventStore;
import app.store2.LanraToReducer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for NavigationEventStore, built from a LanraToReducer. The reducer is
 * fetched from its Provider on every get(), and no instance is held here.
 */
public final class ResultRepoProvider implements Factory<NavigationEventStore> {
  private final InstanceBindings module;

  private final Provider<LanraToReducer> provider;

  public ResultRepoProvider(
      InstanceBindings module, Provider<LanraToReducer> provider)
  {
    this.module = module;
    this.provider = provider;
  }

  public static ResultRepoProvider create(
      InstanceBindings module, Provider<LanraToReducer> provider) {
    return new ResultRepoProvider(module, provider);
  }

  public static NavigationEventStore provide(InstanceBindings module, LanraToReducer reducer) {
    return Preconditions.checkNotNullFromProvides(module.provideNavigationEventStore(reducer));
  }

  @Override
  public NavigationEventStore get() {
    return provide(module, provider.get());
  }
}
