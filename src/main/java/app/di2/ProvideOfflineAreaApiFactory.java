/*
 * Creates an OfflineAreaApi for injection by fetching ServiceUrls and a Retrofit.Builder from
 * their providers and passing them to HttpModule.createOfflineAreaApi. The static create and
 * provide methods let the graph build this factory, or the API from ready values, without an
 * existing instance.
 */
package app.di2;

import api.OfflineAreaApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies OfflineAreaApi from HttpModule.createOfflineAreaApi, given the current ServiceUrls and Retrofit.Builder.
 */
public final class ProvideOfflineAreaApiFactory implements Factory<OfflineAreaApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> urlsProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public ProvideOfflineAreaApiFactory(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public OfflineAreaApi get() {
    // Arguments are evaluated left to right, so ServiceUrls is resolved before the builder; both
    // are fetched anew on each call.
    return provide(module, urlsProvider.get(), builderProvider.get());
  }

  public static ProvideOfflineAreaApiFactory create(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> builderProvider) {
    return new ProvideOfflineAreaApiFactory(module, urlsProvider, builderProvider);
  }

  public static OfflineAreaApi provide(HttpModule instance, ServiceUrls urls, Retrofit.Builder builder) {
    // A null from the module becomes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createOfflineAreaApi(urls, builder));
  }
}
