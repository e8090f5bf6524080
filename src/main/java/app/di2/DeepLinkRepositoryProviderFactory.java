package app.di2;

import C2.h_2;

import app.core.DeepLinkRepository;
import app.data.repository.DeepLinkRepositoryImpl;

/**
 * Exposes DeepLinkRepositoryImpl as DeepLinkRepository through
 * NavigationBindingsModule.bindDeepLinkRepository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeepLinkRepositoryProviderFactory implements C2.e_2<DeepLinkRepository> {
  private final NavigationBindingsModule module;

  private final Ma.a_2<DeepLinkRepositoryImpl> implProvider;

  public DeepLinkRepositoryProviderFactory(NavigationBindingsModule module,
      Ma.a_2<DeepLinkRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public DeepLinkRepository get() {
    return provideDeepLinkRepository(module, implProvider.get());
  }

  public static DeepLinkRepositoryProviderFactory create(NavigationBindingsModule module,
      Ma.a_2<DeepLinkRepositoryImpl> implProvider) {
    return new DeepLinkRepositoryProviderFactory(module, implProvider);
  }

  public static DeepLinkRepository provideDeepLinkRepository(NavigationBindingsModule module,
      DeepLinkRepositoryImpl impl) {
    return h_2.e(module.bindDeepLinkRepository(impl));
  }
}
