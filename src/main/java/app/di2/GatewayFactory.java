package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.core.ExploreApi;
import app.data.repository.ExploreRepositoryImpl;

/**
 * Supplies the ExploreApi bound by NavigationBindingsModule.bindImpl34. Each get() call fetches an
 * ExploreRepositoryImpl from the provider.
 */
public final class GatewayFactory implements e_2<ExploreApi> {
  private final NavigationBindingsModule module;

  private final a_2<ExploreRepositoryImpl> provider;

  public GatewayFactory(NavigationBindingsModule module,
      a_2<ExploreRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ExploreApi get() {
    return provideInstance(module, provider.get());
  }

  /**
   * Static, so it works with a repository that was resolved elsewhere.
   */
  public static ExploreApi provideInstance(NavigationBindingsModule module,
      ExploreRepositoryImpl repository) {
    return h_2.e(module.bindImpl34(repository));
  }

  public static GatewayFactory create(NavigationBindingsModule module,
      a_2<ExploreRepositoryImpl> provider) {
    return new GatewayFactory(module, provider);
  }
}
