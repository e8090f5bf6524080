/*
 * Creates AuthHeaderInterceptor objects from a RequestConfig and a SessionTokenStore as a Dagger
 * Factory. get pulls both values from the stored providers on every call and hands them to
 * newInstance, which can also be called directly.
 */
package app.di.core;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HandlerRepoFactory implements Factory<AuthHeaderInterceptor> {
  private final Provider<api.RequestConfig> handlerProvider;

  private final Provider<api.SessionTokenStore> repoProvider;

  public HandlerRepoFactory(Provider<api.RequestConfig> handlerProvider,
      Provider<api.SessionTokenStore> repoProvider) {
    this.handlerProvider = handlerProvider;
    this.repoProvider = repoProvider;
  }

  public static HandlerRepoFactory create(Provider<api.RequestConfig> handlerProvider,
      Provider<api.SessionTokenStore> repoProvider) {
    return new HandlerRepoFactory(handlerProvider, repoProvider);
  }

  /**
   * Argument order mirrors the AuthHeaderInterceptor constructor: the RequestConfig first, then
   * the token store.
   */
  public static AuthHeaderInterceptor newInstance(api.RequestConfig handler,
      api.SessionTokenStore repo) {
    return new AuthHeaderInterceptor(handler, repo);
  }

  @Override
  public AuthHeaderInterceptor get() {
    return newInstance(handlerProvider.get(), repoProvider.get());
  }
}
