/*
 * Wires BundleRepositoryImpl for injection. The three providers are held as given, and get()
 * resolves all of them on every call before delegating to the static provide, so each call
 * constructs a separate repository. provide can also be used directly when the dependencies are
 * already built.
 */
package app.data.repository;

import api.BundleListApi;
import api.PlacesApi;

import app.preferences.GeneralPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BundleRepositoryImpl from the places api, the bundle list api and the general
 * preferences.
 */
public final class NavigationSessionFactory implements Factory<BundleRepositoryImpl> {
    private final Provider<PlacesApi> sourceProvider;

    private final Provider<BundleListApi> repositoryProvider;

    private final Provider<GeneralPreferences> configProvider;

    public NavigationSessionFactory(Provider<PlacesApi> sourceProvider,
                                    Provider<BundleListApi> repositoryProvider,
                                    Provider<GeneralPreferences> configProvider) {
        this.sourceProvider = sourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
    }

    public static NavigationSessionFactory create(Provider<PlacesApi> sourceProvider,
                                                  Provider<BundleListApi> repositoryProvider,
                                                  Provider<GeneralPreferences> configProvider) {
        return new NavigationSessionFactory(sourceProvider, repositoryProvider, configProvider);
    }

    public static BundleRepositoryImpl provide(PlacesApi source, BundleListApi repository,
                                                GeneralPreferences config) {
        return new BundleRepositoryImpl(source, repository, config);
    }

    @Override
    public BundleRepositoryImpl get() {
        // Order matters: the places api comes first, the bundle list api second and the
        // preferences third, matching the BundleRepositoryImpl constructor call in provide.
        return provide(sourceProvider.get(), repositoryProvider.get(), configProvider.get());
    }
}
