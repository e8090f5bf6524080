/*
 * Adapts HttpModule.createSearchApi to Dagger's Factory. The constructor keeps the module and two
 * providers, and get() resolves the ServiceUrls before the Retrofit.Builder because Java evaluates
 * arguments left to right. The static provide forwards both to the module and null-checks the
 * result.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.SearchApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies SearchApi from HttpModule.createSearchApi, which gets the ServiceUrls and a Retrofit.Builder.
 */
public final class SearchApiFactory implements Factory<SearchApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> urlsProvider;

  /**
   * Asked for a builder on every get(); this factory caches nothing between calls.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public SearchApiFactory(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SearchApi get() {
    return provide(module, urlsProvider.get(), retrofitBuilderProvider.get());
  }

  public static SearchApiFactory create(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new SearchApiFactory(module, urlsProvider, retrofitBuilderProvider);
  }

  public static SearchApi provide(HttpModule module, ServiceUrls urls, Retrofit.Builder retrofitBuilder) {
    // A null SearchApi from the module throws NullPointerException here, not at its first use.
    return Preconditions.checkNotNullFromProvides(module.createSearchApi(urls, retrofitBuilder));
  }
}
