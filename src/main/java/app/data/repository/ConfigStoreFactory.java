package app.data.repository;

import C2.e_2;

import api.LiveLocationApi;

import Ma.a_2;

import app.mapper.DataErrorMapper;

/**
 * Creates LiveLocationRepositoryImpl from a LiveLocationApi and a DataErrorMapper. Each get()
 * builds a fresh instance.
 */
public final class ConfigStoreFactory implements e_2<LiveLocationRepositoryImpl> {
    /**
     * Holds the LiveLocationApi source, despite the config name.
     */
    private final a_2<LiveLocationApi> configProvider;

    private final a_2<DataErrorMapper> settingsProvider;

    public ConfigStoreFactory(a_2<LiveLocationApi> paramProvider,
                              a_2<DataErrorMapper> paramProvider1) {
        this.configProvider = paramProvider;
        this.settingsProvider = paramProvider1;
    }

    public static ConfigStoreFactory create(a_2<LiveLocationApi> paramProvider,
                                            a_2<DataErrorMapper> paramProvider1) {
        return new ConfigStoreFactory(paramProvider, paramProvider1);
    }

    public static LiveLocationRepositoryImpl newInstance(LiveLocationApi paramLiveLocationApi,
                                                    DataErrorMapper paramDataErrorMapper) {
        return new LiveLocationRepositoryImpl(paramLiveLocationApi, paramDataErrorMapper);
    }

    @Override
    public LiveLocationRepositoryImpl get() {
        return newInstance(this.configProvider.get(), this.settingsProvider.get());
    }
}
