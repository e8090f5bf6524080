package app.component;

import app.appstate.AppStateStore;
import app.core.StoreListener;
import app.store2.AppConfigProvider;
import app.store2.ContributionsStore;
import app.store2.IndoorDataProvider;
import app.store2.LocationSnapshot;
import app.store2.NavigationStatus;
import app.store2.OfflineContract;
import app.store2.PoiDetailsSource;
import app.store2.BelviLinState;
import app.store2.RestrictionSettingsProvider;
import app.store2.CameraContract;
import app.store2.RoutingResultSource;
import app.store2.UserAccountStore;

/**
 * Access to the application's stores and to listener registration on the
 * store dispatcher.
 */
public interface AppAccessors {

    /**
     * Every store getter in this interface is deprecated. Only addListener and removeListener are
     * not.
     */
    @Deprecated
    AppConfigProvider getStore();

    @Deprecated
    PoiDetailsSource getRouter();

    @Deprecated
    RestrictionSettingsProvider getNetwork();

    @Deprecated
    AppStateStore getConfig();

    @Deprecated
    OfflineContract getSession();

    @Deprecated
    BelviLinState getScheduler();

    @Deprecated
    LocationSnapshot getCache();

    @Deprecated
    RoutingResultSource getTransport();

    @Deprecated
    CameraContract getClient();

    @Deprecated
    ContributionsStore getPlugin();

    /**
     * Listener registration goes through the store dispatcher and is not tied to any single store
     * getter.
     */
    void addListener(StoreListener storeListener);

    @Deprecated
    UserAccountStore getPrefs();

    void removeListener(StoreListener storeListener);

    @Deprecated
    IndoorDataProvider getRepository();

    @Deprecated
    NavigationStatus getData();

    /**
     * The stores under the names that the navigation screen's view model reads: routing results,
     * app config, settings, GPS and connectivity, and location.
     */
    default RoutingResultSource getRoutingStore() {
        return getTransport();
    }

    default AppConfigProvider getConfigStore() {
        return getStore();
    }

    default RestrictionSettingsProvider getSettingsStore() {
        return getNetwork();
    }

    default NavigationStatus getSystemStore() {
        return getData();
    }

    default LocationSnapshot getLocationStore() {
        return getCache();
    }

    /**
     * The operator forms that Kotlin callers use: {@code flux += listener} and
     * {@code flux -= listener}.
     */
    default void plusAssign(StoreListener storeListener) {
        addListener(storeListener);
    }

    default void minusAssign(StoreListener storeListener) {
        removeListener(storeListener);
    }
}
