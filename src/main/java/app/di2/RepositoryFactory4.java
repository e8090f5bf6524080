package app.di2;

import dagger.internal.Preconditions;

import app.core.NavigationHistoryStore;
import app.data.repository.NavigationHistoryRepositoryImpl;

/**
 * Exposes the NavigationHistoryRepositoryImpl from provider as NavigationHistoryStore, via
 * NavigationBindingsModule.bindNavigationHistoryStore.
 */
public final class RepositoryFactory4 implements dagger.internal.Factory<NavigationHistoryStore> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<NavigationHistoryRepositoryImpl> provider;

  public RepositoryFactory4(NavigationBindingsModule module,
      javax.inject.Provider<NavigationHistoryRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationHistoryStore provideRepository(NavigationBindingsModule instance,
      NavigationHistoryRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindNavigationHistoryStore(impl));
  }

  public static RepositoryFactory4 create(NavigationBindingsModule module,
      javax.inject.Provider<NavigationHistoryRepositoryImpl> provider) {
    return new RepositoryFactory4(module, provider);
  }

  @Override
  public NavigationHistoryStore get() {
    return provideRepository(module, provider.get());
  }
}
