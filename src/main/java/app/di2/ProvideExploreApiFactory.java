/*
 * Builds an ExploreApi by handing HttpModule both a ServiceUrls and a Retrofit.Builder, each read
 * from its own provider on every get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.ExploreApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

public final class ProvideExploreApiFactory implements Factory<ExploreApi> {
  private final HttpModule module;

  /**
   * Provider of the ServiceUrls passed to createExploreApi as apiClient.
   */
  private final Provider<ServiceUrls> apiClientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public ProvideExploreApiFactory(HttpModule module, Provider<ServiceUrls> apiClientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public ExploreApi get() {
    // The ServiceUrls provider is queried before the builder provider, because Java evaluates
    // arguments left to right.
    return provide(module, apiClientProvider.get(), builderProvider.get());
  }

  public static ProvideExploreApiFactory create(HttpModule module,
      Provider<ServiceUrls> apiClientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvideExploreApiFactory(module, apiClientProvider, builderProvider);
  }

  /**
   * Throws NullPointerException, via checkNotNullFromProvides, when createExploreApi returns null.
   */
  public static ExploreApi provide(HttpModule instance, ServiceUrls apiClient,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.createExploreApi(apiClient, builder));
  }
}
