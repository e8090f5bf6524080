package app.di2;

import C2.h_2;

import api.ApiService;

import app.maps.ServiceUrls;

import retrofit2.o_2.b_2;

/**
 * Supplies ApiService from NetworkModule3.createApiService, given ServiceUrls and a b_2 value.
 */
public final class ApiServiceFactory implements C2.e_2<ApiService> {
  private final NetworkModule3 module;

  private final Ma.a_2<ServiceUrls> contextProvider;

  private final Ma.a_2<b_2> retrofitProvider;

  public ApiServiceFactory(NetworkModule3 module, Ma.a_2<ServiceUrls> contextProvider,
      Ma.a_2<b_2> retrofitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(NetworkModule3 module,
      Ma.a_2<ServiceUrls> contextProvider, Ma.a_2<b_2> retrofitProvider) {
    return new ApiServiceFactory(module, contextProvider, retrofitProvider);
  }

  /**
   * Static so it can be called with ready values. ServiceUrls goes first and the b_2 value second.
   */
  public static ApiService provideApiService(NetworkModule3 instance,
      ServiceUrls context, b_2 retrofit) {
    return h_2.e(instance.createApiService(context, retrofit));
  }

  @Override
  public ApiService get() {
    return provideApiService(module, contextProvider.get(), retrofitProvider.get());
  }
}
