/*
 * Member-injection helpers that each assign one public dependency field of a RoutingActionCreator.
 * RoutingActionCreatorFactory calls all five right after construction, and code that builds a
 * creator by hand must call them too before requesting routes.
 */
package navigation;

import app.store2.AppConfigProvider;

import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.RouteRepository;
import app.core.SettingsRepository;

/**
 * Holds no state of its own; each setter overwrites its field, so calling one twice keeps the last
 * value.
 */
public final class RoutingActionCreatorInjector {
    public static void setLoadingStore(RoutingActionCreator instance,
        NavigationDataSource loadingStore) {
        instance.loadingStore = loadingStore;
    }

    public static void setConfigProvider(RoutingActionCreator instance,
        AppConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }

    public static void setErrorMapper(RoutingActionCreator instance, ErrorMapper errorMapper) {
        instance.errorMapper = errorMapper;
    }

    public static void setRoutingStore(RoutingActionCreator instance,
        RouteRepository routingStore) {
        instance.routingStore = routingStore;
    }

    public static void setSettingsStore(RoutingActionCreator instance,
        SettingsRepository settingsStore) {
        instance.settingsStore = settingsStore;
    }
}
