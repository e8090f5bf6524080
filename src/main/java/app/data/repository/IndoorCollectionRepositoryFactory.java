/*
 * Builds IndoorCollectionRepositoryImpl instances from an IndoorApi provider, with get() resolving
 * the api and routing it through provide. Each call creates a new repository, and so a new, empty
 * collection cache, since the cache belongs to the repository instance.
 */
package app.data.repository;

import api.IndoorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndoorCollectionRepositoryFactory implements Factory<IndoorCollectionRepositoryImpl> {
    private final Provider<IndoorApi> sourceProvider;
    public IndoorCollectionRepositoryFactory(Provider<IndoorApi> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }
    public static IndoorCollectionRepositoryFactory create(Provider<IndoorApi> sourceProvider) {
        return new IndoorCollectionRepositoryFactory(sourceProvider);
    }
    public static IndoorCollectionRepositoryImpl provide(IndoorApi source) {
        return new IndoorCollectionRepositoryImpl(source);
    }
    @Override
    public IndoorCollectionRepositoryImpl get() {
        return provide(sourceProvider.get());
    }
}
