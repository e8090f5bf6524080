/*
 * get() asks implProvider for a LanraToRepositoryImpl each time and passes it to
 * bindLanraToRepository. The factory keeps no repository itself, so whether callers share one
 * object is up to implProvider. create and the static provide method let callers build or run this
 * without an instance.
 */
package app.di2;

import dagger.internal.Preconditions;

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
public final class LanraToRepositoryProviderFactory implements dagger.internal.Factory<LanraToRepository> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<LanraToRepositoryImpl> implProvider;

  public LanraToRepositoryProviderFactory(NavigationBindingsModule module,
      javax.inject.Provider<LanraToRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public LanraToRepository get() {
    return provideLanraToRepository(module, implProvider.get());
  }

  public static LanraToRepositoryProviderFactory create(NavigationBindingsModule module,
      javax.inject.Provider<LanraToRepositoryImpl> implProvider) {
    return new LanraToRepositoryProviderFactory(module, implProvider);
  }

  public static LanraToRepository provideLanraToRepository(NavigationBindingsModule module,
      LanraToRepositoryImpl impl) {
    // checkNotNullFromProvides throws NullPointerException if bindLanraToRepository returns null.
    return Preconditions.checkNotNullFromProvides(module.bindLanraToRepository(impl));
  }
}
