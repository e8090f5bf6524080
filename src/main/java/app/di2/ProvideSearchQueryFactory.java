/*
 * Lets requests for PtTripRepository receive what NavigationBindingsModule.bindPtTripRepository
 * returns for a PtPoiRepositoryImpl. get() pulls the implementation from its provider each time;
 * the static provideSearchQuery takes one directly.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.core.PtTripRepository;
import app.data.repository.PtPoiRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds PtTripRepository to the PtPoiRepositoryImpl from its provider, through
 * NavigationBindingsModule.bindPtTripRepository.
 */
public final class ProvideSearchQueryFactory implements Factory<PtTripRepository> {
  private final NavigationBindingsModule module;

  /**
   * The factory stores this provider, not the PtPoiRepositoryImpl, so whether calls share an
   * implementation depends on the provider.
   */
  private final Provider<PtPoiRepositoryImpl> provider;

  public ProvideSearchQueryFactory(NavigationBindingsModule module,
      Provider<PtPoiRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PtTripRepository get() {
    return provideSearchQuery(module, provider.get());
  }

  public static ProvideSearchQueryFactory create(NavigationBindingsModule module,
      Provider<PtPoiRepositoryImpl> provider) {
    return new ProvideSearchQueryFactory(module, provider);
  }

  public static PtTripRepository provideSearchQuery(NavigationBindingsModule module,
      PtPoiRepositoryImpl impl) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindPtTripRepository(impl));
  }
}
