/*
 * Supplies CommuneRepositoryImpl instances built from five dependencies: a BaladCoroutineApi, a
 * CommuneMessageDao, a BaladLogger, a DispatcherProvider and a DataErrorMapper. get() resolves
 * each provider and passes the results to the static provide, which forwards them to the
 * repository constructor in exactly that order. Each provider field is identified by its type
 * parameter, not by its name.
 */
package app.data.repository;

import api.BaladCoroutineApi;

import app.dispatch.DispatcherProvider;
import app.db.commune.CommuneMessageDao;
import app.mapper.DataErrorMapper;
import app.util.BaladLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceDetailFactory implements Factory<CommuneRepositoryImpl> {
    private final Provider<BaladCoroutineApi> sourceProvider;

    /**
     * Supplies the CommuneMessageDao, passed as the second constructor argument.
     */
    private final Provider<CommuneMessageDao> cacheProvider;

    /**
     * Supplies the BaladLogger, passed as the third constructor argument.
     */
    private final Provider<BaladLogger> clockProvider;

    /**
     * Supplies the DispatcherProvider, passed as the fourth constructor argument.
     */
    private final Provider<DispatcherProvider> settingsProvider;

    /**
     * Supplies the DataErrorMapper, passed as the last constructor argument.
     */
    private final Provider<DataErrorMapper> repositoryProvider;

    public PlaceDetailFactory(Provider<BaladCoroutineApi> sourceProvider,
                              Provider<CommuneMessageDao> cacheProvider,
                              Provider<BaladLogger> clockProvider,
                              Provider<DispatcherProvider> settingsProvider,
                              Provider<DataErrorMapper> repositoryProvider) {
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static PlaceDetailFactory create(Provider<BaladCoroutineApi> sourceProvider,
                                            Provider<CommuneMessageDao> cacheProvider,
                                            Provider<BaladLogger> clockProvider,
                                            Provider<DispatcherProvider> settingsProvider,
                                            Provider<DataErrorMapper> repositoryProvider) {
        return new PlaceDetailFactory(sourceProvider, cacheProvider, clockProvider, settingsProvider, repositoryProvider);
    }

    public static CommuneRepositoryImpl provide(BaladCoroutineApi source, CommuneMessageDao cache,
                                                BaladLogger clock, DispatcherProvider settings,
                                                DataErrorMapper repository) {
        return new CommuneRepositoryImpl(source, cache, clock, settings, repository);
    }

    @Override
    public CommuneRepositoryImpl get() {
        // Each call resolves all five providers, so a new repository is built every time.
        return provide(sourceProvider.get(), cacheProvider.get(), clockProvider.get(), settingsProvider.get(), repositoryProvider.get());
    }
}
