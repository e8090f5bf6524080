/*
 * Dagger factory that assembles a LanraToRepositoryImpl from a ReportService, a
 * DispatcherProvider, a DataErrorMapper, a ServiceUrls and a LocalizedText, each taken from its
 * own provider.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.ReportService;

import app.dispatch.DispatcherProvider;
import app.mapper.DataErrorMapper;
import app.maps.ServiceUrls;
import app.mapui.LocalizedText;

import javax.inject.Provider;

/**
 * Builds a new LanraToRepositoryImpl on every get(). It resolves all five providers again
 * on each call and caches nothing itself.
 */
public final class VoiceSyncFactory implements Factory<LanraToRepositoryImpl> {

    private final Provider<ReportService> taskSourceProvider;

    /**
     * Supplies the DispatcherProvider that goes second to the repository constructor; field names
     * here do not match the types they hold, so follow the types.
     */
    private final Provider<DispatcherProvider> configStoreProvider;

    private final Provider<DataErrorMapper> mapperProvider;

    private final Provider<ServiceUrls> clientProvider;

    private final Provider<LocalizedText> dispatcherProvider;

    public VoiceSyncFactory(
        Provider<ReportService> taskSourceProvider,
        Provider<DispatcherProvider> configStoreProvider,
        Provider<DataErrorMapper> mapperProvider,
        Provider<ServiceUrls> clientProvider,
        Provider<LocalizedText> dispatcherProvider
    ) {
        this.taskSourceProvider = taskSourceProvider;
        this.configStoreProvider = configStoreProvider;
        this.mapperProvider = mapperProvider;
        this.clientProvider = clientProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public LanraToRepositoryImpl get() {
        // Providers are read in field order and passed by position to newInstance, which forwards
        // them unchanged to the constructor.
        return newInstance(taskSourceProvider.get(), configStoreProvider.get(), mapperProvider.get(), clientProvider.get(), dispatcherProvider.get());
    }

    /**
     * Static entry that stores the five providers, the same as calling the constructor directly.
     */
    public static VoiceSyncFactory create(
        Provider<ReportService> taskSourceProvider,
        Provider<DispatcherProvider> configStoreProvider,
        Provider<DataErrorMapper> mapperProvider,
        Provider<ServiceUrls> clientProvider,
        Provider<LocalizedText> dispatcherProvider
    ) {
        return new VoiceSyncFactory(taskSourceProvider, configStoreProvider, mapperProvider, clientProvider, dispatcherProvider);
    }

    /**
     * Builds the repository from dependencies that are already resolved; the parameter order here
     * is the one the LanraToRepositoryImpl constructor expects.
     */
    public static LanraToRepositoryImpl newInstance(ReportService taskSource, DispatcherProvider configStore, DataErrorMapper mapper, ServiceUrls client, LocalizedText dispatcher) {
        return new LanraToRepositoryImpl(taskSource, configStore, mapper, client, dispatcher);
    }
}
