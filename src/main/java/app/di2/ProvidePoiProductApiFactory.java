/*
 * Creates PoiProductApi through HttpModule.createPoiProductApi from a ServiceUrls and a
 * Retrofit.Builder, pulling both from providers each time get() runs.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.PoiProductApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

public final class ProvidePoiProductApiFactory implements Factory<PoiProductApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> apiClientProvider;

  /**
   * Provider of the Retrofit.Builder; it is asked for a builder on every get(), after the
   * ServiceUrls provider.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  public ProvidePoiProductApiFactory(HttpModule module, Provider<ServiceUrls> apiClientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PoiProductApi get() {
    return provide(module, apiClientProvider.get(), builderProvider.get());
  }

  public static ProvidePoiProductApiFactory create(HttpModule module,
      Provider<ServiceUrls> apiClientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvidePoiProductApiFactory(module, apiClientProvider, builderProvider);
  }

  /**
   * Both inputs go straight to createPoiProductApi; checkNotNullFromProvides raises
   * NullPointerException on a null result.
   */
  public static PoiProductApi provide(HttpModule instance, ServiceUrls apiClient,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.createPoiProductApi(apiClient, builder));
  }
}
