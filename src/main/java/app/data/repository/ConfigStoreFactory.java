/*
 * Dagger factory that builds a LiveLocationRepositoryImpl from a LiveLocationApi and a
 * DataErrorMapper. get() pulls one instance from each held provider and passes them to
 * newInstance, which calls the constructor, so every get() call yields a new repository object.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.LiveLocationApi;

import javax.inject.Provider;

import app.mapper.DataErrorMapper;

public final class ConfigStoreFactory implements Factory<LiveLocationRepositoryImpl> {
    /**
     * Holds the LiveLocationApi provider despite its name; it supplies the first constructor
     * argument.
     */
    private final Provider<LiveLocationApi> configProvider;

    private final Provider<DataErrorMapper> settingsProvider;

    public ConfigStoreFactory(Provider<LiveLocationApi> paramProvider,
                              Provider<DataErrorMapper> paramProvider1) {
        this.configProvider = paramProvider;
        this.settingsProvider = paramProvider1;
    }

    public static ConfigStoreFactory create(Provider<LiveLocationApi> paramProvider,
                                            Provider<DataErrorMapper> paramProvider1) {
        return new ConfigStoreFactory(paramProvider, paramProvider1);
    }

    public static LiveLocationRepositoryImpl newInstance(LiveLocationApi paramLiveLocationApi,
                                                    DataErrorMapper paramDataErrorMapper) {
        return new LiveLocationRepositoryImpl(paramLiveLocationApi, paramDataErrorMapper);
    }

    @Override
    public LiveLocationRepositoryImpl get() {
        // Java evaluates arguments left to right, so the API is requested before the mapper.
        return newInstance(this.configProvider.get(), this.settingsProvider.get());
    }
}
