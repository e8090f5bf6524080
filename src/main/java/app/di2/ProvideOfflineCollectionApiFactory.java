/*
 * Creates an OfflineCollectionApi on demand from the current ServiceUrls and Retrofit.Builder,
 * both taken from providers and combined by HttpModule.createOfflineCollectionApi. The factory
 * keeps only the module and the two providers, so each get() yields whatever the module returns
 * for freshly fetched inputs.
 */
package app.di2;

import api.OfflineCollectionApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies OfflineCollectionApi from HttpModule.createOfflineCollectionApi, given the current ServiceUrls and Retrofit.Builder.
 */
public final class ProvideOfflineCollectionApiFactory implements Factory<OfflineCollectionApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> urlsProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public ProvideOfflineCollectionApiFactory(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public OfflineCollectionApi get() {
    return provide(module, urlsProvider.get(), builderProvider.get());
  }

  public static ProvideOfflineCollectionApiFactory create(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> builderProvider) {
    return new ProvideOfflineCollectionApiFactory(module, urlsProvider, builderProvider);
  }

  public static OfflineCollectionApi provide(HttpModule instance, ServiceUrls urls, Retrofit.Builder builder) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing API never reaches consumers as a null reference.
    return Preconditions.checkNotNullFromProvides(instance.createOfflineCollectionApi(urls, builder));
  }
}
