package app.di2;

import C2.h_2;

import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient by handing the OkHttpClient.Builder from builderProvider to
 * NetworkModule3.buildClient.
 */
public final class OkHttpClientFactory4 implements C2.e_2<OkHttpClient> {
  private final NetworkModule3 module;

  private final Ma.a_2<OkHttpClient.Builder> builderProvider;

  public OkHttpClientFactory4(NetworkModule3 module, Ma.a_2<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static OkHttpClientFactory4 create(NetworkModule3 module,
      Ma.a_2<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory4(module, builderProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule3 instance, OkHttpClient.Builder builder) {
    return h_2.e(instance.buildClient(builder));
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, builderProvider.get());
  }
}
