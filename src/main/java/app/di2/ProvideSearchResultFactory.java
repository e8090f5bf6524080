/*
 * Lets requests for NavigationApi receive whatever NavigationBindingsModule.bindNavigationApi
 * returns for a StopRepositoryImpl; get() fetches that implementation from its provider on each
 * call and stores neither it nor the result.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.core.NavigationApi;
import app.data.repository.StopRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds NavigationApi to the StopRepositoryImpl returned by its provider, through
 * NavigationBindingsModule.bindNavigationApi.
 */
public final class ProvideSearchResultFactory implements Factory<NavigationApi> {
  private final NavigationBindingsModule module;

  /**
   * The factory asks this provider for an implementation only inside get().
   */
  private final Provider<StopRepositoryImpl> provider;

  public ProvideSearchResultFactory(NavigationBindingsModule module,
      Provider<StopRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NavigationApi get() {
    return provideSearchResult(module, provider.get());
  }

  public static ProvideSearchResultFactory create(NavigationBindingsModule module,
      Provider<StopRepositoryImpl> provider) {
    return new ProvideSearchResultFactory(module, provider);
  }

  public static NavigationApi provideSearchResult(NavigationBindingsModule module,
      StopRepositoryImpl impl) {
    // A null from bindNavigationApi becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindNavigationApi(impl));
  }
}
