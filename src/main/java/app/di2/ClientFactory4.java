package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import api.ApiClient;
import app.maps.ServiceUrls;
import retrofit2.o_2.b_2;

/**
 * Supplies an ApiClient from NetworkModule3.provideApiClient. Both providers are queried on every
 * get() call, ServiceUrls first and then the b_2 value.
 */
public final class ClientFactory4 implements e_2<ApiClient> {
  private final NetworkModule3 module;

  private final a_2<ServiceUrls> firstProvider;

  private final a_2<b_2> secondProvider;

  public ClientFactory4(NetworkModule3 module, a_2<ServiceUrls> firstProvider,
      a_2<b_2> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ApiClient get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }

  public static ClientFactory4 create(NetworkModule3 module, a_2<ServiceUrls> firstProvider,
      a_2<b_2> secondProvider) {
    return new ClientFactory4(module, firstProvider, secondProvider);
  }

  /**
   * Argument order must match provideApiClient: the urls, then the b_2 value.
   */
  public static ApiClient provideInstance(NetworkModule3 module, ServiceUrls urls,
      b_2 retrofit) {
    return h_2.e(module.provideApiClient(urls, retrofit));
  }
}
