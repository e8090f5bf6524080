/*
 * Supplies ServiceAdapter. get() resolves the ServiceUrls from apiProvider, then a Retrofit
 * Builder from retrofitProvider. It passes both to provideServiceAdapter, which calls
 * HttpModule.createServiceAdapter.
 */
package app.di2;

import dagger.internal.Preconditions;

import api.ServiceAdapter;

import app.maps.ServiceUrls;

import retrofit2.Retrofit.Builder;

/**
 * Supplies ServiceAdapter from HttpModule.createServiceAdapter, given ServiceUrls and a Builder
 * value.
 */
public final class ServiceAdapterFactory implements dagger.internal.Factory<ServiceAdapter> {
  private final HttpModule module;

  private final javax.inject.Provider<ServiceUrls> apiProvider;

  private final javax.inject.Provider<Builder> retrofitProvider;

  public ServiceAdapterFactory(HttpModule module, javax.inject.Provider<ServiceUrls> apiProvider,
      javax.inject.Provider<Builder> retrofitProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceAdapterFactory create(HttpModule module,
      javax.inject.Provider<ServiceUrls> apiProvider, javax.inject.Provider<Builder> retrofitProvider) {
    return new ServiceAdapterFactory(module, apiProvider, retrofitProvider);
  }

  /**
   * Static so it can be called with ready values. ServiceUrls goes first and the Builder value second.
   */
  public static ServiceAdapter provideServiceAdapter(HttpModule instance,
      ServiceUrls api, Builder retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if createServiceAdapter returns null,
    // so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.createServiceAdapter(api, retrofit));
  }

  @Override
  public ServiceAdapter get() {
    // Both providers and the module are called on every get(); nothing is cached.
    return provideServiceAdapter(module, apiProvider.get(), retrofitProvider.get());
  }
}
