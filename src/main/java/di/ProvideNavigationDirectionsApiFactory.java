package di;

import inject.Factory;
import inject.Preconditions;
import provider.Provider;

import api.NavigationDirectionsApi;
import app.maps.ServiceUrls;

import okhttp3.y_2;

/**
 * Builds NavigationDirectionsApi from ServiceUrls and the y_2 client. Both providers are resolved
 * on every get(), so any sharing must come from their scope.
 */
public final class ProvideNavigationDirectionsApiFactory implements Factory<NavigationDirectionsApi> {
  private final NetworkModule3 module;

  private final Provider<ServiceUrls> urlProvider;

  private final Provider<y_2> okHttpProvider;

  public ProvideNavigationDirectionsApiFactory(NetworkModule3 module, Provider<ServiceUrls> urlProvider,
      Provider<y_2> okHttpProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public NavigationDirectionsApi get() {
    return provide(module, urlProvider.get(), okHttpProvider.get());
  }

  public static ProvideNavigationDirectionsApiFactory create(NetworkModule3 module, Provider<ServiceUrls> urlProvider,
      Provider<y_2> okHttpProvider) {
    return new ProvideNavigationDirectionsApiFactory(module, urlProvider, okHttpProvider);
  }

  /**
   * checkNotNull rejects a null from provideNavigationDirectionsApi.
   */
  public static NavigationDirectionsApi provide(NetworkModule3 module, ServiceUrls url,
      y_2 okHttp) {
    return Preconditions.checkNotNull(module.provideNavigationDirectionsApi(url, okHttp));
  }
}
