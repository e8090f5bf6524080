/*
 * Exposes a PublicPlaceCategoriesRepositoryImpl as the PublicPlaceCategoryRepository type. get()
 * resolves the implementation and passes it to the static provideManager, which asks
 * NavigationBindingsModule.bindPublicPlaceCategoryRepository for the bound value. A null from the
 * module throws before it reaches the caller, and the factory holds only the module and the
 * provider, never a result.
 */
package app.di2;

import app.core.PublicPlaceCategoryRepository;
import app.data.repository.PublicPlaceCategoriesRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<PublicPlaceCategoryRepository> {
  private final NavigationBindingsModule module;

  private final Provider<PublicPlaceCategoriesRepositoryImpl> dependency;

  public ManagerFactory(
      NavigationBindingsModule module,
      Provider<PublicPlaceCategoriesRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public PublicPlaceCategoryRepository get() {
    return provideManager(module, dependency.get());
  }

  public static ManagerFactory create(
      NavigationBindingsModule module,
      Provider<PublicPlaceCategoriesRepositoryImpl> dependency) {
    return new ManagerFactory(module, dependency);
  }

  public static PublicPlaceCategoryRepository provideManager(
      NavigationBindingsModule instance, PublicPlaceCategoriesRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindPublicPlaceCategoryRepository(repository));
  }
}
