/*
 * Supplies HistoryPlaceRepository instances built from a HistoryPlacesDao, a LocationApi and a
 * FavoriteCategoryDao. Each of the three providers is queried on every get() call. The resulting
 * objects go through the static provide, which passes them to the repository constructor in that
 * same order. Code that already holds the three objects can skip the providers and call provide.
 */
package app.data.repository;

import api.LocationApi;

import app.data.db.FavoriteCategoryDao;
import app.data.history.HistoryPlacesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSearchFactory implements Factory<HistoryPlaceRepository> {
    private final Provider<HistoryPlacesDao> sourceProvider;

    private final Provider<LocationApi> repositoryProvider;

    private final Provider<FavoriteCategoryDao> storeProvider;

    public LocationSearchFactory(Provider<HistoryPlacesDao> sourceProvider,
                                 Provider<LocationApi> repositoryProvider,
                                 Provider<FavoriteCategoryDao> storeProvider) {
        this.sourceProvider = sourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
    }

    public static LocationSearchFactory create(Provider<HistoryPlacesDao> sourceProvider,
                                               Provider<LocationApi> repositoryProvider,
                                               Provider<FavoriteCategoryDao> storeProvider) {
        return new LocationSearchFactory(sourceProvider, repositoryProvider, storeProvider);
    }

    public static HistoryPlaceRepository provide(HistoryPlacesDao source, LocationApi repository,
                                                 FavoriteCategoryDao store) {
        return new HistoryPlaceRepository(source, repository, store);
    }

    @Override
    public HistoryPlaceRepository get() {
        // Arguments stay in the dao, api, favorites order that provide and the constructor expect.
        return provide(sourceProvider.get(), repositoryProvider.get(), storeProvider.get());
    }
}
