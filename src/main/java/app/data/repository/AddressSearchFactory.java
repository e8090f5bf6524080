/*
 * Supplies AdvertRepositoryImpl instances for dependency injection by pairing a JalnoMexApi
 * provider with a DataErrorMapper provider. get() asks each provider for an instance and hands
 * both to the static provide, which calls the repository constructor with the api first and the
 * mapper second. Callers that already hold both objects can call provide directly.
 */
package app.data.repository;

import api.JalnoMexApi;

import app.mapper.DataErrorMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressSearchFactory implements Factory<AdvertRepositoryImpl> {
    private final Provider<JalnoMexApi> sourceProvider;

    private final Provider<DataErrorMapper> repositoryProvider;

    public AddressSearchFactory(Provider<JalnoMexApi> sourceProvider,
                                Provider<DataErrorMapper> repositoryProvider) {
        this.sourceProvider = sourceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static AddressSearchFactory create(Provider<JalnoMexApi> sourceProvider,
                                              Provider<DataErrorMapper> repositoryProvider) {
        return new AddressSearchFactory(sourceProvider, repositoryProvider);
    }

    public static AdvertRepositoryImpl provide(JalnoMexApi source, DataErrorMapper repository) {
        return new AdvertRepositoryImpl(source, repository);
    }

    @Override
    public AdvertRepositoryImpl get() {
        // Both providers are queried on every call, so each call builds a new repository.
        return provide(sourceProvider.get(), repositoryProvider.get());
    }
}
