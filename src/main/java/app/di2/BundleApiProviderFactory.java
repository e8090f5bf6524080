package app.di2;

import C2.h_2;

import app.core.BundleApi;
import app.data.repository.SearchRepositoryImpl2;

/**
 * Exposes SearchRepositoryImpl2 as BundleApi through NavigationBindingsModule.bindBundleApi.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BundleApiProviderFactory implements C2.e_2<BundleApi> {
  private final NavigationBindingsModule module;

  private final Ma.a_2<SearchRepositoryImpl2> implProvider;

  public BundleApiProviderFactory(NavigationBindingsModule module,
      Ma.a_2<SearchRepositoryImpl2> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public BundleApi get() {
    return provideBundleApi(module, implProvider.get());
  }

  public static BundleApiProviderFactory create(NavigationBindingsModule module,
      Ma.a_2<SearchRepositoryImpl2> implProvider) {
    return new BundleApiProviderFactory(module, implProvider);
  }

  public static BundleApi provideBundleApi(NavigationBindingsModule module, SearchRepositoryImpl2 impl) {
    return h_2.e(module.bindBundleApi(impl));
  }
}
