/*
 * Adapts HttpModule.createSearchByUidApi to Dagger's Factory. get() resolves the ServiceUrls first
 * and the Retrofit.Builder second, following left-to-right argument order. It then calls the
 * static provide, which the component may also call with values it already holds.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.SearchByUidApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies SearchByUidApi from HttpModule.createSearchByUidApi, which gets the ServiceUrls and a Retrofit.Builder.
 */
public final class SearchByUidApiFactory implements Factory<SearchByUidApi> {
  private final HttpModule module;

  /**
   * Neither provider is touched in the constructor; both are queried anew on each get().
   */
  private final Provider<ServiceUrls> urlsProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public SearchByUidApiFactory(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SearchByUidApi get() {
    return provide(module, urlsProvider.get(), retrofitBuilderProvider.get());
  }

  public static SearchByUidApiFactory create(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new SearchByUidApiFactory(module, urlsProvider, retrofitBuilderProvider);
  }

  public static SearchByUidApi provide(HttpModule module, ServiceUrls urls, Retrofit.Builder retrofitBuilder) {
    // checkNotNullFromProvides turns a null SearchByUidApi from the module into
    // NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(module.createSearchByUidApi(urls, retrofitBuilder));
  }
}
