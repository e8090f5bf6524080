/*
 * Resolves PtRouteApi by giving HttpModule.createPtRouteApi a ServiceUrls and a Retrofit.Builder,
 * both fetched from providers every time get() is called.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.PtRouteApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

public final class ProvidePtRouteApiFactory implements Factory<PtRouteApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> apiClientProvider;

  /**
   * Provider of the Retrofit.Builder; its get() runs second, after the ServiceUrls lookup.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  public ProvidePtRouteApiFactory(HttpModule module, Provider<ServiceUrls> apiClientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PtRouteApi get() {
    return provide(module, apiClientProvider.get(), builderProvider.get());
  }

  public static ProvidePtRouteApiFactory create(HttpModule module,
      Provider<ServiceUrls> apiClientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvidePtRouteApiFactory(module, apiClientProvider, builderProvider);
  }

  /**
   * Static path that takes already-resolved inputs; a null from createPtRouteApi becomes a
   * NullPointerException.
   */
  public static PtRouteApi provide(HttpModule instance, ServiceUrls apiClient,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.createPtRouteApi(apiClient, builder));
  }
}
