/*
 * Dagger factory that assembles a RoutingActionCreator in two steps. The constructor receives only
 * the StoreDispatcher, and the other five dependencies are assigned afterwards through
 * RoutingActionCreatorInjector. The factory keeps one Provider per dependency and resolves each of
 * them once per get() call. Every call therefore yields a new creator whose dependencies are
 * whatever the providers return at that time.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.RouteRepository;
import app.core.SettingsRepository;
import app.core.StoreDispatcher;

import app.store2.AppConfigProvider;

public final class RoutingActionCreatorFactory implements Factory<RoutingActionCreator> {
    /**
     * None of these providers is resolved until get() runs, so building the factory creates no
     * dependencies.
     */
    private final Provider<StoreDispatcher> storeProvider;
    private final Provider<RouteRepository> routingStoreProvider;
    private final Provider<AppConfigProvider> configProvider;
    private final Provider<NavigationDataSource>
            loadingStoreProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<SettingsRepository> settingsStoreProvider;

    public RoutingActionCreatorFactory(Provider<StoreDispatcher> storeProvider,
        Provider<RouteRepository> routingStoreProvider,
        Provider<AppConfigProvider> configProvider,
        Provider<NavigationDataSource> loadingStoreProvider,
        Provider<ErrorMapper> errorMapperProvider,
        Provider<SettingsRepository> settingsStoreProvider) {
        this.storeProvider = storeProvider;
        this.routingStoreProvider = routingStoreProvider;
        this.configProvider = configProvider;
        this.loadingStoreProvider = loadingStoreProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public RoutingActionCreator get() {
        // The instance must exist before the setters can run, and it is returned only after all
        // five setters have run, so callers never receive a half-wired creator from get().
        RoutingActionCreator instance =
            newInstance(this.storeProvider.get());
        RoutingActionCreatorInjector.setRoutingStore(instance,
            this.routingStoreProvider.get());
        RoutingActionCreatorInjector.setConfigProvider(instance,
            this.configProvider.get());
        RoutingActionCreatorInjector.setLoadingStore(instance,
            this.loadingStoreProvider.get());
        RoutingActionCreatorInjector.setErrorMapper(instance,
            this.errorMapperProvider.get());
        RoutingActionCreatorInjector.setSettingsStore(instance,
            this.settingsStoreProvider.get());
        return instance;
    }

    /**
     * Static entry point that passes its providers on in the same order; that order must match the
     * constructor's parameter order.
     */
    public static RoutingActionCreatorFactory create(Provider<StoreDispatcher> storeProvider,
        Provider<RouteRepository> routingStoreProvider,
        Provider<AppConfigProvider> configProvider,
        Provider<NavigationDataSource> loadingStoreProvider,
        Provider<ErrorMapper> errorMapperProvider,
        Provider<SettingsRepository> settingsStoreProvider) {
        return new RoutingActionCreatorFactory(storeProvider,
            routingStoreProvider,
            configProvider,
            loadingStoreProvider,
            errorMapperProvider,
            settingsStoreProvider);
    }

    public static RoutingActionCreator newInstance(StoreDispatcher store) {
        return new RoutingActionCreator(store);
    }
}
