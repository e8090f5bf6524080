/*
 * Resolves SearchBundleRepository by fetching a SearchBundleRepositoryImpl on every get(), giving
 * it to NavigationBindingsModule and returning the module's result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.SearchBundleRepository;
import app.data.repository.SearchBundleRepositoryImpl;

/**
 * Supplies SearchBundleRepository by passing a SearchBundleRepositoryImpl to the module's
 * bindSearchBundleRepository.
 */
public final class ProvideSearchBundleRepositoryFactory implements Factory<SearchBundleRepository> {
  private final NavigationBindingsModule module;

  /**
   * The constructor stores this without querying it, so the implementation is looked up only when
   * get() runs.
   */
  private final Provider<SearchBundleRepositoryImpl> implProvider;

  public ProvideSearchBundleRepositoryFactory(NavigationBindingsModule module,
      Provider<SearchBundleRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SearchBundleRepository get() {
    return provide(module, implProvider.get());
  }

  public static ProvideSearchBundleRepositoryFactory create(NavigationBindingsModule module,
      Provider<SearchBundleRepositoryImpl> implProvider) {
    return new ProvideSearchBundleRepositoryFactory(module, implProvider);
  }

  /**
   * Static path that takes the implementation directly; a null result from
   * bindSearchBundleRepository is turned into a NullPointerException.
   */
  public static SearchBundleRepository provide(NavigationBindingsModule instance,
      SearchBundleRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindSearchBundleRepository(impl));
  }
}
