package app.di2;

import dagger.internal.Preconditions;

import app.core.BundleApi;
import app.data.repository.SearchRepositoryImpl2;

/**
 * Exposes SearchRepositoryImpl2 as BundleApi through NavigationBindingsModule.bindBundleApi.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BundleApiProviderFactory implements dagger.internal.Factory<BundleApi> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<SearchRepositoryImpl2> implProvider;

  public BundleApiProviderFactory(NavigationBindingsModule module,
      javax.inject.Provider<SearchRepositoryImpl2> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public BundleApi get() {
    return provideBundleApi(module, implProvider.get());
  }

  public static BundleApiProviderFactory create(NavigationBindingsModule module,
      javax.inject.Provider<SearchRepositoryImpl2> implProvider) {
    return new BundleApiProviderFactory(module, implProvider);
  }

  public static BundleApi provideBundleApi(NavigationBindingsModule module, SearchRepositoryImpl2 impl) {
    return Preconditions.checkNotNullFromProvides(module.bindBundleApi(impl));
  }
}
