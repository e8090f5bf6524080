/*
 * Dagger factory that assembles a PoiSheetViewModel from thirty-four providers. The static create
 * method stores the providers. Each get call asks every provider for an instance and passes the
 * results, by position, to newInstance, which calls the view model constructor. The provider field
 * names do not describe what they hold, so match each field to its parameter by type and position,
 * not by name. Two providers share the NavigationDataSource type, so swapping them still compiles
 * but can hand the view model the other instance.
 */
package poi.details;

import android.app.Application;

import app.appstate.AppStateStore;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.favorite.sync.SavedPlacePresenter;
import app.favorite.sync.DeleteSavedPlaceActionCreator;
import app.favorite.sync.GetSavedPlacesActionCreator;
import app.format.DistanceFormatter;
import app.host.HistoryManager;
import app.injection.batch.GalleryActionCreator;
import app.mapui.LocalizedText;
import navigation.BaseRoutingPresenter;
import app.poi.image.PoiImageActions;
import app.poi.image.PoiImageUploadActions;
import app.profile.presenter.ProfilePresenter;
import app.store2.AppConfigProvider;
import app.store2.ContributionsStore;
import app.store2.LocationSnapshot;
import app.store2.NavigationStatus;
import app.store2.PoiDetailsSource;
import app.store2.PoiReviewsContract;
import app.store2.SavedPlacesStore;
import app.store2.SuggestionStateProvider;
import app.store2.UserAccountStore;
import app.contribute3.LatLngEntityMapper;
import action.poi.AddEditMissingPlaceActionCreator;
import action.poi.PoiActor;
import action.poi.PoiFacilitiesActor;
import action.poi.PoiProductMenuActor;
import action.poi.PoiQuestionActor;
import action.poi.RaldaTiaPresenter;
import contribute.ContributionsActor;
import app.navigation.AppNavigationActionCreator;

/**
 * Each get call builds a new PoiSheetViewModel; nothing here caches the result, so any scoping has
 * to happen where this factory is used.
 */
public final class MainViewModelFactory implements dagger.internal.Factory<PoiSheetViewModel> {
    /**
     * First view model argument; every field is final and is set once, in the constructor.
     */
    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<AppAccessors> configProvider;

    /**
     * Holds a DistanceFormatter whatever its name says; it is the third argument passed to
     * newInstance.
     */
    private final javax.inject.Provider<DistanceFormatter> clientProvider;

    /**
     * Holds a LocalizedText, fourth in argument order.
     */
    private final javax.inject.Provider<LocalizedText> retrofitProvider;

    /**
     * Fifth argument; RouteViewModelFactory also injects a PoiActor into PoiViewModel.
     */
    private final javax.inject.Provider<PoiActor> repositoryProvider;

    /**
     * Sixth argument, a PoiDetailsSource, which RouteViewModelFactory also injects.
     */
    private final javax.inject.Provider<PoiDetailsSource> preferencesProvider;

    private final javax.inject.Provider<PoiProductMenuActor> sessionProvider;

    private final javax.inject.Provider<ProfilePresenter> searchProvider;

    /**
     * Ninth argument, holding a PoiReviewsContract.
     */
    private final javax.inject.Provider<PoiReviewsContract> mapStyleProvider;

    /**
     * Tenth argument, a SuggestionStateProvider.
     */
    private final javax.inject.Provider<SuggestionStateProvider> routeProvider;

    private final javax.inject.Provider<ContributionsStore> locationProvider;

    /**
     * One of the two NavigationDataSource providers; this one is twelfth in argument order and is
     * passed as analytics.
     */
    private final javax.inject.Provider<NavigationDataSource> analyticsProvider;

    private final javax.inject.Provider<LatLngEntityMapper> eventBusProvider;

    /**
     * Fourteenth argument, a UserAccountStore.
     */
    private final javax.inject.Provider<UserAccountStore> navigationProvider;

    private final javax.inject.Provider<AddEditMissingPlaceActionCreator> accountProvider;

    private final javax.inject.Provider<PoiImageActions> alertProvider;

    private final javax.inject.Provider<PoiImageUploadActions> dispatcherProvider;

