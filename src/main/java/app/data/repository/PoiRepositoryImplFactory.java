package app.data.repository;

import C2.e_2;

import api.PoiService;
import api.PoiExtraApi;
import api.PlacesApi;
import api.SearchApi;
import api.RoutingRepository;

import poi.cache.PoiCache;

import Ma.a_2;

import app.mapper.DataErrorMapper;
import app.mapper.PointNavigationDetailMapper;

/**
 * Builds PoiRepositoryImpl from eight dependencies. Every get() calls get() on all eight fields
 * and constructs a new repository, so whether repositories share one cache depends on what
 * cacheProvider returns.
 */
public final class PoiRepositoryImplFactory implements e_2<PoiRepositoryImpl> {
  private final a_2<RoutingRepository> remoteProvider;

  private final a_2<PoiService> poiServiceProvider;

  private final a_2<PointNavigationDetailMapper> navigationServiceProvider;

  private final a_2<DataErrorMapper> errorMapperProvider;

  private final a_2<PoiExtraApi> extraServiceProvider;

  private final a_2<PlacesApi> reviewStoreProvider;

  private final a_2<SearchApi> questionStoreProvider;

  private final a_2<PoiCache> cacheProvider;

  public PoiRepositoryImplFactory(a_2<RoutingRepository> remoteProvider,
      a_2<PoiService> poiServiceProvider,
      a_2<PointNavigationDetailMapper> navigationServiceProvider,
      a_2<DataErrorMapper> errorMapperProvider, a_2<PoiExtraApi> extraServiceProvider,
      a_2<PlacesApi> reviewStoreProvider, a_2<SearchApi> questionStoreProvider,
      a_2<PoiCache> cacheProvider) {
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
    // The argument order follows the PoiRepositoryImpl constructor. All eight types differ, so a
    // misplaced argument fails to compile rather than wiring the wrong dependency.
    return newInstance(remoteProvider.get(), poiServiceProvider.get(), navigationServiceProvider.get(), errorMapperProvider.get(), extraServiceProvider.get(), reviewStoreProvider.get(), questionStoreProvider.get(), cacheProvider.get());
  }

  public static PoiRepositoryImplFactory create(a_2<RoutingRepository> remoteProvider,
      a_2<PoiService> poiServiceProvider,
      a_2<PointNavigationDetailMapper> navigationServiceProvider,
      a_2<DataErrorMapper> errorMapperProvider, a_2<PoiExtraApi> extraServiceProvider,
      a_2<PlacesApi> reviewStoreProvider, a_2<SearchApi> questionStoreProvider,
      a_2<PoiCache> cacheProvider) {
    return new PoiRepositoryImplFactory(remoteProvider, poiServiceProvider, navigationServiceProvider, errorMapperProvider, extraServiceProvider, reviewStoreProvider, questionStoreProvider, cacheProvider);
  }

  /**
   * Static construction with ready dependencies, in the same order as the constructor.
   */
  public static PoiRepositoryImpl newInstance(RoutingRepository remote, PoiService poiService,
      PointNavigationDetailMapper navigationService, DataErrorMapper errorMapper,
      PoiExtraApi extraService, PlacesApi reviewStore, SearchApi questionStore, PoiCache cache) {
    return new PoiRepositoryImpl(remote, poiService, navigationService, errorMapper, extraService, reviewStore, questionStore, cache);
  }
}
