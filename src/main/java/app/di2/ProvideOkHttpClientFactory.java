/*
 * Turns an OkHttpClient.Builder into an OkHttpClient. get() takes the builder from builderProvider
 * and passes it to provideOkHttpClient. provideOkHttpClient calls HttpModule.buildClient and
 * throws a NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient by handing the OkHttpClient.Builder from builderProvider to
 * HttpModule.buildClient.
 */
public final class ProvideOkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final HttpModule module;

  private final javax.inject.Provider<OkHttpClient.Builder> builderProvider;

  public ProvideOkHttpClientFactory(HttpModule module, javax.inject.Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static ProvideOkHttpClientFactory create(HttpModule module,
      javax.inject.Provider<OkHttpClient.Builder> builderProvider) {
    return new ProvideOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.buildClient(builder));
  }

  @Override
  public OkHttpClient get() {
    // Each call fetches a builder and builds again; this class keeps no client.
    return provideOkHttpClient(module, builderProvider.get());
  }
}
