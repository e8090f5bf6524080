package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.core.LiveLocationApi;
import app.data.repository.LiveLocationRepositoryImpl;

/**
 * Supplies LiveLocationApi by binding a LiveLocationRepositoryImpl through
 * NavigationBindingsModule.bindLiveLocationApi.
 */
public final class PlatformServiceFactory3 implements e_2<LiveLocationApi> {
  private final NavigationBindingsModule module;

  private final a_2<LiveLocationRepositoryImpl> dependencyProvider;

  public PlatformServiceFactory3(NavigationBindingsModule module,
      a_2<LiveLocationRepositoryImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * The repository is fetched on every call. This class keeps no instance, so sharing depends on
   * the provider.
   */
  @Override
  public LiveLocationApi get() {
    return provide(module, dependencyProvider.get());
  }

  public static PlatformServiceFactory3 create(NavigationBindingsModule module,
      a_2<LiveLocationRepositoryImpl> dependencyProvider) {
    return new PlatformServiceFactory3(module, dependencyProvider);
  }

  public static LiveLocationApi provide(NavigationBindingsModule instance,
      LiveLocationRepositoryImpl dependency) {
    return h_2.e(instance.bindLiveLocationApi(dependency));
  }
}
