/*
 * Builds a GalleryViewModel from eleven providers, one per constructor argument. The constructor
 * and the static create only store the providers, and nothing is requested from them until get().
 * get() asks each provider for a value and passes the eleven results to newInstance, which calls
 * the GalleryViewModel constructor. The factory keeps no built instance, so every get() returns a
 * new view model. Its only state is the eleven final provider fields, set once at construction.
 */
package app.di3;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.navigation.AppNavigationActionCreator;

import action.poi.PoiActor;

import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.injection.batch.GalleryActionCreator;
import app.mapui.LocalizedText;
import app.poi.image.PoiImageActions;
import app.profile.presenter.ProfilePresenter;
import app.store2.PoiDetailsState;
import app.store2.PoiDetailsSource;

import contribute.ContributionsActor;

/**
 * Dagger factory for GalleryViewModel with eleven dependencies. Field names do not track their
 * types, so follow the generic types and argument positions.
 */
public final class MapScreenViewModelFactory implements Factory<GalleryViewModel> {

    /**
     * Supplies the first GalleryViewModel argument, and get() asks this provider before all the
     * others.
     */
    private final Provider<AppAccessors> eventsProvider;

    private final Provider<AppNavigationActionCreator> prefsProvider;

    private final Provider<ContributionsActor> searchProvider;

    private final Provider<PoiActor> locationProvider;

    private final Provider<PoiImageActions> analyticsProvider;

    private final Provider<ProfilePresenter> routeProvider;

    private final Provider<PoiDetailsSource> mapProvider;

    /**
     * Supplies the PoiDetailsState that newInstance takes under the name paramImageStore, eighth
     * in the argument list.
     */
    private final Provider<PoiDetailsState> dispatcherProvider;

    private final Provider<GalleryActionCreator> networkProvider;

    private final Provider<NavigationDataSource> settingsProvider;

    private final Provider<LocalizedText> clockProvider;

    /**
     * Each parameter has a different generic type, so passing the providers in the wrong order
     * fails to compile instead of mixing up fields.
     */
    public MapScreenViewModelFactory(Provider<AppAccessors> paramProvider, Provider<AppNavigationActionCreator> paramProvider1, Provider<ContributionsActor> paramProvider2, Provider<PoiActor> paramProvider3, Provider<PoiImageActions> paramProvider4, Provider<ProfilePresenter> paramProvider5, Provider<PoiDetailsSource> paramProvider6, Provider<PoiDetailsState> paramProvider7, Provider<GalleryActionCreator> paramProvider8, Provider<NavigationDataSource> paramProvider9, Provider<LocalizedText> paramProvider10) {
        eventsProvider = paramProvider;
        prefsProvider = paramProvider1;
        searchProvider = paramProvider2;
        locationProvider = paramProvider3;
        analyticsProvider = paramProvider4;
        routeProvider = paramProvider5;
        mapProvider = paramProvider6;
        dispatcherProvider = paramProvider7;
        networkProvider = paramProvider8;
        settingsProvider = paramProvider9;
        clockProvider = paramProvider10;
    }

    /**
     * Adds nothing to the constructor and makes no null checks, so a null provider is stored and
     * fails with a NullPointerException only once get() dereferences it.
     */
    public static MapScreenViewModelFactory create(Provider<AppAccessors> paramProvider, Provider<AppNavigationActionCreator> paramProvider1, Provider<ContributionsActor> paramProvider2, Provider<PoiActor> paramProvider3, Provider<PoiImageActions> paramProvider4, Provider<ProfilePresenter> paramProvider5, Provider<PoiDetailsSource> paramProvider6, Provider<PoiDetailsState> paramProvider7, Provider<GalleryActionCreator> paramProvider8, Provider<NavigationDataSource> paramProvider9, Provider<LocalizedText> paramProvider10) {
        return new MapScreenViewModelFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8, paramProvider9, paramProvider10);
    }

    /**
     * Lets callers build the view model without providers. The order must match the
     * GalleryViewModel constructor exactly, as get() relies on it.
     */
    public static GalleryViewModel newInstance(AppAccessors paramAppAccessors, AppNavigationActionCreator paramAppNavigationActionCreator, ContributionsActor paramContributeActionCreator, PoiActor paramPoiActor, PoiImageActions paramPoiImageActions, ProfilePresenter paramProfilePresenter, PoiDetailsSource paramPoiDetailsSource, PoiDetailsState paramImageStore, GalleryActionCreator paramGalleryActionCreator, NavigationDataSource paramNavigationDataSource, LocalizedText paramLocalizedText) {
        // Passes every argument through unchanged and in the order received, with no checks of its
        // own.
        return new GalleryViewModel(paramAppAccessors, paramAppNavigationActionCreator, paramContributeActionCreator, paramPoiActor, paramPoiImageActions, paramProfilePresenter, paramPoiDetailsSource, paramImageStore, paramGalleryActionCreator, paramNavigationDataSource, paramLocalizedText);
    }

    /**
     * Providers are called left to right, from eventsProvider to clockProvider. If one throws, the
     * later ones are never asked and no view model is built.
     */
    @Override
    public GalleryViewModel get() {
        return newInstance(eventsProvider.get(), prefsProvider.get(), searchProvider.get(), locationProvider.get(), analyticsProvider.get(), routeProvider.get(), mapProvider.get(), dispatcherProvider.get(), networkProvider.get(), settingsProvider.get(), clockProvider.get());
    }
}
