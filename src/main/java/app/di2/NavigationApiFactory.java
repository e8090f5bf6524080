/*
 * Builds a NavigationApi for injection by pulling ServiceUrls and a Retrofit.Builder from their
 * providers and handing both to HttpModule.createDirectionApi. The factory caches nothing, so
 * every get() returns whatever the module builds from the values fetched at that moment.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.NavigationApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies NavigationApi from HttpModule.createDirectionApi, which gets the ServiceUrls and a Retrofit.Builder.
 */
public final class NavigationApiFactory implements Factory<NavigationApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> urlsProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NavigationApiFactory(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public NavigationApi get() {
    return provide(module, urlsProvider.get(), retrofitBuilderProvider.get());
  }

  public static NavigationApiFactory create(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NavigationApiFactory(module, urlsProvider, retrofitBuilderProvider);
  }

  /**
   * Throws NullPointerException when createDirectionApi returns null, so a missing API fails at
   * injection time instead of at first use.
   */
  public static NavigationApi provide(HttpModule module, ServiceUrls urls, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(module.createDirectionApi(urls, retrofitBuilder));
  }
}
