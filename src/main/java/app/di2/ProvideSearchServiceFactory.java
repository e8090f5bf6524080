/*
 * Builds a ContributeApi when asked. get() reads the ServiceUrls and then a Retrofit.Builder from
 * their providers and returns the result of HttpModule.createContributeApi; the static
 * provideSearchService covers callers that already hold both inputs. The factory stores no API, so
 * each get() calls the module again.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.ContributeApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies ContributeApi from HttpModule.createContributeApi, which gets the ServiceUrls and
 * a Retrofit.Builder.
 */
public final class ProvideSearchServiceFactory implements Factory<ContributeApi> {
  private final HttpModule module;

  /**
   * Supplies the ServiceUrls given to createContributeApi as client.
   */
  private final Provider<ServiceUrls> clientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ProvideSearchServiceFactory(HttpModule module, Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public ContributeApi get() {
    return provideSearchService(module, clientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ProvideSearchServiceFactory create(HttpModule module,
      Provider<ServiceUrls> clientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideSearchServiceFactory(module, clientProvider, retrofitBuilderProvider);
  }

  public static ContributeApi provideSearchService(HttpModule module, ServiceUrls client,
      Retrofit.Builder retrofitBuilder) {
    // A null ContributeApi from the module leads to a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createContributeApi(client, retrofitBuilder));
  }
}
