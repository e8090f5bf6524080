/*
 * Each get() reads ServiceUrls and a Retrofit.Builder from their providers and hands both to
 * HttpModule.createLiveLocationApi. The factory keeps just the module and the two providers, so
 * the module is called afresh every time. Its shape matches IndoorApiProviderFactory, differing
 * only in the module method it calls.
 */
package app.di2;

import dagger.internal.Preconditions;

import api.LiveLocationApi;
import app.maps.ServiceUrls;

/**
 * Builds LiveLocationApi through HttpModule from the service URLs and a retrofit builder, each
 * taken from its own provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveLocationApiProviderFactory implements dagger.internal.Factory<LiveLocationApi> {
  private final HttpModule component;

  private final javax.inject.Provider<ServiceUrls> urlsProvider;

  private final javax.inject.Provider<retrofit2.Retrofit.Builder> builderProvider;

  public LiveLocationApiProviderFactory(HttpModule component, javax.inject.Provider<ServiceUrls> urlsProvider,
      javax.inject.Provider<retrofit2.Retrofit.Builder> builderProvider) {
    this.component = component;
    this.urlsProvider = urlsProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public LiveLocationApi get() {
    // urlsProvider is called before builderProvider, matching the argument order of
    // createLiveLocationApi.
    return provideLiveLocationApi(component, urlsProvider.get(), builderProvider.get());
  }

  public static LiveLocationApiProviderFactory create(HttpModule component,
      javax.inject.Provider<ServiceUrls> urlsProvider, javax.inject.Provider<retrofit2.Retrofit.Builder> builderProvider) {
    return new LiveLocationApiProviderFactory(component, urlsProvider, builderProvider);
  }

  public static LiveLocationApi provideLiveLocationApi(HttpModule component, ServiceUrls urls,
      retrofit2.Retrofit.Builder builder) {
    // Throws NullPointerException when createLiveLocationApi returns null.
    return Preconditions.checkNotNullFromProvides(component.createLiveLocationApi(urls, builder));
  }
}
