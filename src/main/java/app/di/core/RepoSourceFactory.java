/*
 * Creates RefreshTokenInterceptor objects from a SessionTokenStore and a TokenRefresher as a
 * Dagger Factory. The providers are read only inside get, which fetches both anew each time and
 * passes them to newInstance, store first and refresher second.
 */
package app.di.core;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepoSourceFactory implements Factory<RefreshTokenInterceptor> {
  private final Provider<api.SessionTokenStore> repoProvider;

  private final Provider<api.TokenRefresher> sourceProvider;

  public RepoSourceFactory(Provider<api.SessionTokenStore> repoProvider,
      Provider<api.TokenRefresher> sourceProvider) {
    this.repoProvider = repoProvider;
    this.sourceProvider = sourceProvider;
  }

  public static RepoSourceFactory create(Provider<api.SessionTokenStore> repoProvider,
      Provider<api.TokenRefresher> sourceProvider) {
    return new RepoSourceFactory(repoProvider, sourceProvider);
  }

  /**
   * Usable without providers when both collaborators already exist.
   */
  public static RefreshTokenInterceptor newInstance(api.SessionTokenStore repo,
      api.TokenRefresher source) {
    return new RefreshTokenInterceptor(repo, source);
  }

  @Override
  public RefreshTokenInterceptor get() {
    return newInstance(repoProvider.get(), sourceProvider.get());
  }
}
