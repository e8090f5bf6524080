/*
 * Provides EvriTraRepositoryImpl instances for injection: get() obtains a NavigationStoriesApi
 * from the stored provider and passes it through the static provide, creating a new repository on
 * each call.
 */
package app.data.repository;

import api.NavigationStoriesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a EvriTraRepositoryImpl from the navigation stories api.
 */
public final class TrafficFactory implements Factory<EvriTraRepositoryImpl> {
    private final Provider<NavigationStoriesApi> sourceProvider;

    public TrafficFactory(Provider<NavigationStoriesApi> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static TrafficFactory create(Provider<NavigationStoriesApi> sourceProvider) {
        return new TrafficFactory(sourceProvider);
    }

    public static EvriTraRepositoryImpl provide(NavigationStoriesApi source) {
        return new EvriTraRepositoryImpl(source);
    }

    @Override
    public EvriTraRepositoryImpl get() {
        return provide(sourceProvider.get());
    }
}
