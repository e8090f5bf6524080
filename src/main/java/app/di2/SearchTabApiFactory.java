/*
 * Adapts HttpModule.createSearchTabApi to Dagger's Factory. The module and both providers are
 * fixed at construction, and each get() resolves the URLs and then the builder. It hands them to
 * the static provide, which checks the module's result for null.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.SearchTabApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies SearchTabApi from HttpModule.createSearchTabApi, which gets the ServiceUrls and a Retrofit.Builder.
 */
public final class SearchTabApiFactory implements Factory<SearchTabApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> urlsProvider;

  /**
   * Queried on every get(); no builder or api instance is kept between calls.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public SearchTabApiFactory(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SearchTabApi get() {
    return provide(module, urlsProvider.get(), retrofitBuilderProvider.get());
  }

  public static SearchTabApiFactory create(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new SearchTabApiFactory(module, urlsProvider, retrofitBuilderProvider);
  }

  public static SearchTabApi provide(HttpModule module, ServiceUrls urls, Retrofit.Builder retrofitBuilder) {
    // If the module returns null, NullPointerException is thrown here, before any consumer sees
    // the value.
    return Preconditions.checkNotNullFromProvides(module.createSearchTabApi(urls, retrofitBuilder));
  }
}
