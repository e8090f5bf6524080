package poi.details;

import android.app.Application;

import app.appstate.AppStateStore;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.favorite.sync.SavedPlacePresenter;
import app.favorite.sync.DeleteSavedPlaceActionCreator;
import app.favorite.sync.GetSavedPlacesActionCreator;
import app.geo.coords.DistanceFormatter;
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
import app.contribute3.ContributeRepository;
import action.poi.AddEditMissingPlaceActionCreator;
import action.poi.PoiActor;
import action.poi.PoiFacilitiesActor;
import action.poi.PoiProductMenuActor;
import action.poi.PoiQuestionActor;
import action.poi.RaldaTiaPresenter;
import contribute.ContributionsActor;
import app.actions.AppNavigationActionCreator;

/**
 * Builds PoiSheetViewModel from 34 injected providers. Field and parameter names do not describe
 * their types; for example, clientProvider yields a DistanceFormatter. Only the declared type and
 * the position in each argument list tie a provider to its view model constructor parameter.
 */
public final class MainViewModelFactory implements di.Factory<PoiSheetViewModel> {
    private final inject.Provider<Application> applicationProvider;

    private final inject.Provider<AppAccessors> configProvider;

    private final inject.Provider<DistanceFormatter> clientProvider;

    private final inject.Provider<LocalizedText> retrofitProvider;

    private final inject.Provider<PoiActor> repositoryProvider;

    private final inject.Provider<PoiDetailsSource> preferencesProvider;

    private final inject.Provider<PoiProductMenuActor> sessionProvider;

    private final inject.Provider<ProfilePresenter> searchProvider;

    private final inject.Provider<PoiReviewsContract> mapStyleProvider;

    private final inject.Provider<SuggestionStateProvider> routeProvider;

    private final inject.Provider<ContributionsStore> locationProvider;

    /**
     * One of two NavigationDataSource providers; the other is reporterProvider. Both have the same
     * type, so swapping them in any argument list still compiles but puts each source in the
     * other's parameter slot.
     */
    private final inject.Provider<NavigationDataSource> analyticsProvider;

    private final inject.Provider<ContributeRepository> eventBusProvider;

    private final inject.Provider<UserAccountStore> navigationProvider;

    private final inject.Provider<AddEditMissingPlaceActionCreator> accountProvider;

    private final inject.Provider<PoiImageActions> alertProvider;

    private final inject.Provider<PoiImageUploadActions> dispatcherProvider;

    private final inject.Provider<AppNavigationActionCreator> cacheProvider;

    private final inject.Provider<NavigationStatus> routeMonitorProvider;

    private final inject.Provider<AppConfigProvider> instructionProvider;

    private final inject.Provider<LocationSnapshot> voiceProvider;

    private final inject.Provider<BaseRoutingPresenter> mapProvider;

    private final inject.Provider<DeleteSavedPlaceActionCreator> bannerProvider;

    private final inject.Provider<SavedPlacesStore> clockProvider;

    private final inject.Provider<GetSavedPlacesActionCreator> speedProvider;

    private final inject.Provider<SavedPlacePresenter> timerProvider;

    private final inject.Provider<ContributionsActor> poiProvider;

    private final inject.Provider<RaldaTiaPresenter> stateProvider;

    private final inject.Provider<PoiQuestionActor> settingsProvider;

    private final inject.Provider<GalleryActionCreator> logProvider;

    private final inject.Provider<AppStateStore> routeLegProvider;

    /**
     * Second NavigationDataSource provider. It goes in the slot right after the AppStateStore and
     * must not be exchanged with analyticsProvider.
     */
    private final inject.Provider<NavigationDataSource> reporterProvider;

    private final inject.Provider<HistoryManager> searchResultProvider;

    private final inject.Provider<PoiFacilitiesActor> authProvider;

