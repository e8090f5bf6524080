/*
 * Creates NavigationDirectionsApi by handing ServiceUrls and an OkHttpClient to
 * HttpModule.provideNavigationDirectionsApi. create() stores the module and both providers without
 * resolving them; get() resolves them and delegates to the static provide(), which callers with
 * their own URL set and client can call directly.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import api.NavigationDirectionsApi;
import app.maps.ServiceUrls;

import okhttp3.OkHttpClient;

/**
 * Builds NavigationDirectionsApi from ServiceUrls and the OkHttpClient client. Both providers are resolved
 * on every get(), so any sharing must come from their scope.
 */
public final class ProvideNavigationDirectionsApiFactory implements Factory<NavigationDirectionsApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> urlProvider;

  private final Provider<OkHttpClient> okHttpProvider;

  public ProvideNavigationDirectionsApiFactory(HttpModule module, Provider<ServiceUrls> urlProvider,
      Provider<OkHttpClient> okHttpProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public NavigationDirectionsApi get() {
    // urlProvider is resolved before okHttpProvider; an exception from the first skips the second.
    return provide(module, urlProvider.get(), okHttpProvider.get());
  }

  public static ProvideNavigationDirectionsApiFactory create(HttpModule module, Provider<ServiceUrls> urlProvider,
      Provider<OkHttpClient> okHttpProvider) {
    return new ProvideNavigationDirectionsApiFactory(module, urlProvider, okHttpProvider);
  }

  public static NavigationDirectionsApi provide(HttpModule module, ServiceUrls url,
      OkHttpClient okHttp) {
    // A null API from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideNavigationDirectionsApi(url, okHttp));
  }
}
