package app.di2;

import C2.h_2;

import app.core.NavigationHistoryStore;
import app.data.repository.NavigationHistoryRepositoryImpl;

/**
 * Exposes the NavigationHistoryRepositoryImpl from provider as NavigationHistoryStore, via
 * NavigationBindingsModule.bindNavigationHistoryStore.
 */
public final class RepositoryFactory4 implements C2.e_2<NavigationHistoryStore> {
  private final NavigationBindingsModule module;

  private final Ma.a_2<NavigationHistoryRepositoryImpl> provider;

  public RepositoryFactory4(NavigationBindingsModule module,
      Ma.a_2<NavigationHistoryRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationHistoryStore provideRepository(NavigationBindingsModule instance,
      NavigationHistoryRepositoryImpl impl) {
    return h_2.e(instance.bindNavigationHistoryStore(impl));
  }

  public static RepositoryFactory4 create(NavigationBindingsModule module,
      Ma.a_2<NavigationHistoryRepositoryImpl> provider) {
    return new RepositoryFactory4(module, provider);
  }

  @Override
  public NavigationHistoryStore get() {
    return provideRepository(module, provider.get());
  }
}
