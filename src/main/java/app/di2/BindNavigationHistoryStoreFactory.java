/*
 * Exposes NavigationHistoryRepositoryImpl as the NavigationHistoryStore binding. get() fetches the
 * implementation from provider and passes it, with module, to provideRepository. That method calls
 * NavigationBindingsModule.bindNavigationHistoryStore and throws a NullPointerException if the
 * result is null. The constructor and create only store their two arguments.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.core.NavigationHistoryStore;
import app.data.repository.NavigationHistoryRepositoryImpl;

public final class BindNavigationHistoryStoreFactory implements dagger.internal.Factory<NavigationHistoryStore> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<NavigationHistoryRepositoryImpl> provider;

  public BindNavigationHistoryStoreFactory(NavigationBindingsModule module,
      javax.inject.Provider<NavigationHistoryRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationHistoryStore provideRepository(NavigationBindingsModule instance,
      NavigationHistoryRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindNavigationHistoryStore(impl));
  }

  public static BindNavigationHistoryStoreFactory create(NavigationBindingsModule module,
      javax.inject.Provider<NavigationHistoryRepositoryImpl> provider) {
    return new BindNavigationHistoryStoreFactory(module, provider);
  }

  @Override
  public NavigationHistoryStore get() {
    // Each call goes through provider and the module anew; nothing is kept between calls.
    return provideRepository(module, provider.get());
  }
}
