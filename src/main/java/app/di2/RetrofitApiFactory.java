package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.RetrofitApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

/**
 * Supplies RetrofitApi from NetworkModule3.createRetrofitApi. It takes the same ServiceUrls and
 * Retrofit.Builder inputs as RetrofitServiceFactory but calls a different module method.
 */
public final class RetrofitApiFactory implements Factory<RetrofitApi> {
  private final NetworkModule3 module;

  private final Provider<ServiceUrls> clientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public RetrofitApiFactory(
      NetworkModule3 module,
      Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> builderProvider
  ) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  /**
   * Both providers are queried on every call, and nothing is cached.
   */
  @Override
  public RetrofitApi get() {
    return provide(module, clientProvider.get(), builderProvider.get());
  }

  public static RetrofitApiFactory create(NetworkModule3 module,
      Provider<ServiceUrls> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new RetrofitApiFactory(module, clientProvider, builderProvider);
  }

  public static RetrofitApi provide(NetworkModule3 instance, ServiceUrls client,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.createRetrofitApi(client, builder));
  }
}
