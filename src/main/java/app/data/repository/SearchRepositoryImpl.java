/*
 * Serves search and saved-place data by combining remote APIs with the saved-places DAO. The
 * remote calls (shortcuts, geometry, query search and lookup by search id) turn any failure into a
 * domain exception through the error mapper. The two home/work previews absorb DAO failures and
 * report a missing place instead. Query search goes through searchInternal, and searchPois reuses
 * it by filtering the returned results down to POI entries.
 */
package app.data.repository;

import api.PlacesApi;
import api.SearchApi;
import api.SearchByUidApi;
import api.SearchResultApi;

import app.core.SearchRepository;
import app.data.db.FavoriteCategoryDao;
import app.mapper.DataErrorMapper;
import app.mapper.HistoryPlaceDataMapper;
import app.mapper.LegacyPlaceholder;
import app.model.BundleShortcutResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import androidx.core.util.Pair;

import ir.obredex.domain.entity.FavoritePreviewDataEntity;
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity;
import ir.obredex.domain.entity.SearchQueryEntity;
import ir.obredex.domain.entity.bundle.BundleShortcutEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity;
import ir.obredex.domain.entity.search.SearchPoiEntity;
import ir.obredex.domain.entity.search.SearchResultEntity;
import ir.obredex.domain.entity.search.SearchResultWrapper;

import java.util.List;

import app.favorite.FavoriteLocation;

public class SearchRepositoryImpl implements SearchRepository {
    /**
     * get shortcuts from the API
     */
    private PlacesApi shortcutSource;
    private SearchApi favoritesSource;
    /**
     * saved places are here, home/work
     */
    private FavoriteCategoryDao savedPlacesSource;
    /**
     * custom error mapper
     */
    private DataErrorMapper errorMapper;
    /**
     * get search results from the API
     */
    private SearchResultApi searchSource;
    /**
     * get search results for a single search request
     */
    private SearchByUidApi searchHistorySource;

    private final LegacyPlaceholder schedulers;


    /**
     * Stores each collaborator in the order SearchRepositoryImplFactory passes them.
     */
    public SearchRepositoryImpl(
        PlacesApi shortcutSource,
        SearchApi favoritesSource,
        FavoriteCategoryDao savedPlacesSource,
        DataErrorMapper errorMapper,
        LegacyPlaceholder schedulers,
        SearchResultApi searchSource,
        SearchByUidApi searchHistorySource
    ) {
        this.shortcutSource = shortcutSource;
        this.favoritesSource = favoritesSource;
        this.savedPlacesSource = savedPlacesSource;
        this.errorMapper = errorMapper;
        this.schedulers = schedulers;
        this.searchSource = searchSource;
        this.searchHistorySource = searchHistorySource;
    }

    @Override
    public Single<List<BundleShortcutEntity>> getBundleShortcuts() {
        // Error mapping comes after the map step, so it also covers failures while extracting the
        // shortcut list.
        return shortcutSource.getBundleNotFound()
                .map(SearchRepositoryImpl::toBundleShortcuts)
                .onErrorResumeNext(this::mapBundleError);
    }

    /**
     * Returns the shortcut list the response holds, as is.
     */
    private static List<BundleShortcutEntity> toBundleShortcuts(BundleShortcutResponse response) {
        return response.getShortcuts();
    }

    private SingleSource<? extends List<BundleShortcutEntity>> mapBundleError(Throwable error) {
        return Single.error(errorMapper.toDomainException(error));
    }

    @Override
    public Single<FavoritePreviewDataEntity> getFavoritePreview() {


        // Each saved-place query is wrapped as a (place, error) pair, and a failure becomes (null,
        // error). One failing lookup therefore cannot fail the zip or hide the other place.
        Single<Pair<FavoriteLocation, Throwable>> homePlaceSingle = savedPlacesSource.getHomeFavorite()
                .map(SearchRepositoryImpl::wrapHomePlace)
                .onErrorResumeNext(SearchRepositoryImpl::wrapHomePlaceError);

        Single<Pair<FavoriteLocation, Throwable>> workPlaceSingle = savedPlacesSource.getWorkFavorite()
                .map(SearchRepositoryImpl::wrapWorkPlace)
                .onErrorResumeNext(SearchRepositoryImpl::wrapWorkPlaceError);

        // zip subscribes to both lookups and combines them once each has produced a pair.
        return Single.zip(
                homePlaceSingle, workPlaceSingle, SearchRepositoryImpl::combineFavoritePreviews
        );

    }

