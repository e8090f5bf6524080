package app.di2;

import dagger.internal.Preconditions;

import api.ApiService;

import app.maps.ServiceUrls;

import retrofit2.Retrofit.Builder;

/**
 * Supplies ApiService from HttpModule.createApiService, given ServiceUrls and a Builder value.
 */
public final class ApiServiceFactory implements dagger.internal.Factory<ApiService> {
  private final HttpModule module;

  private final javax.inject.Provider<ServiceUrls> contextProvider;

  private final javax.inject.Provider<Builder> retrofitProvider;

  public ApiServiceFactory(HttpModule module, javax.inject.Provider<ServiceUrls> contextProvider,
      javax.inject.Provider<Builder> retrofitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(HttpModule module,
      javax.inject.Provider<ServiceUrls> contextProvider, javax.inject.Provider<Builder> retrofitProvider) {
    return new ApiServiceFactory(module, contextProvider, retrofitProvider);
  }

  /**
   * Static so it can be called with ready values. ServiceUrls goes first and the Builder value second.
   */
  public static ApiService provideApiService(HttpModule instance,
      ServiceUrls context, Builder retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.createApiService(context, retrofit));
  }

  @Override
  public ApiService get() {
    return provideApiService(module, contextProvider.get(), retrofitProvider.get());
  }
}
