package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.core.JalnoMexApi;
import app.data.repository.AdvertRepositoryImpl;

/**
 * Supplies JalnoMexApi by handing an AdvertRepositoryImpl to
 * NavigationBindingsModule.bindJalnoMexApi. Nothing is cached here.
 */
public final class PlatformServiceFactory implements e_2<JalnoMexApi> {
  private final NavigationBindingsModule module;

  private final a_2<AdvertRepositoryImpl> dependencyProvider;

  public PlatformServiceFactory(NavigationBindingsModule module,
      a_2<AdvertRepositoryImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public JalnoMexApi get() {
    return provide(module, dependencyProvider.get());
  }

  public static PlatformServiceFactory create(NavigationBindingsModule module,
      a_2<AdvertRepositoryImpl> dependencyProvider) {
    return new PlatformServiceFactory(module, dependencyProvider);
  }

  /**
   * Being static, it can be called with a repository that is already resolved, without a factory
   * instance.
   */
  public static JalnoMexApi provide(NavigationBindingsModule instance,
      AdvertRepositoryImpl dependency) {
    return h_2.e(instance.bindJalnoMexApi(dependency));
  }
}
