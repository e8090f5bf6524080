/*
 * Dagger factory that assembles PoiRepositoryImpl from eight Providers: routing, POI service,
 * navigation mapper, error mapper, extras API, PlacesApi, SearchApi and POI cache. The Providers
 * are captured once, by the constructor or by create. Each get call reads all eight and forwards
 * them to newInstance, which calls the repository constructor in the same parameter order. No
 * instance is kept, so repeated get calls create separate repositories.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.PoiService;
import api.PoiExtraApi;
import api.PlacesApi;
import api.SearchApi;
import api.RoutingRepository;

import poi.cache.PoiCache;

import javax.inject.Provider;

import app.mapper.DataErrorMapper;
import app.mapper.PointNavigationDetailMapper;

public final class PoiRepositoryImplFactory implements Factory<PoiRepositoryImpl> {
  private final Provider<RoutingRepository> remoteProvider;

  private final Provider<PoiService> poiServiceProvider;

  private final Provider<PointNavigationDetailMapper> navigationServiceProvider;

  private final Provider<DataErrorMapper> errorMapperProvider;

  private final Provider<PoiExtraApi> extraServiceProvider;

  private final Provider<PlacesApi> reviewStoreProvider;

  private final Provider<SearchApi> questionStoreProvider;

  /**
   * The cache links getPoiPreview and getPoiDetails inside the repository. Two repositories see
   * each other's cached entries only if this Provider hands out the same PoiCache to both.
   */
  private final Provider<PoiCache> cacheProvider;

  public PoiRepositoryImplFactory(Provider<RoutingRepository> remoteProvider,
      Provider<PoiService> poiServiceProvider,
      Provider<PointNavigationDetailMapper> navigationServiceProvider,
      Provider<DataErrorMapper> errorMapperProvider, Provider<PoiExtraApi> extraServiceProvider,
      Provider<PlacesApi> reviewStoreProvider, Provider<SearchApi> questionStoreProvider,
      Provider<PoiCache> cacheProvider) {
    this.remoteProvider = remoteProvider;
    this.poiServiceProvider = poiServiceProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.extraServiceProvider = extraServiceProvider;
    this.reviewStoreProvider = reviewStoreProvider;
    this.questionStoreProvider = questionStoreProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PoiRepositoryImpl get() {
    // All eight parameter types differ, so a swapped argument here or in newInstance fails to
    // compile rather than wiring the wrong dependency.
    return newInstance(remoteProvider.get(), poiServiceProvider.get(), navigationServiceProvider.get(), errorMapperProvider.get(), extraServiceProvider.get(), reviewStoreProvider.get(), questionStoreProvider.get(), cacheProvider.get());
  }

  public static PoiRepositoryImplFactory create(Provider<RoutingRepository> remoteProvider,
      Provider<PoiService> poiServiceProvider,
      Provider<PointNavigationDetailMapper> navigationServiceProvider,
      Provider<DataErrorMapper> errorMapperProvider, Provider<PoiExtraApi> extraServiceProvider,
      Provider<PlacesApi> reviewStoreProvider, Provider<SearchApi> questionStoreProvider,
      Provider<PoiCache> cacheProvider) {
    return new PoiRepositoryImplFactory(remoteProvider, poiServiceProvider, navigationServiceProvider, errorMapperProvider, extraServiceProvider, reviewStoreProvider, questionStoreProvider, cacheProvider);
  }

  public static PoiRepositoryImpl newInstance(RoutingRepository remote, PoiService poiService,
      PointNavigationDetailMapper navigationService, DataErrorMapper errorMapper,
      PoiExtraApi extraService, PlacesApi reviewStore, SearchApi questionStore, PoiCache cache) {
    return new PoiRepositoryImpl(remote, poiService, navigationService, errorMapper, extraService, reviewStore, questionStore, cache);
  }
}
