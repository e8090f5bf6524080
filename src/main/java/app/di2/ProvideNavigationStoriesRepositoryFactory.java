/*
 * Lets code that asks for NavigationStoriesRepository receive what NavigationBindingsModule makes
 * from an EvriTraRepositoryImpl. That implementation is resolved again on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.NavigationStoriesRepository;
import app.data.repository.EvriTraRepositoryImpl;

/**
 * Supplies NavigationStoriesRepository by passing a EvriTraRepositoryImpl to the module's
 * bindNavigationStoriesRepository.
 */
public final class ProvideNavigationStoriesRepositoryFactory implements Factory<NavigationStoriesRepository> {
  private final NavigationBindingsModule module;

  /**
   * Source of the implementation object; it is read only inside get(), never in the constructor,
   * so building this factory does not force an early lookup.
   */
  private final Provider<EvriTraRepositoryImpl> implProvider;

  public ProvideNavigationStoriesRepositoryFactory(NavigationBindingsModule module,
      Provider<EvriTraRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NavigationStoriesRepository get() {
    return provide(module, implProvider.get());
  }

  public static ProvideNavigationStoriesRepositoryFactory create(NavigationBindingsModule module,
      Provider<EvriTraRepositoryImpl> implProvider) {
    return new ProvideNavigationStoriesRepositoryFactory(module, implProvider);
  }

  /**
   * Direct route used without a factory; it throws NullPointerException if the module returns
   * null.
   */
  public static NavigationStoriesRepository provide(NavigationBindingsModule instance,
      EvriTraRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindNavigationStoriesRepository(impl));
  }
}
