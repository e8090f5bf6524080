/*
 * Builds RoutesApi on each get() from a ServiceUrls and a Retrofit.Builder, both pulled from
 * providers and passed to HttpModule.createRoutesApi.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.RoutesApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

public final class ProvideRoutesApiFactory implements Factory<RoutesApi> {
  private final HttpModule module;

  /**
   * Provider of the ServiceUrls passed to createRoutesApi as apiClient; ServiceUrls is the type
   * ProvideServiceUrlsFactory supplies.
   */
  private final Provider<ServiceUrls> apiClientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public ProvideRoutesApiFactory(HttpModule module, Provider<ServiceUrls> apiClientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public RoutesApi get() {
    return provide(module, apiClientProvider.get(), builderProvider.get());
  }

  public static ProvideRoutesApiFactory create(HttpModule module,
      Provider<ServiceUrls> apiClientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvideRoutesApiFactory(module, apiClientProvider, builderProvider);
  }

  /**
   * Returns the module's RoutesApi unchanged, or throws NullPointerException if it is null.
   */
  public static RoutesApi provide(HttpModule instance, ServiceUrls apiClient,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.createRoutesApi(apiClient, builder));
  }
}
