package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import api.PoiFacilitiesApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

/**
 * Supplies PoiFacilitiesApi from NetworkModule3.createPoiFacilitiesApi. This class keeps no
 * instance, so each get() runs that module method again.
 */
public final class RetrofitServiceFactory implements e_2<PoiFacilitiesApi> {
  private final NetworkModule3 module;

  private final a_2<ServiceUrls> clientProvider;

  private final a_2<Retrofit.Builder> builderProvider;

  public RetrofitServiceFactory(
      NetworkModule3 module,
      a_2<ServiceUrls> clientProvider,
      a_2<Retrofit.Builder> builderProvider
  ) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  /**
   * Both providers are asked on every call, in the order provide() takes them.
   */
  @Override
  public PoiFacilitiesApi get() {
    return provide(module, clientProvider.get(), builderProvider.get());
  }

  public static RetrofitServiceFactory create(NetworkModule3 module,
      a_2<ServiceUrls> clientProvider, a_2<Retrofit.Builder> builderProvider) {
    return new RetrofitServiceFactory(module, clientProvider, builderProvider);
  }

  public static PoiFacilitiesApi provide(NetworkModule3 instance, ServiceUrls client,
      Retrofit.Builder builder) {
    return h_2.e(instance.createPoiFacilitiesApi(client, builder));
  }
}
