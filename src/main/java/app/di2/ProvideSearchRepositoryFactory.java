package app.di2;

import dagger.internal.Preconditions;
import api.CoroutineApi;
import api.CoroutineApiImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds CoroutineApi to the CoroutineApiImpl from its provider, through
 * NetworkModule3.provideCoroutineApi.
 */
public final class ProvideSearchRepositoryFactory implements Factory<CoroutineApi> {
  private final NetworkModule3 module;

  private final Provider<CoroutineApiImpl> provider;

  public ProvideSearchRepositoryFactory(NetworkModule3 module,
      Provider<CoroutineApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CoroutineApi get() {
    // The implementation is requested anew on each call. This factory stores nothing.
    return provideSearchRepository(module, provider.get());
  }

  public static ProvideSearchRepositoryFactory create(NetworkModule3 module,
      Provider<CoroutineApiImpl> provider) {
    return new ProvideSearchRepositoryFactory(module, provider);
  }

  public static CoroutineApi provideSearchRepository(NetworkModule3 module,
      CoroutineApiImpl client) {
    return Preconditions.checkNotNullFromProvides(module.bindCoroutineApi(client));
  }
}
