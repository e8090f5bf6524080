/*
 * Binds ContributionsApi to a ContributionsRepositoryImpl. get() takes the implementation from
 * implProvider and passes it through NavigationBindingsModule.bindContributionsApi. The static
 * create and provideContributionsApi methods give the same result without holding a factory.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.core.ContributionsApi;
import app.data.repository.ContributionsRepositoryImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContributionsApiProviderFactory implements dagger.internal.Factory<ContributionsApi> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<ContributionsRepositoryImpl> implProvider;

  public ContributionsApiProviderFactory(NavigationBindingsModule module,
      javax.inject.Provider<ContributionsRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ContributionsApi get() {
    return provideContributionsApi(module, implProvider.get());
  }

  public static ContributionsApiProviderFactory create(NavigationBindingsModule module,
      javax.inject.Provider<ContributionsRepositoryImpl> implProvider) {
    return new ContributionsApiProviderFactory(module, implProvider);
  }

  public static ContributionsApi provideContributionsApi(NavigationBindingsModule module,
      ContributionsRepositoryImpl impl) {
    // checkNotNullFromProvides throws NullPointerException when the module method yields null, so
    // callers of get() never see null.
    return Preconditions.checkNotNullFromProvides(module.bindContributionsApi(impl));
  }
}
