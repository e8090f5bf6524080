/*
 * Dagger factory that yields an ImpressionTrackerImpl built from a RawUrlApi and a DataErrorMapper
 * taken from its two providers.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.RawUrlApi;

import app.mapper.DataErrorMapper;

import javax.inject.Provider;

public final class VoiceLocalFactory implements Factory<ImpressionTrackerImpl> {

    private final Provider<RawUrlApi> sourceProvider;

    private final Provider<DataErrorMapper> mapperProvider;

    public VoiceLocalFactory(Provider<RawUrlApi> sourceProvider, Provider<DataErrorMapper> mapperProvider) {
        this.sourceProvider = sourceProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public ImpressionTrackerImpl get() {
        // Each call resolves both providers again and builds a fresh instance; nothing is cached
        // here.
        return newInstance(sourceProvider.get(), mapperProvider.get());
    }

    public static VoiceLocalFactory create(Provider<RawUrlApi> sourceProvider, Provider<DataErrorMapper> mapperProvider) {
        return new VoiceLocalFactory(sourceProvider, mapperProvider);
    }

    /**
     * Builds the tracker from dependencies already in hand, without going through providers.
     */
    public static ImpressionTrackerImpl newInstance(RawUrlApi source, DataErrorMapper mapper) {
        return new ImpressionTrackerImpl(source, mapper);
    }
}