    private final javax.inject.Provider<AppNavigationActionCreator> cacheProvider;

    /**
     * Nineteenth argument, a NavigationStatus.
     */
    private final javax.inject.Provider<NavigationStatus> routeMonitorProvider;

    private final javax.inject.Provider<AppConfigProvider> instructionProvider;

    /**
     * Twenty-first argument; a LocationSnapshot, which RouteViewModelFactory also injects into
     * PoiViewModel.
     */
    private final javax.inject.Provider<LocationSnapshot> voiceProvider;

    /**
     * Holds a BaseRoutingPresenter; it is the twenty-second argument and is named map in
     * newInstance.
     */
    private final javax.inject.Provider<BaseRoutingPresenter> mapProvider;

    private final javax.inject.Provider<DeleteSavedPlaceActionCreator> bannerProvider;

    /**
     * Twenty-fourth argument, a SavedPlacesStore.
     */
    private final javax.inject.Provider<SavedPlacesStore> clockProvider;

    private final javax.inject.Provider<GetSavedPlacesActionCreator> speedProvider;

    private final javax.inject.Provider<SavedPlacePresenter> timerProvider;

    /**
     * Twenty-seventh argument, a ContributionsActor.
     */
    private final javax.inject.Provider<ContributionsActor> poiProvider;

    private final javax.inject.Provider<RaldaTiaPresenter> stateProvider;

    private final javax.inject.Provider<PoiQuestionActor> settingsProvider;

    private final javax.inject.Provider<GalleryActionCreator> logProvider;

    /**
     * Thirty-first argument; an AppStateStore, which RouteViewModelFactory also injects.
     */
    private final javax.inject.Provider<AppStateStore> routeLegProvider;

    /**
     * Second NavigationDataSource provider, thirty-second in order; it must not be swapped with
     * analyticsProvider, because the compiler cannot tell the two apart.
     */
    private final javax.inject.Provider<NavigationDataSource> reporterProvider;

    private final javax.inject.Provider<HistoryManager> searchResultProvider;

    /**
     * Last provider; its PoiFacilitiesActor becomes the final view model argument.
     */
    private final javax.inject.Provider<PoiFacilitiesActor> authProvider;

