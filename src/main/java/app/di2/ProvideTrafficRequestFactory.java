/*
 * Creates the TrendApi on demand. get() reads the ServiceUrls, then a Retrofit.Builder, and
 * returns what HttpModule.createTrendApi builds from them. Because nothing is cached here, every
 * get() repeats the module call, and reuse can come only from the providers or the module.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.TrendApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies TrendApi from HttpModule.createTrendApi, which gets the ServiceUrls and a
 * Retrofit.Builder.
 */
public final class ProvideTrafficRequestFactory implements Factory<TrendApi> {
  private final HttpModule module;

  /**
   * Supplies the ServiceUrls passed as the client argument of createTrendApi.
   */
  private final Provider<ServiceUrls> clientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ProvideTrafficRequestFactory(HttpModule module, Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public TrendApi get() {
    return provideTrafficRequest(module, clientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ProvideTrafficRequestFactory create(HttpModule module,
      Provider<ServiceUrls> clientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideTrafficRequestFactory(module, clientProvider, retrofitBuilderProvider);
  }

  public static TrendApi provideTrafficRequest(HttpModule module, ServiceUrls client,
      Retrofit.Builder retrofitBuilder) {
    // A null TrendApi from the module leads to a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createTrendApi(client, retrofitBuilder));
  }
}
