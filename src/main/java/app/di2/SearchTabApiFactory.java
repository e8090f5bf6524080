package app.di2;

import dagger.internal.Preconditions;
import api.SearchTabApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies SearchTabApi from NetworkModule3.createSearchTabApi, which gets the ServiceUrls and a Retrofit.Builder.
 */
public final class SearchTabApiFactory implements Factory<SearchTabApi> {
  private final NetworkModule3 module;

  private final Provider<ServiceUrls> urlsProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public SearchTabApiFactory(NetworkModule3 module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SearchTabApi get() {
    return provide(module, urlsProvider.get(), retrofitBuilderProvider.get());
  }

  public static SearchTabApiFactory create(NetworkModule3 module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new SearchTabApiFactory(module, urlsProvider, retrofitBuilderProvider);
  }

  public static SearchTabApi provide(NetworkModule3 module, ServiceUrls urls, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(module.createSearchTabApi(urls, retrofitBuilder));
  }
}
