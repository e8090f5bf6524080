/*
 * Sets MainActivity's dependency fields from outside the class. Each static method takes the
 * activity and one object and assigns it to one field with no check, so a null argument is stored
 * as given and a repeated call replaces the earlier value. The methods share no state and need no
 * call order; a field never set keeps its default. Because another class writes them, these fields
 * cannot be private and must be reachable within ir.weldazo.
 */
package ir.weldazo;

import app.navigation.NavigationActionsStore;

import app.core.NavigationDataSource;

import map.airpollution.AirPollutionPresenter;

import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

import app.mapui.DynamicActionHandler;

import dagger.android.DispatchingAndroidInjector;

import app.maps.ServiceUrls;

import app.maps.NetworkMonitor;

import ir.obredex.infrastructure.performancemetrics.PerformanceMonitor;

import app.action.navigation.NavigationRouteActor;

import app.analytics.DeviceInfo;

import app.component.AppAccessors;

import app.favorite.sync.SavedPlacePresenter;

import permission.PermissionHandler;

import camera.CameraActionCreator;

import app.navigation.AppNavigationActionCreator;

public final class MainActivityInjector {
    /**
     * locationStore is typed AirPollutionPresenter, so only that presenter type can be passed
     * here, whatever the field name suggests.
     */
    public static void injectLocationStore(MainActivity instance, AirPollutionPresenter locationStore) {
        instance.locationStore=locationStore;
    }

    /**
     * A DispatchingAndroidInjector<Object> accepts any object and hands it to the injector
     * registered for that object's class.
     */
    public static void injectAndroidInjector(MainActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector=androidInjector;
    }

    /**
     * backPressHandler holds an AppNavigationActionCreator.
     */
    public static void injectBackPressHandler(MainActivity instance, AppNavigationActionCreator backPressHandler) {
        instance.backPressHandler=backPressHandler;
    }

    /**
     * backgroundViewModel holds a NavigationActionsStore, not a ViewModel subtype named here.
     */
    public static void injectBackgroundViewModel(MainActivity instance, NavigationActionsStore backgroundViewModel) {
        instance.backgroundViewModel=backgroundViewModel;
    }

    /**
     * userPreferences is typed app.util.BaladLogger, the app logger under the name that the home
     * handlers it is handed to take.
     */
    public static void injectUserPreferences(MainActivity instance, app.util.BaladLogger userPreferences) {
        instance.userPreferences=userPreferences;
    }

    /**
     * startupInitializer is a NetworkMonitor, the same type NavigationActivity receives as
     * startupHelper.
     */
    public static void injectStartupInitializer(MainActivity instance, NetworkMonitor startupInitializer) {
        instance.startupInitializer=startupInitializer;
    }

    public static void injectMapBoundsStore(MainActivity instance, CameraActionCreator mapBoundsStore) {
        instance.mapBoundsStore=mapBoundsStore;
    }

    public static void injectProfileViewModel(MainActivity instance, DeviceInfo profileViewModel) {
        instance.profileViewModel=profileViewModel;
    }

    public static void injectMapScreenHandler(MainActivity instance, DynamicActionHandler mapScreenHandler) {
        instance.mapScreenHandler=mapScreenHandler;
    }

    /**
     * appStore is an AppAccessors, which NavigationActivity receives as appLifecycleManager.
     */
    public static void injectAppStore(MainActivity instance, AppAccessors appStore) {
        instance.appStore=appStore;
    }

    public static void injectSettingsViewModel(MainActivity instance, app.contribute3.LatLngEntityMapper settingsViewModel) {
        instance.settingsViewModel=settingsViewModel;
    }

    /**
     * analyticsTracker is a NavigationDataSource, the type NavigationActivity stores in
     * navigationDataSource.
     */
    public static void injectAnalyticsTracker(MainActivity instance, NavigationDataSource analyticsTracker) {
        instance.analyticsTracker=analyticsTracker;
    }

    /**
     * intentNavigationHandler is a NavigationRouteActor, which NavigationActivity receives as
     * navigationNotifier.
     */
    public static void injectIntentNavigationHandler(MainActivity instance, NavigationRouteActor intentNavigationHandler) {
        instance.intentNavigationHandler=intentNavigationHandler;
    }

    public static void injectPerformanceMonitor(MainActivity instance, PerformanceMonitor performanceMonitor) {
        instance.performanceMonitor=performanceMonitor;
    }

    public static void injectPermissionHelper(MainActivity instance, PermissionHandler permissionHelper) {
        instance.permissionHelper=permissionHelper;
    }

    /**
     * The Picasso instance is stored as passed; nothing here builds or configures it.
     */
    public static void injectImageLoader(MainActivity instance, Picasso imageLoader) {
        instance.imageLoader=imageLoader;
    }

    public static void injectAppRouter(MainActivity instance, SavedPlacePresenter appRouter) {
        instance.appRouter=appRouter;
    }

    /**
     * mapStyleProvider is a ServiceUrls, the type NavigationActivity holds as
     * routeOptionsProvider.
     */
    public static void injectMapStyleProvider(MainActivity instance, ServiceUrls mapStyleProvider) {
        instance.mapStyleProvider=mapStyleProvider;
    }

    /**
     * Replaces any factory set earlier; NavigationActivityInjector has a setter of the same type.
     */
    public static void injectViewModelFactory(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory=viewModelFactory;
    }
}
