package di;

import inject.Factory;
import inject.Preconditions;
import provider.Provider;

import api.NavigationStoriesApi;
import app.maps.ServiceUrls;

import retrofit2.o_2.b_2;

/**
 * Creates NavigationStoriesApi from ServiceUrls and a b_2 builder. Both providers are queried on
 * every get(), so any sharing must come from their scope.
 */
public final class ProvideNavigationStoriesApiFactory implements Factory<NavigationStoriesApi> {
  private final NetworkModule3 module;

  private final Provider<ServiceUrls> urlProvider;

  private final Provider<b_2> builderProvider;

  public ProvideNavigationStoriesApiFactory(NetworkModule3 module, Provider<ServiceUrls> urlProvider,
      Provider<b_2> builderProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public NavigationStoriesApi get() {
    return provide(module, urlProvider.get(), builderProvider.get());
  }

  public static ProvideNavigationStoriesApiFactory create(NetworkModule3 module,
      Provider<ServiceUrls> urlProvider, Provider<b_2> builderProvider) {
    return new ProvideNavigationStoriesApiFactory(module, urlProvider, builderProvider);
  }

  /**
   * checkNotNull rejects a null from provideNavigationStoriesApi.
   */
  public static NavigationStoriesApi provide(NetworkModule3 module, ServiceUrls url,
      b_2 builder) {
    return Preconditions.checkNotNull(module.provideNavigationStoriesApi(url, builder));
  }
}
