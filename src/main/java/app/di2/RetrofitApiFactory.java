package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import api.RetrofitApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

/**
 * Supplies RetrofitApi from NetworkModule3.createRetrofitApi. It takes the same ServiceUrls and
 * Retrofit.Builder inputs as RetrofitServiceFactory but calls a different module method.
 */
public final class RetrofitApiFactory implements e_2<RetrofitApi> {
  private final NetworkModule3 module;

  private final a_2<ServiceUrls> clientProvider;

  private final a_2<Retrofit.Builder> builderProvider;

  public RetrofitApiFactory(
      NetworkModule3 module,
      a_2<ServiceUrls> clientProvider,
      a_2<Retrofit.Builder> builderProvider
  ) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  /**
   * Both providers are queried on every call, and nothing is cached.
   */
  @Override
  public RetrofitApi get() {
    return provide(module, clientProvider.get(), builderProvider.get());
  }

  public static RetrofitApiFactory create(NetworkModule3 module,
      a_2<ServiceUrls> clientProvider, a_2<Retrofit.Builder> builderProvider) {
    return new RetrofitApiFactory(module, clientProvider, builderProvider);
  }

  public static RetrofitApi provide(NetworkModule3 instance, ServiceUrls client,
      Retrofit.Builder builder) {
    return h_2.e(instance.createRetrofitApi(client, builder));
  }
}
