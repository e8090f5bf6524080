/*
 * Lets requests for SearchTrendApi be satisfied by a TrendsRepositoryImpl: each get() fetches the
 * implementation from its provider and returns what NavigationBindingsModule.bindSearchTrendApi
 * gives back. The static provideRouteStep does the same for a caller that already holds the
 * implementation.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.core.SearchTrendApi;
import app.data.repository.TrendsRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds SearchTrendApi to the TrendsRepositoryImpl from its provider, through
 * NavigationBindingsModule.bindSearchTrendApi.
 */
public final class ProvideRouteStepFactory implements Factory<SearchTrendApi> {
  private final NavigationBindingsModule module;

  /**
   * Kept as a provider, so the implementation is only requested when get() runs.
   */
  private final Provider<TrendsRepositoryImpl> provider;

  public ProvideRouteStepFactory(NavigationBindingsModule module,
      Provider<TrendsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SearchTrendApi get() {
    return provideRouteStep(module, provider.get());
  }

  public static ProvideRouteStepFactory create(NavigationBindingsModule module,
      Provider<TrendsRepositoryImpl> provider) {
    return new ProvideRouteStepFactory(module, provider);
  }

  public static SearchTrendApi provideRouteStep(NavigationBindingsModule module,
      TrendsRepositoryImpl impl) {
    // Throws a NullPointerException if bindSearchTrendApi returns null.
    return Preconditions.checkNotNullFromProvides(module.bindSearchTrendApi(impl));
  }
}