    /**
     * Only stores the providers. Nothing is resolved here; each dependency is fetched later in
     * get().
     */
    public MainViewModelFactory(inject.Provider<Application> applicationProvider,
            inject.Provider<AppAccessors> configProvider,
            inject.Provider<DistanceFormatter> clientProvider,
            inject.Provider<LocalizedText> retrofitProvider,
            inject.Provider<PoiActor> repositoryProvider,
            inject.Provider<PoiDetailsSource> preferencesProvider,
            inject.Provider<PoiProductMenuActor> sessionProvider,
            inject.Provider<ProfilePresenter> searchProvider,
            inject.Provider<PoiReviewsContract> mapStyleProvider,
            inject.Provider<SuggestionStateProvider> routeProvider,
            inject.Provider<ContributionsStore> locationProvider,
            inject.Provider<NavigationDataSource> analyticsProvider,
            inject.Provider<ContributeRepository> eventBusProvider,
            inject.Provider<UserAccountStore> navigationProvider,
            inject.Provider<AddEditMissingPlaceActionCreator> accountProvider,
            inject.Provider<PoiImageActions> alertProvider,
            inject.Provider<PoiImageUploadActions> dispatcherProvider,
            inject.Provider<AppNavigationActionCreator> cacheProvider,
            inject.Provider<NavigationStatus> routeMonitorProvider,
            inject.Provider<AppConfigProvider> instructionProvider,
            inject.Provider<LocationSnapshot> voiceProvider, inject.Provider<BaseRoutingPresenter> mapProvider,
            inject.Provider<DeleteSavedPlaceActionCreator> bannerProvider,
            inject.Provider<SavedPlacesStore> clockProvider,
            inject.Provider<GetSavedPlacesActionCreator> speedProvider,
            inject.Provider<SavedPlacePresenter> timerProvider,
            inject.Provider<ContributionsActor> poiProvider,
            inject.Provider<RaldaTiaPresenter> stateProvider,
            inject.Provider<PoiQuestionActor> settingsProvider,
            inject.Provider<GalleryActionCreator> logProvider,
            inject.Provider<AppStateStore> routeLegProvider,
            inject.Provider<NavigationDataSource> reporterProvider,
            inject.Provider<HistoryManager> searchResultProvider,
            inject.Provider<PoiFacilitiesActor> authProvider) {
        // Fields are assigned without null checks, so a null provider only fails when get() calls
        // it.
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
        this.authProvider = authProvider;
    }

    /**
     * Each call resolves all 34 providers and constructs a new PoiSheetViewModel. Whether the
     * dependencies themselves are fresh or shared depends on the providers passed in.
     */
    @Override
    public PoiSheetViewModel get() {
        // Argument order mirrors the fields one for one. Adding or removing a dependency means
        // updating the fields, the constructor, create, newInstance and this call together.
        return newInstance(applicationProvider.get(), configProvider.get(), clientProvider.get(), retrofitProvider.get(), repositoryProvider.get(), preferencesProvider.get(), sessionProvider.get(), searchProvider.get(), mapStyleProvider.get(), routeProvider.get(), locationProvider.get(), analyticsProvider.get(), eventBusProvider.get(), navigationProvider.get(), accountProvider.get(), alertProvider.get(), dispatcherProvider.get(), cacheProvider.get(), routeMonitorProvider.get(), instructionProvider.get(), voiceProvider.get(), mapProvider.get(), bannerProvider.get(), clockProvider.get(), speedProvider.get(), timerProvider.get(), poiProvider.get(), stateProvider.get(), settingsProvider.get(), logProvider.get(), routeLegProvider.get(), reporterProvider.get(), searchResultProvider.get(), authProvider.get());
    }

