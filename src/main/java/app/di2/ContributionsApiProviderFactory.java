package app.di2;

import C2.h_2;

import app.core.ContributionsApi;
import app.data.repository.ContributionsRepositoryImpl;

/**
 * Exposes ContributionsRepositoryImpl as ContributionsApi through
 * NavigationBindingsModule.bindContributionsApi.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContributionsApiProviderFactory implements C2.e_2<ContributionsApi> {
  private final NavigationBindingsModule module;

  private final Ma.a_2<ContributionsRepositoryImpl> implProvider;

  public ContributionsApiProviderFactory(NavigationBindingsModule module,
      Ma.a_2<ContributionsRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ContributionsApi get() {
    return provideContributionsApi(module, implProvider.get());
  }

  public static ContributionsApiProviderFactory create(NavigationBindingsModule module,
      Ma.a_2<ContributionsRepositoryImpl> implProvider) {
    return new ContributionsApiProviderFactory(module, implProvider);
  }

  public static ContributionsApi provideContributionsApi(NavigationBindingsModule module,
      ContributionsRepositoryImpl impl) {
    return h_2.e(module.bindContributionsApi(impl));
  }
}