    /**
     * Takes the providers in the same order as create and newInstance. No null checks are made
     * here, so a null provider only surfaces as a NullPointerException when get runs.
     */
    public MainViewModelFactory(javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<AppAccessors> configProvider,
            javax.inject.Provider<DistanceFormatter> clientProvider,
            javax.inject.Provider<LocalizedText> retrofitProvider,
            javax.inject.Provider<PoiActor> repositoryProvider,
            javax.inject.Provider<PoiDetailsSource> preferencesProvider,
            javax.inject.Provider<PoiProductMenuActor> sessionProvider,
            javax.inject.Provider<ProfilePresenter> searchProvider,
            javax.inject.Provider<PoiReviewsContract> mapStyleProvider,
            javax.inject.Provider<SuggestionStateProvider> routeProvider,
            javax.inject.Provider<ContributionsStore> locationProvider,
            javax.inject.Provider<NavigationDataSource> analyticsProvider,
            javax.inject.Provider<LatLngEntityMapper> eventBusProvider,
            javax.inject.Provider<UserAccountStore> navigationProvider,
            javax.inject.Provider<AddEditMissingPlaceActionCreator> accountProvider,
            javax.inject.Provider<PoiImageActions> alertProvider,
            javax.inject.Provider<PoiImageUploadActions> dispatcherProvider,
            javax.inject.Provider<AppNavigationActionCreator> cacheProvider,
            javax.inject.Provider<NavigationStatus> routeMonitorProvider,
            javax.inject.Provider<AppConfigProvider> instructionProvider,
            javax.inject.Provider<LocationSnapshot> voiceProvider, javax.inject.Provider<BaseRoutingPresenter> mapProvider,
            javax.inject.Provider<DeleteSavedPlaceActionCreator> bannerProvider,
            javax.inject.Provider<SavedPlacesStore> clockProvider,
            javax.inject.Provider<GetSavedPlacesActionCreator> speedProvider,
            javax.inject.Provider<SavedPlacePresenter> timerProvider,
            javax.inject.Provider<ContributionsActor> poiProvider,
            javax.inject.Provider<RaldaTiaPresenter> stateProvider,
            javax.inject.Provider<PoiQuestionActor> settingsProvider,
            javax.inject.Provider<GalleryActionCreator> logProvider,
            javax.inject.Provider<AppStateStore> routeLegProvider,
            javax.inject.Provider<NavigationDataSource> reporterProvider,
            javax.inject.Provider<HistoryManager> searchResultProvider,
            javax.inject.Provider<PoiFacilitiesActor> authProvider) {
        // Each field stores the provider itself, not an instance, so nothing is resolved until get
        // is called.
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.retrofitProvider = retrofitProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.sessionProvider = sessionProvider;
        this.searchProvider = searchProvider;
        this.mapStyleProvider = mapStyleProvider;
        this.routeProvider = routeProvider;
        this.locationProvider = locationProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigationProvider = navigationProvider;
        this.accountProvider = accountProvider;
        this.alertProvider = alertProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.cacheProvider = cacheProvider;
        this.routeMonitorProvider = routeMonitorProvider;
        this.instructionProvider = instructionProvider;
        this.voiceProvider = voiceProvider;
        this.mapProvider = mapProvider;
        this.bannerProvider = bannerProvider;
        this.clockProvider = clockProvider;
        this.speedProvider = speedProvider;
        this.timerProvider = timerProvider;
        this.poiProvider = poiProvider;
        this.stateProvider = stateProvider;
        this.settingsProvider = settingsProvider;
        this.logProvider = logProvider;
        this.routeLegProvider = routeLegProvider;
        this.reporterProvider = reporterProvider;
        this.searchResultProvider = searchResultProvider;
        // All fields are final, so a factory instance always builds from the same providers.
        this.authProvider = authProvider;
    }

    /**
     * dagger.internal.Factory extends javax.inject.Provider, so this factory can itself be passed
     * wherever a Provider of PoiSheetViewModel is expected.
     */
    @Override
    public PoiSheetViewModel get() {
        // Calls get on each provider once, left to right in argument order, then hands the results
        // to newInstance. Whether those calls return fresh or shared objects depends on each
        // provider.
        return newInstance(applicationProvider.get(), configProvider.get(), clientProvider.get(), retrofitProvider.get(), repositoryProvider.get(), preferencesProvider.get(), sessionProvider.get(), searchProvider.get(), mapStyleProvider.get(), routeProvider.get(), locationProvider.get(), analyticsProvider.get(), eventBusProvider.get(), navigationProvider.get(), accountProvider.get(), alertProvider.get(), dispatcherProvider.get(), cacheProvider.get(), routeMonitorProvider.get(), instructionProvider.get(), voiceProvider.get(), mapProvider.get(), bannerProvider.get(), clockProvider.get(), speedProvider.get(), timerProvider.get(), poiProvider.get(), stateProvider.get(), settingsProvider.get(), logProvider.get(), routeLegProvider.get(), reporterProvider.get(), searchResultProvider.get(), authProvider.get());
    }

