package app.di2;

import C2.h_2;

import api.ServiceAdapter;

import app.maps.ServiceUrls;

import retrofit2.o_2.b_2;

/**
 * Supplies ServiceAdapter from NetworkModule3.createServiceAdapter, given ServiceUrls and a b_2
 * value.
 */
public final class ServiceAdapterFactory implements C2.e_2<ServiceAdapter> {
  private final NetworkModule3 module;

  private final Ma.a_2<ServiceUrls> apiProvider;

  private final Ma.a_2<b_2> retrofitProvider;

  public ServiceAdapterFactory(NetworkModule3 module, Ma.a_2<ServiceUrls> apiProvider,
      Ma.a_2<b_2> retrofitProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceAdapterFactory create(NetworkModule3 module,
      Ma.a_2<ServiceUrls> apiProvider, Ma.a_2<b_2> retrofitProvider) {
    return new ServiceAdapterFactory(module, apiProvider, retrofitProvider);
  }

  /**
   * Static so it can be called with ready values. ServiceUrls goes first and the b_2 value second.
   */
  public static ServiceAdapter provideServiceAdapter(NetworkModule3 instance,
      ServiceUrls api, b_2 retrofit) {
    return h_2.e(instance.createServiceAdapter(api, retrofit));
  }

  @Override
  public ServiceAdapter get() {
    return provideServiceAdapter(module, apiProvider.get(), retrofitProvider.get());
  }
}
