/*
 * Builds the api.SuggestionApi client, a separate type from app.core.SuggestionApi, on request.
 * get() reads the ServiceUrls and then a Retrofit.Builder and returns the result of
 * HttpModule.createSuggestionApi; the static provideTrafficService covers callers that already
 * hold both. No instance is kept between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.SuggestionApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies api.SuggestionApi from HttpModule.createSuggestionApi, using the ServiceUrls and a
 * Retrofit.Builder.
 */
public final class ProvideTrafficServiceFactory implements Factory<SuggestionApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> clientProvider;

  /**
   * Supplies the Retrofit.Builder passed as the second argument to createSuggestionApi.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ProvideTrafficServiceFactory(HttpModule module, Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SuggestionApi get() {
    return provideTrafficService(module, clientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ProvideTrafficServiceFactory create(HttpModule module,
      Provider<ServiceUrls> clientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideTrafficServiceFactory(module, clientProvider, retrofitBuilderProvider);
  }

  public static SuggestionApi provideTrafficService(HttpModule module, ServiceUrls client,
      Retrofit.Builder retrofitBuilder) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.createSuggestionApi(client, retrofitBuilder));
  }
}
