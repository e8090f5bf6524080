/*
 * Maps requests for app.core.SuggestionApi onto a SuggestionRepositoryImpl: get() obtains the
 * implementation from its provider and returns the result of
 * NavigationBindingsModule.bindSuggestionApi. The static provideRouteResult offers the same step
 * for a caller that already holds the implementation.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.core.SuggestionApi;
import app.data.repository.SuggestionRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds SuggestionApi to the SuggestionRepositoryImpl from its provider, through
 * NavigationBindingsModule.bindSuggestionApi.
 */
public final class ProvideRouteResultFactory implements Factory<SuggestionApi> {
  private final NavigationBindingsModule module;

  /**
   * The factory keeps this provider, not the SuggestionRepositoryImpl it returns.
   */
  private final Provider<SuggestionRepositoryImpl> provider;

  public ProvideRouteResultFactory(NavigationBindingsModule module,
      Provider<SuggestionRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SuggestionApi get() {
    return provideRouteResult(module, provider.get());
  }

  public static ProvideRouteResultFactory create(NavigationBindingsModule module,
      Provider<SuggestionRepositoryImpl> provider) {
    return new ProvideRouteResultFactory(module, provider);
  }

  public static SuggestionApi provideRouteResult(NavigationBindingsModule module,
      SuggestionRepositoryImpl impl) {
    // A null from bindSuggestionApi becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.bindSuggestionApi(impl));
  }
}
