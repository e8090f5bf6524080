/*
 * Assembles PtAllTripsApi by passing the ServiceUrls and Retrofit.Builder from its two providers
 * to HttpModule.createPtAllTripsApi on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.PtAllTripsApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

public final class ProvidePtAllTripsApiFactory implements Factory<PtAllTripsApi> {
  private final HttpModule module;

  /**
   * Provider of the ServiceUrls handed to createPtAllTripsApi as apiClient.
   */
  private final Provider<ServiceUrls> apiClientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public ProvidePtAllTripsApiFactory(HttpModule module, Provider<ServiceUrls> apiClientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PtAllTripsApi get() {
    return provide(module, apiClientProvider.get(), builderProvider.get());
  }

  /**
   * Only wraps the constructor; neither provider is queried until get() runs.
   */
  public static ProvidePtAllTripsApiFactory create(HttpModule module,
      Provider<ServiceUrls> apiClientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvidePtAllTripsApiFactory(module, apiClientProvider, builderProvider);
  }

  /**
   * Rejects a null from createPtAllTripsApi with NullPointerException.
   */
  public static PtAllTripsApi provide(HttpModule instance, ServiceUrls apiClient,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.createPtAllTripsApi(apiClient, builder));
  }
}
