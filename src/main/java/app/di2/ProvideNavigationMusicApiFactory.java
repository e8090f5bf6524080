/*
 * Creates NavigationMusicApi by passing ServiceUrls and a Retrofit Builder to
 * HttpModule.createNavigationMusicApi. The constructor only stores the module and providers; get()
 * resolves both and delegates to the static provide(), the single place the module is called and
 * its result checked.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import api.NavigationMusicApi;
import app.maps.ServiceUrls;

import retrofit2.Retrofit.Builder;

/**
 * Creates NavigationMusicApi from ServiceUrls and a Builder builder. Both providers are queried on
 * every get(), in that order.
 */
public final class ProvideNavigationMusicApiFactory implements Factory<NavigationMusicApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> urlProvider;

  /**
   * Provides a Retrofit.Builder, imported here by its nested name Builder.
   */
  private final Provider<Builder> builderProvider;

  public ProvideNavigationMusicApiFactory(HttpModule module, Provider<ServiceUrls> urlProvider,
      Provider<Builder> builderProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public NavigationMusicApi get() {
    return provide(module, urlProvider.get(), builderProvider.get());
  }

  public static ProvideNavigationMusicApiFactory create(HttpModule module,
      Provider<ServiceUrls> urlProvider, Provider<Builder> builderProvider) {
    return new ProvideNavigationMusicApiFactory(module, urlProvider, builderProvider);
  }

  public static NavigationMusicApi provide(HttpModule module, ServiceUrls url,
      Builder builder) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNull(module.createNavigationMusicApi(url, builder));
  }
}
