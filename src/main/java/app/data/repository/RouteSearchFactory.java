/*
 * Supplies AirPollutionRepositoryImpl instances by pairing an AirPollutionApi provider with a
 * DataErrorMapper provider. On each call, get() asks both providers for instances and forwards
 * them to the static provide, which builds a new repository. provide can also be called directly
 * with ready objects.
 */
package app.data.repository;

import api.AirPollutionApi;

import app.mapper.DataErrorMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteSearchFactory implements Factory<AirPollutionRepositoryImpl> {
    private final Provider<AirPollutionApi> sourceProvider;

    private final Provider<DataErrorMapper> repositoryProvider;

    public RouteSearchFactory(Provider<AirPollutionApi> sourceProvider,
                              Provider<DataErrorMapper> repositoryProvider) {
        this.sourceProvider = sourceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static RouteSearchFactory create(Provider<AirPollutionApi> sourceProvider,
                                            Provider<DataErrorMapper> repositoryProvider) {
        return new RouteSearchFactory(sourceProvider, repositoryProvider);
    }

    public static AirPollutionRepositoryImpl provide(AirPollutionApi source,
                                                     DataErrorMapper repository) {
        return new AirPollutionRepositoryImpl(source, repository);
    }

    @Override
    public AirPollutionRepositoryImpl get() {
        // The api is resolved before the mapper, matching the constructor order.
        return provide(sourceProvider.get(), repositoryProvider.get());
    }
}
