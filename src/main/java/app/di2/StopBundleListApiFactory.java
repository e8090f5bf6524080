/*
 * Adapts HttpModule.createStopBundleListApi to Dagger's Factory. get() asks the URL provider first
 * and the Retrofit.Builder provider second, per left-to-right argument evaluation. It passes both
 * with the stored module to the static provide, which the component may also call directly.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.StopBundleListApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies StopBundleListApi from HttpModule.createStopBundleListApi, which gets the ServiceUrls and a Retrofit.Builder.
 */
public final class StopBundleListApiFactory implements Factory<StopBundleListApi> {
  private final HttpModule module;

  /**
   * Held, not resolved: ServiceUrls are fetched only when get() runs, once per call.
   */
  private final Provider<ServiceUrls> urlsProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public StopBundleListApiFactory(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public StopBundleListApi get() {
    return provide(module, urlsProvider.get(), retrofitBuilderProvider.get());
  }

  public static StopBundleListApiFactory create(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new StopBundleListApiFactory(module, urlsProvider, retrofitBuilderProvider);
  }

  public static StopBundleListApi provide(HttpModule module, ServiceUrls urls, Retrofit.Builder retrofitBuilder) {
    // A null StopBundleListApi from the module fails here with NullPointerException rather than
    // later at first use.
    return Preconditions.checkNotNullFromProvides(module.createStopBundleListApi(urls, retrofitBuilder));
  }
}
