package app.di2;

import C2.h_2;

import api.IndoorApi;
import app.maps.ServiceUrls;

/**
 * Builds IndoorApi through NetworkModule3 from the service URLs and a retrofit builder, each taken
 * from its own provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IndoorApiProviderFactory implements C2.e_2<IndoorApi> {
  private final NetworkModule3 component;

  private final Ma.a_2<ServiceUrls> urlsProvider;

  private final Ma.a_2<retrofit2.o_2.b_2> builderProvider;

  public IndoorApiProviderFactory(NetworkModule3 component, Ma.a_2<ServiceUrls> urlsProvider,
      Ma.a_2<retrofit2.o_2.b_2> builderProvider) {
    this.component = component;
    this.urlsProvider = urlsProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public IndoorApi get() {
    return provideIndoorApi(component, urlsProvider.get(), builderProvider.get());
  }

  public static IndoorApiProviderFactory create(NetworkModule3 component,
      Ma.a_2<ServiceUrls> urlsProvider, Ma.a_2<retrofit2.o_2.b_2> builderProvider) {
    return new IndoorApiProviderFactory(component, urlsProvider, builderProvider);
  }

  public static IndoorApi provideIndoorApi(NetworkModule3 component, ServiceUrls urls, retrofit2.o_2.b_2 builder) {
    return h_2.e(component.createIndoorApi(urls, builder));
  }
}
