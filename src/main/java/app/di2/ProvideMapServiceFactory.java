/*
 * Creates the ExploreFeedApi client on demand. get() reads the ServiceUrls and a Retrofit.Builder
 * from their providers, in that order, and leaves the construction of the API to
 * HttpModule.createExploreFeedApi. Nothing is cached, so each call repeats it.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.ExploreFeedApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies ExploreFeedApi from HttpModule.createExploreFeedApi, which gets the ServiceUrls
 * and a Retrofit.Builder.
 */
public final class ProvideMapServiceFactory implements Factory<ExploreFeedApi> {
  private final HttpModule module;

  /**
   * Supplies the ServiceUrls that createExploreFeedApi receives as its first argument.
   */
  private final Provider<ServiceUrls> clientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ProvideMapServiceFactory(HttpModule module, Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public ExploreFeedApi get() {
    return provideMapService(module, clientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ProvideMapServiceFactory create(HttpModule module,
      Provider<ServiceUrls> clientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideMapServiceFactory(module, clientProvider, retrofitBuilderProvider);
  }

  public static ExploreFeedApi provideMapService(HttpModule module, ServiceUrls client,
      Retrofit.Builder retrofitBuilder) {
    // checkNotNullFromProvides turns a null API from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createExploreFeedApi(client, retrofitBuilder));
  }
}