    /**
     * Static entry point that only forwards to the constructor; its parameter list must match the
     * constructor's position by position.
     */
    public static MainViewModelFactory create(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<AppAccessors> configProvider,
            javax.inject.Provider<DistanceFormatter> clientProvider,
            javax.inject.Provider<LocalizedText> retrofitProvider,
            javax.inject.Provider<PoiActor> repositoryProvider,
            javax.inject.Provider<PoiDetailsSource> preferencesProvider,
            javax.inject.Provider<PoiProductMenuActor> sessionProvider,
            javax.inject.Provider<ProfilePresenter> searchProvider,
            javax.inject.Provider<PoiReviewsContract> mapStyleProvider,
            javax.inject.Provider<SuggestionStateProvider> routeProvider,
            javax.inject.Provider<ContributionsStore> locationProvider,
            javax.inject.Provider<NavigationDataSource> analyticsProvider,
            javax.inject.Provider<LatLngEntityMapper> eventBusProvider,
            javax.inject.Provider<UserAccountStore> navigationProvider,
            javax.inject.Provider<AddEditMissingPlaceActionCreator> accountProvider,
            javax.inject.Provider<PoiImageActions> alertProvider,
            javax.inject.Provider<PoiImageUploadActions> dispatcherProvider,
            javax.inject.Provider<AppNavigationActionCreator> cacheProvider,
            javax.inject.Provider<NavigationStatus> routeMonitorProvider,
            javax.inject.Provider<AppConfigProvider> instructionProvider,
            javax.inject.Provider<LocationSnapshot> voiceProvider,
            javax.inject.Provider<BaseRoutingPresenter> mapProvider,
            javax.inject.Provider<DeleteSavedPlaceActionCreator> bannerProvider,
            javax.inject.Provider<SavedPlacesStore> clockProvider,
            javax.inject.Provider<GetSavedPlacesActionCreator> speedProvider,
            javax.inject.Provider<SavedPlacePresenter> timerProvider,
            javax.inject.Provider<ContributionsActor> poiProvider,
            javax.inject.Provider<RaldaTiaPresenter> stateProvider,
            javax.inject.Provider<PoiQuestionActor> settingsProvider,
            javax.inject.Provider<GalleryActionCreator> logProvider,
            javax.inject.Provider<AppStateStore> routeLegProvider,
            javax.inject.Provider<NavigationDataSource> reporterProvider,
            javax.inject.Provider<HistoryManager> searchResultProvider,
            javax.inject.Provider<PoiFacilitiesActor> authProvider) {
        // Forwards all thirty-four providers unchanged; a reordering here that keeps the types
        // aligned, such as swapping the two NavigationDataSource providers, would still compile.
        return new MainViewModelFactory(applicationProvider, configProvider, clientProvider, retrofitProvider, repositoryProvider, preferencesProvider, sessionProvider, searchProvider, mapStyleProvider, routeProvider, locationProvider, analyticsProvider, eventBusProvider, navigationProvider, accountProvider, alertProvider, dispatcherProvider, cacheProvider, routeMonitorProvider, instructionProvider, voiceProvider, mapProvider, bannerProvider, clockProvider, speedProvider, timerProvider, poiProvider, stateProvider, settingsProvider, logProvider, routeLegProvider, reporterProvider, searchResultProvider, authProvider);
    }

    /**
     * Builds the view model directly from ready instances and skips the providers; get uses it
     * after resolving each one.
     */
    public static PoiSheetViewModel newInstance(Application application, AppAccessors config,
            DistanceFormatter client, LocalizedText retrofit, PoiActor repository,
            PoiDetailsSource preferences, PoiProductMenuActor session, ProfilePresenter search,
            PoiReviewsContract mapStyle, SuggestionStateProvider route, ContributionsStore location,
            NavigationDataSource analytics, LatLngEntityMapper eventBus,
            UserAccountStore navigation, AddEditMissingPlaceActionCreator account,
            PoiImageActions alert, PoiImageUploadActions dispatcher,
            AppNavigationActionCreator cache, NavigationStatus routeMonitor,
            AppConfigProvider instruction, LocationSnapshot voice, BaseRoutingPresenter map,
            DeleteSavedPlaceActionCreator banner, SavedPlacesStore clock, GetSavedPlacesActionCreator speed,
            SavedPlacePresenter timer, ContributionsActor poi, RaldaTiaPresenter state,
            PoiQuestionActor settings, GalleryActionCreator log, AppStateStore routeLeg,
            NavigationDataSource reporter, HistoryManager searchResult, PoiFacilitiesActor auth) {
        // Argument order here must match the PoiSheetViewModel constructor; parameter names such
        // as client or map belong to this factory and do not reflect the types.
        return new PoiSheetViewModel(application, config, client, retrofit, repository, preferences, session, search, mapStyle, route, location, analytics, eventBus, navigation, account, alert, dispatcher, cache, routeMonitor, instruction, voice, map, banner, clock, speed, timer, poi, state, settings, log, routeLeg, reporter, searchResult, auth);
    }
}
