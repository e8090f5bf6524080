/*
 * Gives the injector a way to build SearchBundleRepositoryImpl. The five providers are stored at
 * construction, and create does the same as a static call. get() resolves all five on every
 * invocation and passes the results to provide. The only state is the provider references, which
 * never change after construction.
 */
package app.data.repository;

import api.PoiFacilitiesApi;
import api.SearchApi;
import api.SearchTabApi;

import app.dispatch.DispatcherProvider;
import app.mapper.DataErrorMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SearchBundleRepositoryImpl from the facilities api, the search api, the search tab api, the
 * error mapper and the dispatcher provider.
 */
public final class RouteHistoryFactory implements Factory<SearchBundleRepositoryImpl> {
    /**
     * Supplies the PoiFacilitiesApi, the first constructor argument.
     */
    private final Provider<PoiFacilitiesApi> sourceProvider;

    /**
     * Supplies the SearchApi, the second constructor argument.
     */
    private final Provider<SearchApi> storeProvider;

    /**
     * Supplies the SearchTabApi, the third constructor argument.
     */
    private final Provider<SearchTabApi> cacheProvider;

    /**
     * Supplies the DataErrorMapper, the fourth constructor argument.
     */
    private final Provider<DataErrorMapper> repositoryProvider;

    /**
     * Supplies the DispatcherProvider, the last constructor argument.
     */
    private final Provider<DispatcherProvider> settingsProvider;

    public RouteHistoryFactory(Provider<PoiFacilitiesApi> sourceProvider,
                               Provider<SearchApi> storeProvider,
                               Provider<SearchTabApi> cacheProvider,
                               Provider<DataErrorMapper> repositoryProvider,
                               Provider<DispatcherProvider> settingsProvider) {
        this.sourceProvider = sourceProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RouteHistoryFactory create(Provider<PoiFacilitiesApi> sourceProvider,
                                             Provider<SearchApi> storeProvider,
                                             Provider<SearchTabApi> cacheProvider,
                                             Provider<DataErrorMapper> repositoryProvider,
                                             Provider<DispatcherProvider> settingsProvider) {
        return new RouteHistoryFactory(sourceProvider, storeProvider, cacheProvider, repositoryProvider, settingsProvider);
    }

    /**
     * Passed positionally in the order the SearchBundleRepositoryImpl constructor expects: facilities,
     * search, search tab, mapper, dispatcher.
     */
    public static SearchBundleRepositoryImpl provide(PoiFacilitiesApi source, SearchApi store,
                                             SearchTabApi cache, DataErrorMapper repository,
                                             DispatcherProvider settings) {
        return new SearchBundleRepositoryImpl(source, store, cache, repository, settings);
    }

    @Override
    public SearchBundleRepositoryImpl get() {
        // The provider order here mirrors the parameter list of provide.
        return provide(sourceProvider.get(), storeProvider.get(), cacheProvider.get(), repositoryProvider.get(), settingsProvider.get());
    }
}
