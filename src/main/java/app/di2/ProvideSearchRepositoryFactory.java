/*
 * Routes requests for BaladCoroutineApi to a BaladCoroutineApiImpl: get() obtains the
 * implementation from its provider and returns the result of HttpModule.bindCoroutineApi for it.
 * No result is cached here.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.BaladCoroutineApi;
import api.BaladCoroutineApiImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds BaladCoroutineApi to the BaladCoroutineApiImpl from its provider, through
 * HttpModule.bindCoroutineApi.
 */
public final class ProvideSearchRepositoryFactory implements Factory<BaladCoroutineApi> {
  private final HttpModule module;

  /**
   * Asked for an implementation on every get(); its scope decides whether those are the same
   * object.
   */
  private final Provider<BaladCoroutineApiImpl> provider;

  public ProvideSearchRepositoryFactory(HttpModule module,
      Provider<BaladCoroutineApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BaladCoroutineApi get() {
    return provideSearchRepository(module, provider.get());
  }

  public static ProvideSearchRepositoryFactory create(HttpModule module,
      Provider<BaladCoroutineApiImpl> provider) {
    return new ProvideSearchRepositoryFactory(module, provider);
  }

  public static BaladCoroutineApi provideSearchRepository(HttpModule module,
      BaladCoroutineApiImpl client) {
    // A null from bindCoroutineApi ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindCoroutineApi(client));
  }
}
