/*
 * Each get() fetches a ServiceUrls and a Retrofit.Builder fresh from their providers and hands
 * both to HttpModule.createIndoorApi. The factory stores only these providers and the module. How
 * the builder and URLs combine into the API is decided inside createIndoorApi.
 */
package app.di2;

import dagger.internal.Preconditions;

import api.IndoorApi;
import app.maps.ServiceUrls;

/**
 * Builds IndoorApi through HttpModule from the service URLs and a retrofit builder, each taken
 * from its own provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IndoorApiProviderFactory implements dagger.internal.Factory<IndoorApi> {
  private final HttpModule component;

  private final javax.inject.Provider<ServiceUrls> urlsProvider;

  private final javax.inject.Provider<retrofit2.Retrofit.Builder> builderProvider;

  public IndoorApiProviderFactory(HttpModule component, javax.inject.Provider<ServiceUrls> urlsProvider,
      javax.inject.Provider<retrofit2.Retrofit.Builder> builderProvider) {
    this.component = component;
    this.urlsProvider = urlsProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public IndoorApi get() {
    // Provider order is fixed: URLs first, then the builder, matching the parameter order of
    // createIndoorApi.
    return provideIndoorApi(component, urlsProvider.get(), builderProvider.get());
  }

  public static IndoorApiProviderFactory create(HttpModule component,
      javax.inject.Provider<ServiceUrls> urlsProvider, javax.inject.Provider<retrofit2.Retrofit.Builder> builderProvider) {
    return new IndoorApiProviderFactory(component, urlsProvider, builderProvider);
  }

  public static IndoorApi provideIndoorApi(HttpModule component, ServiceUrls urls, retrofit2.Retrofit.Builder builder) {
    // A null from createIndoorApi is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.createIndoorApi(urls, builder));
  }
}
