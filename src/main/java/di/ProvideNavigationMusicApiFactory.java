package di;

import inject.Factory;
import inject.Preconditions;
import provider.Provider;

import api.NavigationMusicApi;
import app.maps.ServiceUrls;

import retrofit2.o_2.b_2;

/**
 * Creates NavigationMusicApi from ServiceUrls and a b_2 builder. Both providers are queried on
 * every get(), in that order.
 */
public final class ProvideNavigationMusicApiFactory implements Factory<NavigationMusicApi> {
  private final NetworkModule3 module;

  private final Provider<ServiceUrls> urlProvider;

  private final Provider<b_2> builderProvider;

  public ProvideNavigationMusicApiFactory(NetworkModule3 module, Provider<ServiceUrls> urlProvider,
      Provider<b_2> builderProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public NavigationMusicApi get() {
    return provide(module, urlProvider.get(), builderProvider.get());
  }

  public static ProvideNavigationMusicApiFactory create(NetworkModule3 module,
      Provider<ServiceUrls> urlProvider, Provider<b_2> builderProvider) {
    return new ProvideNavigationMusicApiFactory(module, urlProvider, builderProvider);
  }

  /**
   * This static form serves callers holding both arguments. A null from the module is rejected.
   */
  public static NavigationMusicApi provide(NetworkModule3 module, ServiceUrls url,
      b_2 builder) {
    return Preconditions.checkNotNull(module.provideNavigationMusicApi(url, builder));
  }
}
