package app.di2;

import C2.h_2;

import app.core.LanraToRepository;
import app.data.repository.LanraToRepositoryImpl;

/**
 * Exposes LanraToRepositoryImpl as the LanraToRepository interface via
 * NavigationBindingsModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LanraToRepositoryProviderFactory implements C2.e_2<LanraToRepository> {
  private final NavigationBindingsModule module;

  private final Ma.a_2<LanraToRepositoryImpl> implProvider;

  public LanraToRepositoryProviderFactory(NavigationBindingsModule module,
      Ma.a_2<LanraToRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public LanraToRepository get() {
    return provideLanraToRepository(module, implProvider.get());
  }

  public static LanraToRepositoryProviderFactory create(NavigationBindingsModule module,
      Ma.a_2<LanraToRepositoryImpl> implProvider) {
    return new LanraToRepositoryProviderFactory(module, implProvider);
  }

  // Static so callers that already hold the impl can bind it without a factory.
  public static LanraToRepository provideLanraToRepository(NavigationBindingsModule module,
      LanraToRepositoryImpl impl) {
    return h_2.e(module.bindLanraToRepository(impl));
  }
}
