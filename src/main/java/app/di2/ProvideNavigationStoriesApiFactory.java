/*
 * Creates NavigationStoriesApi by passing ServiceUrls and a Retrofit Builder to
 * HttpModule.createNavigationStoriesApi. create() wraps the module and two providers; get()
 * resolves them and calls the static provide(), which checks the module result for null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import api.NavigationStoriesApi;
import app.maps.ServiceUrls;

import retrofit2.Retrofit.Builder;

/**
 * Creates NavigationStoriesApi from ServiceUrls and a Builder builder. Both providers are queried on
 * every get(), so any sharing must come from their scope.
 */
public final class ProvideNavigationStoriesApiFactory implements Factory<NavigationStoriesApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> urlProvider;

  /**
   * Supplies the Retrofit.Builder, referred to by its nested name Builder.
   */
  private final Provider<Builder> builderProvider;

  public ProvideNavigationStoriesApiFactory(HttpModule module, Provider<ServiceUrls> urlProvider,
      Provider<Builder> builderProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public NavigationStoriesApi get() {
    // URLs are resolved first, then the builder; if the first lookup throws, the builder is not
    // requested.
    return provide(module, urlProvider.get(), builderProvider.get());
  }

  public static ProvideNavigationStoriesApiFactory create(HttpModule module,
      Provider<ServiceUrls> urlProvider, Provider<Builder> builderProvider) {
    return new ProvideNavigationStoriesApiFactory(module, urlProvider, builderProvider);
  }

  public static NavigationStoriesApi provide(HttpModule module, ServiceUrls url,
      Builder builder) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.createNavigationStoriesApi(url, builder));
  }
}
