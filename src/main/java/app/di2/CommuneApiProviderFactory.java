/*
 * Supplies CommuneApi by fetching a CommuneRepositoryImpl from implProvider and passing it to
 * NavigationBindingsModule.bindCommuneApi. Every get() repeats both steps, so reuse of the
 * repository depends on what implProvider returns.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.core.CommuneApi;
import app.data.repository.CommuneRepositoryImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommuneApiProviderFactory implements dagger.internal.Factory<CommuneApi> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<CommuneRepositoryImpl> implProvider;

  public CommuneApiProviderFactory(NavigationBindingsModule module,
      javax.inject.Provider<CommuneRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public CommuneApi get() {
    return provideCommuneApi(module, implProvider.get());
  }

  public static CommuneApiProviderFactory create(NavigationBindingsModule module,
      javax.inject.Provider<CommuneRepositoryImpl> implProvider) {
    return new CommuneApiProviderFactory(module, implProvider);
  }

  public static CommuneApi provideCommuneApi(NavigationBindingsModule module, CommuneRepositoryImpl impl) {
    // A null from bindCommuneApi is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.bindCommuneApi(impl));
  }
}
