/*
 * Supplies IndoorRepository. get() takes an IndoorCollectionRepositoryImpl from dependencyProvider
 * and passes it, with the module, to provide. provide returns whatever
 * NavigationBindingsModule.bindIndoorRepository gives back, after a non-null check that throws
 * NullPointerException on null. No instance is kept, so every get() call repeats both steps.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.IndoorRepository;
import app.data.repository.IndoorCollectionRepositoryImpl;

public final class BindIndoorRepositoryFactory implements Factory<IndoorRepository> {
  private final NavigationBindingsModule module;

  private final Provider<IndoorCollectionRepositoryImpl> dependencyProvider;

  public BindIndoorRepositoryFactory(NavigationBindingsModule module,
      Provider<IndoorCollectionRepositoryImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public IndoorRepository get() {
    return provide(module, dependencyProvider.get());
  }

  public static BindIndoorRepositoryFactory create(NavigationBindingsModule module,
      Provider<IndoorCollectionRepositoryImpl> dependencyProvider) {
    return new BindIndoorRepositoryFactory(module, dependencyProvider);
  }

  /**
   * Usable without a factory instance when the module and repository are already at hand; the null
   * check still applies.
   */
  public static IndoorRepository provide(NavigationBindingsModule instance,
      IndoorCollectionRepositoryImpl dependency) {
    return Preconditions.checkNotNullFromProvides(instance.bindIndoorRepository(dependency));
  }
}
