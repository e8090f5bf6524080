package app.di2;

import C2.h_2;

import app.core.CommuneApi;
import app.data.repository.CommuneRepositoryImpl;

/**
 * Exposes CommuneRepositoryImpl as CommuneApi through NavigationBindingsModule.bindCommuneApi.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommuneApiProviderFactory implements C2.e_2<CommuneApi> {
  private final NavigationBindingsModule module;

  private final Ma.a_2<CommuneRepositoryImpl> implProvider;

  public CommuneApiProviderFactory(NavigationBindingsModule module,
      Ma.a_2<CommuneRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public CommuneApi get() {
    return provideCommuneApi(module, implProvider.get());
  }

  public static CommuneApiProviderFactory create(NavigationBindingsModule module,
      Ma.a_2<CommuneRepositoryImpl> implProvider) {
    return new CommuneApiProviderFactory(module, implProvider);
  }

  public static CommuneApi provideCommuneApi(NavigationBindingsModule module, CommuneRepositoryImpl impl) {
    return h_2.e(module.bindCommuneApi(impl));
  }
}