    private static Pair<FavoriteLocation, Throwable> wrapHomePlace(FavoriteLocation place) {
        return new Pair<>(place, null);
    }

    private static SingleSource<? extends Pair<FavoriteLocation, Throwable>> wrapHomePlaceError(
        Throwable error) {
        return Single.just(new Pair<>(null, error));
    }

    private static Pair<FavoriteLocation, Throwable> wrapWorkPlace(FavoriteLocation place) {
        return new Pair<>(place, null);
    }

    private static SingleSource<? extends Pair<FavoriteLocation, Throwable>> wrapWorkPlaceError(
        Throwable error) {
        return Single.just(new Pair<>(null, error));
    }

    /**
     * Reads only the place half of each pair, so a captured error is treated like an absent place.
     * For example, home found and work failed give a preview with a home entity and a null work
     * place. The constructor receives the work place before the home place.
     */
    private static FavoritePreviewDataEntity combineFavoritePreviews(
        Pair<FavoriteLocation, Throwable> homePlaceWithError,
        Pair<FavoriteLocation, Throwable> workPlaceWithError) {
        SavedPlaceEntity workPlace = workPlaceWithError.first != null ? workPlaceWithError.first.toEntity() : null;
        SavedPlaceEntity homePlace = homePlaceWithError.first != null ? homePlaceWithError.first.toEntity() : null;
        return new FavoritePreviewDataEntity(workPlace, homePlace);
    }

    @Override
    public Single<List<SearchPoiEntity>> searchPois(SearchQueryEntity searchQueryEntity) {
        // Search failures arrive already mapped by searchInternal. The wrapper's list is
        // flattened, entries that are not SearchPoiEntity are dropped, and the rest are collected
        // in order. Results [poi A, other B, poi C] yield [A, C], and a list without POIs yields
        // an empty list.
        return searchWithWrapper(searchQueryEntity)
                .toObservable()
                .map(SearchResultWrapper::getResults)
                .flatMap(Observable::fromIterable)
                .filter(SearchRepositoryImpl::isPoiResult)
                .map(SearchRepositoryImpl::asPoiResult)
                .toList();
    }

    private static boolean isPoiResult(SearchResultEntity result) {
        return result instanceof SearchPoiEntity;
    }

    private static SearchPoiEntity asPoiResult(SearchResultEntity result) {
        return (SearchPoiEntity) result;
    }

    @Override
    public Single<List<SearchResultEntity>> getSearchResults(String searchRequest) {
        // Fetches results by the given request id instead of running a query, and returns only the
        // wrapper's results list.
        return searchHistorySource.searchByUid(searchRequest)
                .map(SearchResultWrapper::getResults)
                .onErrorResumeNext(this::mapSearchResultsError);
    }

    @Override
    public Single<SearchResultWrapper> searchWithWrapper(
        final SearchQueryEntity searchQueryEntity
    ) {
        // searchInternal reads the query fields when this method is called, not when the Single is
        // subscribed.
        return searchInternal(searchQueryEntity);
    }

    @Override
    public Single<SearchFavoritePreviewDataEntity> getSearchFavoritePreview() {
        Single<Pair<FavoriteLocation, Throwable>> searchHomePlaceSingle = savedPlacesSource.getHomeFavorite()
                .map(SearchRepositoryImpl::wrapSearchHome)
                .onErrorResumeNext(SearchRepositoryImpl::wrapSearchHomeError);

        Single<Pair<FavoriteLocation, Throwable>> searchWorkPlaceSingle = savedPlacesSource.getWorkFavorite()
                .map(SearchRepositoryImpl::wrapSearchWork)
                .onErrorResumeNext(SearchRepositoryImpl::wrapSearchWorkError);

        // Works like getFavoritePreview but first pairs the places as (home, work) and converts
        // them in a separate step. Lookup failures again end up as null places.
        return Single.zip(
                searchHomePlaceSingle, searchWorkPlaceSingle, SearchRepositoryImpl::combineSearchFavorites
        ).map(SearchRepositoryImpl::toSearchFavoritePreview);

    }


