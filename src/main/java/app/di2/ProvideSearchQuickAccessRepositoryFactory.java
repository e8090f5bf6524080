package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.SearchQuickAccessRepository;
import app.data.repository.SearchRepositoryImpl3;

/**
 * Supplies SearchQuickAccessRepository by passing a SearchRepositoryImpl3 to the module's
 * bindSearchQuickAccessRepository.
 */
public final class ProvideSearchQuickAccessRepositoryFactory implements Factory<SearchQuickAccessRepository> {
  private final NavigationBindingsModule module;

  private final Provider<SearchRepositoryImpl3> implProvider;

  public ProvideSearchQuickAccessRepositoryFactory(NavigationBindingsModule module,
      Provider<SearchRepositoryImpl3> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Each call gets an impl from the provider and calls the module again; this class keeps nothing
   * between calls.
   */
  @Override
  public SearchQuickAccessRepository get() {
    return provide(module, implProvider.get());
  }

  public static ProvideSearchQuickAccessRepositoryFactory create(NavigationBindingsModule module,
      Provider<SearchRepositoryImpl3> implProvider) {
    return new ProvideSearchQuickAccessRepositoryFactory(module, implProvider);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static SearchQuickAccessRepository provide(NavigationBindingsModule instance,
      SearchRepositoryImpl3 impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindSearchQuickAccessRepository(impl));
  }
}
