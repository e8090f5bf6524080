/*
 * Creates the MapLayersApi on request. get() first reads the ServiceUrls, then a Retrofit.Builder,
 * and returns what HttpModule.createMapLayersApi builds from them; the static provideSearchRequest
 * does the same for a caller that already holds both. Nothing is stored between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.MapLayersApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies MapLayersApi from HttpModule.createMapLayersApi, which gets the ServiceUrls and a
 * Retrofit.Builder.
 */
public final class ProvideSearchRequestFactory implements Factory<MapLayersApi> {
  private final HttpModule module;

  /**
   * Supplies the ServiceUrls passed as the client argument of createMapLayersApi.
   */
  private final Provider<ServiceUrls> clientProvider;

  /**
   * Supplies the Retrofit.Builder given to the module on each get().
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ProvideSearchRequestFactory(HttpModule module, Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public MapLayersApi get() {
    return provideSearchRequest(module, clientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ProvideSearchRequestFactory create(HttpModule module,
      Provider<ServiceUrls> clientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideSearchRequestFactory(module, clientProvider, retrofitBuilderProvider);
  }

  public static MapLayersApi provideSearchRequest(HttpModule module, ServiceUrls client,
      Retrofit.Builder retrofitBuilder) {
    // A null MapLayersApi from the module leads to a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createMapLayersApi(client, retrofitBuilder));
  }
}
