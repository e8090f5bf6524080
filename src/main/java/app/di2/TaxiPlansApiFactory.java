/*
 * Adapts HttpModule.createTaxiPlansApi to Dagger's Factory. The constructor only stores the module
 * and two providers, and each get() resolves ServiceUrls and then a Retrofit.Builder. It forwards
 * them to the static provide, which null-checks the module's result.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.TaxiPlansApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies TaxiPlansApi from HttpModule.createTaxiPlansApi, which gets the ServiceUrls and a Retrofit.Builder.
 */
public final class TaxiPlansApiFactory implements Factory<TaxiPlansApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> urlsProvider;

  /**
   * Resolved anew on every get(); nothing from a previous call is reused.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public TaxiPlansApiFactory(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public TaxiPlansApi get() {
    return provide(module, urlsProvider.get(), retrofitBuilderProvider.get());
  }

  public static TaxiPlansApiFactory create(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new TaxiPlansApiFactory(module, urlsProvider, retrofitBuilderProvider);
  }

  public static TaxiPlansApi provide(HttpModule module, ServiceUrls urls, Retrofit.Builder retrofitBuilder) {
    // NullPointerException is thrown here if the module returns null, so get() either yields an
    // api or fails.
    return Preconditions.checkNotNullFromProvides(module.createTaxiPlansApi(urls, retrofitBuilder));
  }
}
