/*
 * Resolves the BundleApi binding from a BundleRepositoryImpl taken from implProvider on each get()
 * call. The module here is a NavigationBindingsModule, not InstanceBindings. create builds the
 * factory, and the static provideBundleApi performs the binding step with a null check on its
 * result.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.core.BundleApi;
import app.data.repository.BundleRepositoryImpl;

/**
 * Exposes BundleRepositoryImpl as BundleApi through NavigationBindingsModule.bindBundleApi.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BundleApiProviderFactory implements dagger.internal.Factory<BundleApi> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<BundleRepositoryImpl> implProvider;

  public BundleApiProviderFactory(NavigationBindingsModule module,
      javax.inject.Provider<BundleRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public BundleApi get() {
    return provideBundleApi(module, implProvider.get());
  }

  public static BundleApiProviderFactory create(NavigationBindingsModule module,
      javax.inject.Provider<BundleRepositoryImpl> implProvider) {
    return new BundleApiProviderFactory(module, implProvider);
  }

  // If bindBundleApi returns null, checkNotNullFromProvides throws NullPointerException instead of
  // returning it.
  public static BundleApi provideBundleApi(NavigationBindingsModule module, BundleRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(module.bindBundleApi(impl));
  }
}