    /**
     * Static equivalent of the constructor with the same parameter order. It does no caching, so
     * two calls give two independent factories.
     */
    public static MainViewModelFactory create(
            inject.Provider<Application> applicationProvider,
            inject.Provider<AppAccessors> configProvider,
            inject.Provider<DistanceFormatter> clientProvider,
            inject.Provider<LocalizedText> retrofitProvider,
            inject.Provider<PoiActor> repositoryProvider,
            inject.Provider<PoiDetailsSource> preferencesProvider,
            inject.Provider<PoiProductMenuActor> sessionProvider,
            inject.Provider<ProfilePresenter> searchProvider,
            inject.Provider<PoiReviewsContract> mapStyleProvider,
            inject.Provider<SuggestionStateProvider> routeProvider,
            inject.Provider<ContributionsStore> locationProvider,
            inject.Provider<NavigationDataSource> analyticsProvider,
            inject.Provider<ContributeRepository> eventBusProvider,
            inject.Provider<UserAccountStore> navigationProvider,
            inject.Provider<AddEditMissingPlaceActionCreator> accountProvider,
            inject.Provider<PoiImageActions> alertProvider,
            inject.Provider<PoiImageUploadActions> dispatcherProvider,
            inject.Provider<AppNavigationActionCreator> cacheProvider,
            inject.Provider<NavigationStatus> routeMonitorProvider,
            inject.Provider<AppConfigProvider> instructionProvider,
            inject.Provider<LocationSnapshot> voiceProvider,
            inject.Provider<BaseRoutingPresenter> mapProvider,
            inject.Provider<DeleteSavedPlaceActionCreator> bannerProvider,
            inject.Provider<SavedPlacesStore> clockProvider,
            inject.Provider<GetSavedPlacesActionCreator> speedProvider,
            inject.Provider<SavedPlacePresenter> timerProvider,
            inject.Provider<ContributionsActor> poiProvider,
            inject.Provider<RaldaTiaPresenter> stateProvider,
            inject.Provider<PoiQuestionActor> settingsProvider,
            inject.Provider<GalleryActionCreator> logProvider,
            inject.Provider<AppStateStore> routeLegProvider,
            inject.Provider<NavigationDataSource> reporterProvider,
            inject.Provider<HistoryManager> searchResultProvider,
            inject.Provider<PoiFacilitiesActor> authProvider) {
        // Passes the providers straight through without resolving any of them.
        return new MainViewModelFactory(applicationProvider, configProvider, clientProvider, retrofitProvider, repositoryProvider, preferencesProvider, sessionProvider, searchProvider, mapStyleProvider, routeProvider, locationProvider, analyticsProvider, eventBusProvider, navigationProvider, accountProvider, alertProvider, dispatcherProvider, cacheProvider, routeMonitorProvider, instructionProvider, voiceProvider, mapProvider, bannerProvider, clockProvider, speedProvider, timerProvider, poiProvider, stateProvider, settingsProvider, logProvider, routeLegProvider, reporterProvider, searchResultProvider, authProvider);
    }

    /**
     * Builds the view model directly from already resolved instances, bypassing the providers. The
     * parameter order matches PoiSheetViewModel's constructor.
     */
    public static PoiSheetViewModel newInstance(Application application, AppAccessors config,
            DistanceFormatter client, LocalizedText retrofit, PoiActor repository,
            PoiDetailsSource preferences, PoiProductMenuActor session, ProfilePresenter search,
            PoiReviewsContract mapStyle, SuggestionStateProvider route, ContributionsStore location,
            NavigationDataSource analytics, ContributeRepository eventBus,
            UserAccountStore navigation, AddEditMissingPlaceActionCreator account,
            PoiImageActions alert, PoiImageUploadActions dispatcher,
            AppNavigationActionCreator cache, NavigationStatus routeMonitor,
            AppConfigProvider instruction, LocationSnapshot voice, BaseRoutingPresenter map,
            DeleteSavedPlaceActionCreator banner, SavedPlacesStore clock, GetSavedPlacesActionCreator speed,
            SavedPlacePresenter timer, ContributionsActor poi, RaldaTiaPresenter state,
            PoiQuestionActor settings, GalleryActionCreator log, AppStateStore routeLeg,
            NavigationDataSource reporter, HistoryManager searchResult, PoiFacilitiesActor auth) {
        // The analytics and reporter arguments have the same type and sit in separate positions;
        // they may be the same object or different ones.
        return new PoiSheetViewModel(application, config, client, retrofit, repository, preferences, session, search, mapStyle, route, location, analytics, eventBus, navigation, account, alert, dispatcher, cache, routeMonitor, instruction, voice, map, banner, clock, speed, timer, poi, state, settings, log, routeLeg, reporter, searchResult, auth);
    }
}
