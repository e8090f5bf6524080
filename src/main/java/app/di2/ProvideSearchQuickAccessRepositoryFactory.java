/*
 * Fetches a SearchQuickAccessRepositoryImpl from its provider at every get() and passes it to
 * NavigationBindingsModule, so the interface binding follows whatever the provider returns at that
 * time.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.SearchQuickAccessRepository;
import app.data.repository.SearchQuickAccessRepositoryImpl;

/**
 * Supplies SearchQuickAccessRepository by passing a SearchQuickAccessRepositoryImpl to the module's
 * bindSearchQuickAccessRepository.
 */
public final class ProvideSearchQuickAccessRepositoryFactory implements Factory<SearchQuickAccessRepository> {
  private final NavigationBindingsModule module;

  /**
   * Not called in the constructor; each get() makes exactly one call to it.
   */
  private final Provider<SearchQuickAccessRepositoryImpl> implProvider;

  public ProvideSearchQuickAccessRepositoryFactory(NavigationBindingsModule module,
      Provider<SearchQuickAccessRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SearchQuickAccessRepository get() {
    return provide(module, implProvider.get());
  }

  /**
   * Wraps the constructor only; the module and provider are stored, not used.
   */
  public static ProvideSearchQuickAccessRepositoryFactory create(NavigationBindingsModule module,
      Provider<SearchQuickAccessRepositoryImpl> implProvider) {
    return new ProvideSearchQuickAccessRepositoryFactory(module, implProvider);
  }

  /**
   * A null from bindSearchQuickAccessRepository raises NullPointerException instead of being
   * returned.
   */
  public static SearchQuickAccessRepository provide(NavigationBindingsModule instance,
      SearchQuickAccessRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindSearchQuickAccessRepository(impl));
  }
}
