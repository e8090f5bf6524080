/*
 * Dagger factory that builds a new SearchActor on every get call from ten providers, one per
 * constructor argument. get resolves each provider afresh and hands the values to newInstance,
 * which can also be called directly with ready instances. create is the static way to construct
 * the factory itself. Nothing is cached here, so whether dependencies are shared between actors
 * depends on how each provider scopes them.
 */
package app.search.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ErrorMapper;
import app.core.HistoryApi;
import app.core.NavigationDataSource;
import app.core.SearchQuickAccessRepository;
import app.core.SearchRepository;
import app.core.SearchTabRepository;
import app.core.SearchTrendApi;
import app.core.StoreDispatcher;
import app.dispatch.ScopeProvider;
import app.util.BaladLogger;

public final class SearchStateFactory implements Factory<SearchActor> {
  /**
   * Each field is tied to its constructor slot by its type parameter, and get passes the fields in
   * declaration order.
   */
  private final Provider<StoreDispatcher> appStateProvider;

  private final Provider<SearchRepository> repositoryProvider;

  private final Provider<SearchQuickAccessRepository> storeProvider;

  private final Provider<SearchTabRepository> locationProvider;

  private final Provider<SearchTrendApi> cameraProvider;

  private final Provider<ErrorMapper> historyProvider;

  private final Provider<NavigationDataSource> favoriteProvider;

  private final Provider<HistoryApi> settingsProvider;

  private final Provider<BaladLogger> analyticsProvider;

  private final Provider<ScopeProvider> clientProvider;

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public SearchStateFactory(Provider<StoreDispatcher> appStateProvider,
      Provider<SearchRepository> repositoryProvider,
      Provider<SearchQuickAccessRepository> storeProvider,
      Provider<SearchTabRepository> locationProvider, Provider<SearchTrendApi> cameraProvider,
      Provider<ErrorMapper> historyProvider, Provider<NavigationDataSource> favoriteProvider,
      Provider<HistoryApi> settingsProvider, Provider<BaladLogger> analyticsProvider,
      Provider<ScopeProvider> clientProvider) {
    this.appStateProvider = appStateProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.locationProvider = locationProvider;
    this.cameraProvider = cameraProvider;
    this.historyProvider = historyProvider;
    this.favoriteProvider = favoriteProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientProvider = clientProvider;
  }

  public static SearchStateFactory create(Provider<StoreDispatcher> appStateProvider,
      Provider<SearchRepository> repositoryProvider,
      Provider<SearchQuickAccessRepository> storeProvider,
      Provider<SearchTabRepository> locationProvider, Provider<SearchTrendApi> cameraProvider,
      Provider<ErrorMapper> historyProvider, Provider<NavigationDataSource> favoriteProvider,
      Provider<HistoryApi> settingsProvider, Provider<BaladLogger> analyticsProvider,
      Provider<ScopeProvider> clientProvider) {
    return new SearchStateFactory(appStateProvider, repositoryProvider, storeProvider, locationProvider, cameraProvider, historyProvider, favoriteProvider, settingsProvider, analyticsProvider, clientProvider);
  }

  /**
   * Arguments pass straight through in SearchActor's parameter order. All ten types differ, so a
   * swapped argument fails to compile rather than wiring the wrong dependency.
   */
  public static SearchActor newInstance(StoreDispatcher appState, SearchRepository repository,
      SearchQuickAccessRepository store, SearchTabRepository location, SearchTrendApi camera,
      ErrorMapper history, NavigationDataSource favorite, HistoryApi settings,
      BaladLogger analytics, ScopeProvider client) {
    return new SearchActor(appState, repository, store, location, camera, history, favorite, settings, analytics, client);
  }

  @Override
  public SearchActor get() {
    // Calls every provider once, in field order, so each SearchActor built costs ten resolutions.
    return newInstance(appStateProvider.get(), repositoryProvider.get(), storeProvider.get(), locationProvider.get(), cameraProvider.get(), historyProvider.get(), favoriteProvider.get(), settingsProvider.get(), analyticsProvider.get(), clientProvider.get());
  }
}
