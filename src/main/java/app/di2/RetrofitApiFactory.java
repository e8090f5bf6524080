/*
 * get() fetches ServiceUrls and then a Retrofit.Builder, in that order, and passes both, with
 * HttpModule, to provide. provide returns the PoiService from createPoiV12Api once
 * Preconditions.checkNotNullFromProvides confirms it is non-null; a null result triggers a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.PoiService;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

/**
 * Supplies PoiService from HttpModule.createPoiV12Api. It takes the same ServiceUrls and
 * Retrofit.Builder inputs as RetrofitServiceFactory but calls a different module method.
 */
public final class RetrofitApiFactory implements Factory<PoiService> {
  private final HttpModule module;

  /**
   * Supplies ServiceUrls, not an HTTP client; its value fills the first module argument.
   */
  private final Provider<ServiceUrls> clientProvider;

  /**
   * Each get() asks for a builder; whether that is a new Retrofit.Builder or a shared one is up to
   * this provider.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  public RetrofitApiFactory(
      HttpModule module,
      Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> builderProvider
  ) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PoiService get() {
    return provide(module, clientProvider.get(), builderProvider.get());
  }

  public static RetrofitApiFactory create(HttpModule module,
      Provider<ServiceUrls> clientProvider, Provider<Retrofit.Builder> builderProvider) {
    return new RetrofitApiFactory(module, clientProvider, builderProvider);
  }

  public static PoiService provide(HttpModule instance, ServiceUrls client,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.createPoiV12Api(client, builder));
  }
}
