/*
 * Provides DeepLinkRepository by handing a DeepLinkRepositoryImpl, fetched from implProvider on
 * each get(), to NavigationBindingsModule.bindDeepLinkRepository. The factory holds only the
 * module and the provider and computes nothing between calls.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.core.DeepLinkRepository;
import app.data.repository.DeepLinkRepositoryImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeepLinkRepositoryProviderFactory implements dagger.internal.Factory<DeepLinkRepository> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<DeepLinkRepositoryImpl> implProvider;

  public DeepLinkRepositoryProviderFactory(NavigationBindingsModule module,
      javax.inject.Provider<DeepLinkRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public DeepLinkRepository get() {
    return provideDeepLinkRepository(module, implProvider.get());
  }

  public static DeepLinkRepositoryProviderFactory create(NavigationBindingsModule module,
      javax.inject.Provider<DeepLinkRepositoryImpl> implProvider) {
    return new DeepLinkRepositoryProviderFactory(module, implProvider);
  }

  public static DeepLinkRepository provideDeepLinkRepository(NavigationBindingsModule module,
      DeepLinkRepositoryImpl impl) {
    // A null result from bindDeepLinkRepository becomes a NullPointerException rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.bindDeepLinkRepository(impl));
  }
}
