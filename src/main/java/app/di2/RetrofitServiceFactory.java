/*
 * Supplies PoiFacilitiesApi. get() resolves ServiceUrls, then a Retrofit.Builder, and provide
 * passes both to HttpModule.createPoiFacilitiesApi, throwing NullPointerException through
 * Preconditions.checkNotNullFromProvides if the result is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.PoiFacilitiesApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

/**
 * Supplies PoiFacilitiesApi from HttpModule.createPoiFacilitiesApi. This class keeps no
 * instance, so each get() runs that module method again.
 */
public final class RetrofitServiceFactory implements Factory<PoiFacilitiesApi> {
  private final HttpModule module;

  /**
   * Yields ServiceUrls, not a client; its value is the first argument to the module.
   */
  private final Provider<ServiceUrls> clientProvider;

  /**
   * Second module argument; if this provider hands out one shared Retrofit.Builder, every module
   * call receives that same builder.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  public RetrofitServiceFactory(
      HttpModule module,
      Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> builderProvider
  ) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PoiFacilitiesApi get() {
    return provide(module, clientProvider.get(), builderProvider.get());
  }

  public static RetrofitServiceFactory create(HttpModule module,
      Provider<ServiceUrls> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new RetrofitServiceFactory(module, clientProvider, builderProvider);
  }

  public static PoiFacilitiesApi provide(HttpModule instance, ServiceUrls client,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.createPoiFacilitiesApi(client, builder));
  }
}
