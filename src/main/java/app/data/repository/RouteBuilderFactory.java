/*
 * Supplies PoiSearchRepositoryImpl instances from a DataErrorMapper, a DispatcherProvider and a
 * PoiFacilitiesApi. get() pulls one instance from each provider and hands them to the static
 * provide, which builds the repository. The mapper comes first and the api last, both in the
 * constructor and in provide.
 */
package app.data.repository;

import api.PoiFacilitiesApi;

import app.dispatch.DispatcherProvider;
import app.mapper.DataErrorMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteBuilderFactory implements Factory<PoiSearchRepositoryImpl> {
    private final Provider<DataErrorMapper> repositoryProvider;

    private final Provider<DispatcherProvider> cacheProvider;

    /**
     * Holds the PoiFacilitiesApi provider, the third argument everywhere in this class.
     */
    private final Provider<PoiFacilitiesApi> configProvider;

    public RouteBuilderFactory(Provider<DataErrorMapper> repositoryProvider,
                               Provider<DispatcherProvider> cacheProvider,
                               Provider<PoiFacilitiesApi> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    public static RouteBuilderFactory create(Provider<DataErrorMapper> repositoryProvider,
                                             Provider<DispatcherProvider> cacheProvider,
                                             Provider<PoiFacilitiesApi> configProvider) {
        return new RouteBuilderFactory(repositoryProvider, cacheProvider, configProvider);
    }

    public static PoiSearchRepositoryImpl provide(DataErrorMapper repository,
                                                  DispatcherProvider cache, PoiFacilitiesApi config) {
        return new PoiSearchRepositoryImpl(repository, cache, config);
    }

    @Override
    public PoiSearchRepositoryImpl get() {
        // The providers are resolved on every call, so repeated calls give separate repositories.
        return provide(repositoryProvider.get(), cacheProvider.get(), configProvider.get());
    }
}