    @Override
    public Single<SearchGeometryDetailResultEntity> requestGeometry(String geometryId, String latLngBounds, String geometryType, String cameraLocation) {
        // The four string arguments go to the places API unchanged. Error mapping follows the
        // conversion, so failures in the call or in HistoryPlaceDataMapper both reach callers as
        // domain exceptions.
        return shortcutSource.getGeometry(
                geometryId,
                latLngBounds,
                geometryType,
                cameraLocation
        )
                .map(HistoryPlaceDataMapper::toSearchGeometryDetailResult)
                .onErrorResumeNext(this::mapGeometryError);
    }

    private static Pair<FavoriteLocation, Throwable> wrapSearchHome(FavoriteLocation place) {
        return new Pair<>(place, null);
    }

    private static SingleSource<? extends Pair<FavoriteLocation, Throwable>> wrapSearchHomeError(
        Throwable error) {
        return Single.just(new Pair<>(null, error));
    }

    private static Pair<FavoriteLocation, Throwable> wrapSearchWork(FavoriteLocation place) {
        return new Pair<>(place, null);
    }

    private static SingleSource<? extends Pair<FavoriteLocation, Throwable>> wrapSearchWorkError(
        Throwable error) {
        return Single.just(new Pair<>(null, error));
    }

    /**
     * Puts home in the first slot and work in the second; the captured errors are discarded.
     */
    private static Pair<FavoriteLocation, FavoriteLocation> combineSearchFavorites(
        Pair<FavoriteLocation, Throwable> homePlaceWithError,
        Pair<FavoriteLocation, Throwable> workPlaceWithError) {
        return new Pair<>(homePlaceWithError.first, workPlaceWithError.first);
    }

    /**
     * Converts each present place to its entity and leaves null for an absent one; the constructor
     * receives work before home.
     */
    private static SearchFavoritePreviewDataEntity toSearchFavoritePreview(
        Pair<FavoriteLocation, FavoriteLocation> favoriteLocationsPair
    ) {
        SavedPlaceEntity homePlace = favoriteLocationsPair.first != null ? favoriteLocationsPair.first.toEntity() : null;
        SavedPlaceEntity workPlace = favoriteLocationsPair.second != null ? favoriteLocationsPair.second.toEntity() : null;
        return new SearchFavoritePreviewDataEntity(workPlace, homePlace);
    }

    private SingleSource<SearchGeometryDetailResultEntity> mapGeometryError(Throwable error) {
        return Single.error(errorMapper.toDomainException(error));
    }

    private SingleSource<SearchResultWrapper> mapSearchError(Throwable error) {
        return Single.error(errorMapper.toDomainException(error));
    }

    private SingleSource<List<SearchResultEntity>> mapSearchResultsError(Throwable error) {
        return Single.error(errorMapper.toDomainException(error));
    }

    private Single<SearchResultWrapper> searchInternal(
        final SearchQueryEntity searchQueryEntity
    ) {
        // Arguments are evaluated here, before any subscription. The query must be non-null
        // because it is trimmed ("  cafe " becomes "cafe"), and an exception there reaches the
        // caller directly rather than through the Single. Current, camera, south-west and
        // north-east locations are each sent in formatted form, or null when absent. The bundle
        // flag is inverted, so a query with bundles sends false.
        return searchSource.search(
                searchQueryEntity.getQuery().trim(),
                searchQueryEntity.getCurrentLocation() != null ?
                        searchQueryEntity.getCurrentLocation().getFormattedLocation() : null,
                searchQueryEntity.getCameraLocation() != null ?
                        searchQueryEntity.getCameraLocation().getFormattedLocation() : null,
                searchQueryEntity.getSearchSessionId(),
                searchQueryEntity.getIndoorToken(),
                searchQueryEntity.getCameraZoom(),
                searchQueryEntity.getSouthWest() == null ? null : searchQueryEntity.getSouthWest().getFormattedLocation(),
                searchQueryEntity.getNorthEast() != null ? searchQueryEntity.getNorthEast().getFormattedLocation() : null,
                !searchQueryEntity.getHasBundles(),
                searchQueryEntity.getResultType(),
                searchQueryEntity.getPageSource()
        )
                .onErrorResumeNext(this::mapSearchError);
    }
}
