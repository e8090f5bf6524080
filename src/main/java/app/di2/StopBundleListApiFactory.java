package app.di2;

import dagger.internal.Preconditions;
import api.StopBundleListApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies StopBundleListApi from NetworkModule3.createStopBundleListApi, which gets the ServiceUrls and a Retrofit.Builder.
 */
public final class StopBundleListApiFactory implements Factory<StopBundleListApi> {
  private final NetworkModule3 module;

  private final Provider<ServiceUrls> urlsProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public StopBundleListApiFactory(NetworkModule3 module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public StopBundleListApi get() {
    return provide(module, urlsProvider.get(), retrofitBuilderProvider.get());
  }

  public static StopBundleListApiFactory create(NetworkModule3 module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new StopBundleListApiFactory(module, urlsProvider, retrofitBuilderProvider);
  }

  public static StopBundleListApi provide(NetworkModule3 module, ServiceUrls urls, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(module.createStopBundleListApi(urls, retrofitBuilder));
  }
}
