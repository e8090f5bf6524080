package app.di2;

import C2.h_2;

import api.LiveLocationApi;
import app.maps.ServiceUrls;

/**
 * Builds LiveLocationApi through NetworkModule3 from the service URLs and a retrofit builder, each
 * taken from its own provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveLocationApiProviderFactory implements C2.e_2<LiveLocationApi> {
  private final NetworkModule3 component;

  private final Ma.a_2<ServiceUrls> urlsProvider;

  private final Ma.a_2<retrofit2.o_2.b_2> builderProvider;

  public LiveLocationApiProviderFactory(NetworkModule3 component, Ma.a_2<ServiceUrls> urlsProvider,
      Ma.a_2<retrofit2.o_2.b_2> builderProvider) {
    this.component = component;
    this.urlsProvider = urlsProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public LiveLocationApi get() {
    return provideLiveLocationApi(component, urlsProvider.get(), builderProvider.get());
  }

  public static LiveLocationApiProviderFactory create(NetworkModule3 component,
      Ma.a_2<ServiceUrls> urlsProvider, Ma.a_2<retrofit2.o_2.b_2> builderProvider) {
    return new LiveLocationApiProviderFactory(component, urlsProvider, builderProvider);
  }

  public static LiveLocationApi provideLiveLocationApi(NetworkModule3 component, ServiceUrls urls,
      retrofit2.o_2.b_2 builder) {
    return h_2.e(component.createLiveLocationApi(urls, builder));
  }
}
