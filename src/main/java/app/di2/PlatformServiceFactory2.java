package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.core.IndoorRepository;
import app.data.repository.IndoorCollectionRepositoryImpl;

/**
 * Supplies IndoorRepository by binding an IndoorCollectionRepositoryImpl through
 * NavigationBindingsModule.bindIndoorRepository.
 */
public final class PlatformServiceFactory2 implements e_2<IndoorRepository> {
  private final NavigationBindingsModule module;

  private final a_2<IndoorCollectionRepositoryImpl> dependencyProvider;

  public PlatformServiceFactory2(NavigationBindingsModule module,
      a_2<IndoorCollectionRepositoryImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * The implementation is fetched from its provider on every call, so any reuse depends on that
   * provider.
   */
  @Override
  public IndoorRepository get() {
    return provide(module, dependencyProvider.get());
  }

  public static PlatformServiceFactory2 create(NavigationBindingsModule module,
      a_2<IndoorCollectionRepositoryImpl> dependencyProvider) {
    return new PlatformServiceFactory2(module, dependencyProvider);
  }

  public static IndoorRepository provide(NavigationBindingsModule instance,
      IndoorCollectionRepositoryImpl dependency) {
    return h_2.e(instance.bindIndoorRepository(dependency));
  }
}
