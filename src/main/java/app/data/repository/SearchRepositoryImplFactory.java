/*
 * Factory that builds SearchRepositoryImpl from seven providers. get resolves every provider once
 * per call and hands the values to newInstance, which passes them positionally to the constructor,
 * so each call returns a new repository. The constructor stores the places API as shortcutSource,
 * the search API as favoritesSource and the DAO as savedPlacesSource. It stores the error mapper
 * as errorMapper, the placeholder as schedulers, the result API as searchSource and the by-uid API
 * as searchHistorySource.
 */
package app.data.repository;

import api.PlacesApi;
import api.SearchApi;
import api.SearchByUidApi;
import api.SearchResultApi;

import app.data.db.FavoriteCategoryDao;
import app.mapper.DataErrorMapper;
import app.mapper.LegacyPlaceholder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepositoryImplFactory implements Factory<SearchRepositoryImpl> {
  /**
   * Supplies the PlacesApi used for shortcuts and geometry.
   */
  private final Provider<PlacesApi> shortcutSourceProvider;

  private final Provider<SearchApi> favoritesSourceProvider;

  private final Provider<FavoriteCategoryDao> savedPlacesSourceProvider;

  /**
   * Supplies the DataErrorMapper that becomes the repository's errorMapper.
   */
  private final Provider<DataErrorMapper> searchSourceProvider;

  private final Provider<LegacyPlaceholder> schedulersProvider;

  /**
   * Supplies the SearchResultApi used for query searches.
   */
  private final Provider<SearchResultApi> searchProvider;

  /**
   * Supplies the SearchByUidApi used for lookups by search id.
   */
  private final Provider<SearchByUidApi> historyProvider;

  public SearchRepositoryImplFactory(Provider<PlacesApi> shortcutSourceProvider,
      Provider<SearchApi> favoritesSourceProvider,
      Provider<FavoriteCategoryDao> savedPlacesSourceProvider,
      Provider<DataErrorMapper> searchSourceProvider,
      Provider<LegacyPlaceholder> schedulersProvider, Provider<SearchResultApi> searchProvider,
      Provider<SearchByUidApi> historyProvider) {
    this.shortcutSourceProvider = shortcutSourceProvider;
    this.favoritesSourceProvider = favoritesSourceProvider;
    this.savedPlacesSourceProvider = savedPlacesSourceProvider;
    this.searchSourceProvider = searchSourceProvider;
    this.schedulersProvider = schedulersProvider;
    this.searchProvider = searchProvider;
    this.historyProvider = historyProvider;
  }

  public static SearchRepositoryImplFactory create(
      Provider<PlacesApi> shortcutSourceProvider,
      Provider<SearchApi> favoritesSourceProvider,
      Provider<FavoriteCategoryDao> savedPlacesSourceProvider,
      Provider<DataErrorMapper> searchSourceProvider,
      Provider<LegacyPlaceholder> schedulersProvider, Provider<SearchResultApi> searchProvider,
      Provider<SearchByUidApi> historyProvider) {
    return new SearchRepositoryImplFactory(shortcutSourceProvider, favoritesSourceProvider, savedPlacesSourceProvider, searchSourceProvider, schedulersProvider, searchProvider, historyProvider);
  }

  public static SearchRepositoryImpl newInstance(PlacesApi shortcutSource,
      SearchApi favoritesSource, FavoriteCategoryDao savedPlacesSource,
      DataErrorMapper searchSource, LegacyPlaceholder schedulers, SearchResultApi search,
      SearchByUidApi history) {
    return new SearchRepositoryImpl(shortcutSource, favoritesSource, savedPlacesSource, searchSource, schedulers, search, history);
  }

  @Override
  public SearchRepositoryImpl get() {
    // Provider order here must match the constructor's parameter order.
    return newInstance(shortcutSourceProvider.get(), favoritesSourceProvider.get(), savedPlacesSourceProvider.get(), searchSourceProvider.get(), schedulersProvider.get(), searchProvider.get(), historyProvider.get());
  }
}
