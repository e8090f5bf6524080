package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.ApiClient;
import app.maps.ServiceUrls;
import retrofit2.Retrofit.Builder;

/**
 * Supplies an ApiClient from HttpModule.provideApiClient. Both providers are queried on every
 * get() call, ServiceUrls first and then the Builder value.
 */
public final class ProvideApiClientFactory implements Factory<ApiClient> {
  private final HttpModule module;

  private final Provider<ServiceUrls> firstProvider;

  private final Provider<Builder> secondProvider;

  public ProvideApiClientFactory(HttpModule module, Provider<ServiceUrls> firstProvider,
      Provider<Builder> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ApiClient get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }

  public static ProvideApiClientFactory create(HttpModule module, Provider<ServiceUrls> firstProvider,
      Provider<Builder> secondProvider) {
    return new ProvideApiClientFactory(module, firstProvider, secondProvider);
  }

  /**
   * Argument order must match provideApiClient: the urls, then the Builder value.
   */
  public static ApiClient provideInstance(HttpModule module, ServiceUrls urls,
      Builder retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideApiClient(urls, retrofit));
  }
}
