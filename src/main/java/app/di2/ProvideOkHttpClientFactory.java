package app.di2;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient by handing the OkHttpClient.Builder from builderProvider to
 * NetworkModule3.buildClient.
 */
public final class ProvideOkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final NetworkModule3 module;

  private final javax.inject.Provider<OkHttpClient.Builder> builderProvider;

  public ProvideOkHttpClientFactory(NetworkModule3 module, javax.inject.Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static ProvideOkHttpClientFactory create(NetworkModule3 module,
      javax.inject.Provider<OkHttpClient.Builder> builderProvider) {
    return new ProvideOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule3 instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.buildClient(builder));
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, builderProvider.get());
  }
}
