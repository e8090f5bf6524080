/*
 * Dagger factory that builds a PoiViewModel from seven providers. The static create method stores
 * them, and each get call resolves every provider once and passes the instances, in a fixed order,
 * to newInstance, which calls the constructor. As in MainViewModelFactory, the field names do not
 * match their types, so order and type are what tie each provider to its parameter.
 */
package poi.details;

import app.appstate.AppStateStore;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.mapui.LocalizedText;
import app.store2.LocationSnapshot;
import app.store2.PoiDetailsSource;
import action.poi.PoiActor;

/**
 * No caching: each get call returns a new PoiViewModel.
 */
public final class RouteViewModelFactory implements dagger.internal.Factory<PoiViewModel> {
    private final javax.inject.Provider<LocalizedText> retrofitProvider;

    private final javax.inject.Provider<AppAccessors> configProvider;

    private final javax.inject.Provider<PoiActor> repositoryProvider;

    private final javax.inject.Provider<NavigationDataSource> analyticsProvider;

    private final javax.inject.Provider<LocationSnapshot> voiceProvider;

    private final javax.inject.Provider<PoiDetailsSource> preferencesProvider;

    /**
     * Holds an AppStateStore, the seventh and last argument.
     */
    private final javax.inject.Provider<AppStateStore> loggerProvider;

    public RouteViewModelFactory(javax.inject.Provider<LocalizedText> retrofitProvider,
            javax.inject.Provider<AppAccessors> configProvider,
            javax.inject.Provider<PoiActor> repositoryProvider,
            javax.inject.Provider<NavigationDataSource> analyticsProvider,
            javax.inject.Provider<LocationSnapshot> voiceProvider,
            javax.inject.Provider<PoiDetailsSource> preferencesProvider,
            javax.inject.Provider<AppStateStore> loggerProvider) {
        // Stores providers, not instances; none is resolved until get is called.
        this.retrofitProvider = retrofitProvider;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.voiceProvider = voiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public PoiViewModel get() {
        // Resolves the providers left to right, in the view model's argument order.
        return newInstance(retrofitProvider.get(), configProvider.get(), repositoryProvider.get(), analyticsProvider.get(), voiceProvider.get(), preferencesProvider.get(), loggerProvider.get());
    }

    /**
     * Forwards to the constructor unchanged, so its parameter order must match the constructor's.
     */
    public static RouteViewModelFactory create(
            javax.inject.Provider<LocalizedText> retrofitProvider,
            javax.inject.Provider<AppAccessors> configProvider,
            javax.inject.Provider<PoiActor> repositoryProvider,
            javax.inject.Provider<NavigationDataSource> analyticsProvider,
            javax.inject.Provider<LocationSnapshot> voiceProvider,
            javax.inject.Provider<PoiDetailsSource> preferencesProvider,
            javax.inject.Provider<AppStateStore> loggerProvider) {
        return new RouteViewModelFactory(retrofitProvider, configProvider, repositoryProvider, analyticsProvider, voiceProvider, preferencesProvider, loggerProvider);
    }

    /**
     * Builds the view model from ready instances; the seven parameter types are all distinct, so a
     * misordered call here fails to compile.
     */
    public static PoiViewModel newInstance(LocalizedText retrofit, AppAccessors config,
            PoiActor repository, NavigationDataSource analytics, LocationSnapshot voice,
            PoiDetailsSource preferences, AppStateStore logger) {
        return new PoiViewModel(retrofit, config, repository, analytics, voice, preferences, logger);
    }
}
