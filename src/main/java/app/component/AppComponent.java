/*
 * Collects the application's stores in one object and, while being constructed, registers each of
 * them with the StoreDispatcher it is given, so one constructor call both wires the stores and
 * enrolls them. Twenty-three stores and the dispatcher are kept in fields, and thirteen of those
 * stores are returned by the getters that AppAccessors requires. The default methods of
 * AppAccessors, such as getRoutingStore and plusAssign, reach this object only through those
 * getters and the two listener methods. Listeners are not kept here: addListener and
 * removeListener pass straight to the dispatcher, which is the state this object shares with every
 * store it registered.
 */
package app.component;

import app.appstate.AppStateStore;
import app.commune.StateOwner;
import app.core.StoreDispatcher;
import app.core.StoreListener;
import app.store2.AStateProvider;
import app.store2.AdvertContract;
import app.store2.AirPollutionContract;
import app.store2.AppConfigProvider;
import app.store2.BStateProvider;
import app.store2.BaseStore;
import app.store2.CommuteStore;
import app.store2.ContributionsStore;
import app.store2.DependencyX;
import app.store2.FeedbackStore;
import app.store2.GalleryStateProvider;
import app.store2.IStateProvider;
import app.store2.IndoorDataProvider;
import app.store2.LayersContract;
import app.store2.LocationSnapshot;
import app.store2.MapFeedbackState;
import app.store2.MissingPlaceSource;
import app.store2.NavigationEventStore;
import app.store2.NavigationHistorySource;
import app.store2.NavigationProgressStateHolder;
import app.store2.LanraToStateProvider;
import app.store2.NavigationStateProvider;
import app.store2.NavigationStatus;
import app.store2.EvriTraStore;
import app.store2.NotificationsContract;
import app.store2.OffRouteStateHolder;
import app.store2.OfflineContract;
import app.store2.ParkingSpotStore;
import app.store2.ParkingStateHolder;
import app.store2.PickedLocationState;
import app.store2.PipState;
import app.store2.PoiBundleStore;
import app.store2.PoiDetailsSource;
import app.store2.PoiDetailsState;
import app.store2.PoiListStateHolder;
import app.store2.PoiQuestionStateHolder;
import app.store2.PoiReviewsContract;
import app.store2.ProductMenuStore;
import app.store2.BelviLinState;
import app.store2.PublicPlaceCategoryStateProvider;
import app.store2.ReportState;
import app.store2.ReportStateProvider;
import app.store2.RestrictionSettingsProvider;
import app.store2.CameraContract;
import app.store2.RouteProgressSource;
import app.store2.RouteSourceProvider;
import app.store2.RouteStateProvider;
import app.store2.RoutingResultSource;
import app.store2.SavedPlacesStore;
import app.store2.SearchContract;
import app.store2.SearchSecondStageState;
import app.store2.SnapshotsContract;
import app.store2.StateHolder;
import app.store2.StateProvider;
import app.store2.StoreStateHolder;
import app.store2.SuggestionStateProvider;
import app.store2.PoiPhoneFeedbackStateProvider;
import app.store2.TrafficStore;
import app.store2.UserAccountStore;
import app.store2.UserStateHolder;

/**
 * Holds the application's stores and registers each of them with the
 * shared {@link StoreDispatcher}.
 */
public class AppComponent implements AppAccessors {

    /**
     * Fields reference the constructor's arguments; stores that are registered but have no field
     * here, such as searchSecondStage and savedPlaces, cannot be reached through this class.
     */
    private final AppStateStore config;
    private final SearchContract settings;
    private final CameraContract client;
    private final LocationSnapshot cache;
    /**
     * The dispatcher is the one parameter that is kept but not registered; every registration and
     * every listener change made by this object goes to it.
     */
    private final StoreDispatcher service;

    private final RoutingResultSource transport;
    private final PoiDetailsSource router;
    private final AppConfigProvider store;
    /**
     * session, account, user and telemetry are the only non-final fields; nothing in this class
     * reassigns them after the constructor, and none of them has a getter.
     */
    private RouteSourceProvider session;
    private MissingPlaceSource account;
    private PickedLocationState user;
    private final LayersContract alerts;
    private final ContributionsStore plugin;
    private final BelviLinState scheduler;
    private final RestrictionSettingsProvider network;
    private final NavigationStatus data;
    private final UserAccountStore prefs;
    private final IndoorDataProvider repository;
    /**
     * getSession returns this field, the OfflineContract argument, not the RouteSourceProvider
     * held in session; match field and getter by type.
     */
    private final OfflineContract logger;
    private UserStateHolder telemetry;
    private final PoiDetailsState media;
    private final SnapshotsContract file;
    private final RouteProgressSource vault;
    private final TrafficStore window;

    /**
     * Takes 62 arguments, one of them the dispatcher; AppComponentFactory.assemble passes them by
     * position, and since no two parameters share a type, a reordering here that is not mirrored
     * there fails to compile.
     */
    public AppComponent(
            AppStateStore config, SearchContract settings, SearchSecondStageState searchSecondStage, CameraContract client, LocationSnapshot cache,
            SavedPlacesStore savedPlaces, RoutingResultSource transport, RestrictionSettingsProvider network, PoiDetailsSource router,
            AppConfigProvider store, NavigationStatus data, UserAccountStore prefs, RouteSourceProvider session,
            IndoorDataProvider repository, MissingPlaceSource account, PickedLocationState user, OfflineContract logger,
            LayersContract alerts, ContributionsStore plugin, BelviLinState scheduler, UserStateHolder telemetry,
            CommuteStore commuteStore, StoreDispatcher service, PoiBundleStore poiBundle, StoreStateHolder storeStateHolder,
            AirPollutionContract airPollution, PoiDetailsState media, SnapshotsContract file, ReportStateProvider reportStateProvider,
            NavigationHistorySource navigationHistory, NotificationsContract notifications, PoiReviewsContract poiReviews,
            RouteStateProvider routeState, SuggestionStateProvider suggestionState, LanraToStateProvider lanraTo,
            EvriTraStore evriTra, StateProvider stateProvider, BStateProvider bState, NavigationEventStore navigationEvent,
            DependencyX dependencyX, NavigationProgressStateHolder navigationProgress, PipState pip, PoiListStateHolder poiList,
            ProductMenuStore productMenu, NavigationStateProvider navigationState, PoiPhoneFeedbackStateProvider tState,
            PoiQuestionStateHolder poiQuestionState,
            RouteProgressSource vault, TrafficStore window, GalleryStateProvider gallery, AStateProvider aState,
            IStateProvider iState, ParkingStateHolder parking, OffRouteStateHolder offRoute, StateOwner stateOwner, ReportState reportState,
            PublicPlaceCategoryStateProvider publicPlaceCategory, ParkingSpotStore parkingSpot, StateHolder stateHolder, AdvertContract advert,
            FeedbackStore feedback, MapFeedbackState mapFeedback) {

        this.config = config;
        this.settings = settings;
        this.client = client;
        this.cache = cache;
        this.transport = transport;
        this.router = router;
        this.store = store;
        this.session = session;
        this.data = data;
        this.prefs = prefs;
        this.repository = repository;
        this.account = account;
        this.user = user;
        this.logger = logger;
        this.alerts = alerts;
        this.scheduler = scheduler;
        this.telemetry = telemetry;
        this.plugin = plugin;
        this.service = service;
        this.network = network;
        this.media = media;
        this.file = file;
        this.vault = vault;
        this.window = window;

        // Register every store with the shared dispatcher.
        service.registerStore((BaseStore) config);
        // Each argument is cast to BaseStore at run time because the parameter types do not
        // declare it; an argument whose class is not a BaseStore throws ClassCastException here,
        // the stores after it are never registered and the constructor fails, while a null
        // argument passes the cast and reaches registerStore as null.
        service.registerStore((BaseStore) client);
        service.registerStore((BaseStore) cache);
        // Registration order follows these lines, not the parameter list: settings comes second in
        // the parameters but is registered fourth, after client and cache.
        service.registerStore((BaseStore) settings);
        service.registerStore((BaseStore) searchSecondStage);
        service.registerStore((BaseStore) savedPlaces);
        service.registerStore((BaseStore) transport);
        service.registerStore((BaseStore) session);
        service.registerStore((BaseStore) network);
        service.registerStore((BaseStore) router);
        // poiQuestionState, the 47th parameter, is registered 11th, between router and store.
        service.registerStore((BaseStore) poiQuestionState);
        service.registerStore((BaseStore) store);
        service.registerStore((BaseStore) data);
        service.registerStore((BaseStore) prefs);
        service.registerStore((BaseStore) repository);
        service.registerStore((BaseStore) account);
        service.registerStore((BaseStore) user);
        service.registerStore((BaseStore) logger);
        service.registerStore((BaseStore) alerts);
        service.registerStore((BaseStore) plugin);
        service.registerStore((BaseStore) scheduler);
        service.registerStore((BaseStore) telemetry);
        service.registerStore((BaseStore) poiBundle);
        service.registerStore((BaseStore) storeStateHolder);
        service.registerStore((BaseStore) airPollution);
        service.registerStore((BaseStore) file);
        service.registerStore((BaseStore) media);
        // commuteStore, like searchSecondStage, savedPlaces and every other parameter without a
        // field, is registered here and then no longer held by this class.
        service.registerStore((BaseStore) commuteStore);
        service.registerStore((BaseStore) reportStateProvider);
        service.registerStore((BaseStore) navigationHistory);
        service.registerStore((BaseStore) notifications);
        service.registerStore((BaseStore) poiReviews);
        service.registerStore((BaseStore) routeState);
        service.registerStore((BaseStore) suggestionState);
        service.registerStore((BaseStore) lanraTo);
        service.registerStore((BaseStore) evriTra);
        service.registerStore((BaseStore) pip);
        service.registerStore((BaseStore) stateProvider);
        service.registerStore((BaseStore) bState);
        service.registerStore((BaseStore) navigationEvent);
        service.registerStore((BaseStore) dependencyX);
        service.registerStore((BaseStore) navigationProgress);
        service.registerStore((BaseStore) poiList);
        service.registerStore((BaseStore) productMenu);
        service.registerStore((BaseStore) navigationState);
        service.registerStore((BaseStore) tState);
        service.registerStore((BaseStore) vault);
        service.registerStore((BaseStore) window);
        service.registerStore((BaseStore) gallery);
        service.registerStore((BaseStore) aState);
        service.registerStore((BaseStore) iState);
        service.registerStore((BaseStore) parking);
        service.registerStore((BaseStore) offRoute);
        service.registerStore((BaseStore) stateOwner);
        service.registerStore((BaseStore) reportState);
        service.registerStore((BaseStore) publicPlaceCategory);
        service.registerStore((BaseStore) parkingSpot);
        service.registerStore((BaseStore) stateHolder);
        service.registerStore((BaseStore) advert);
        service.registerStore((BaseStore) feedback);
        // mapFeedback is the last of 61 registrations: every parameter except the dispatcher is
        // registered exactly once, so adding a store means a new parameter, a registration line
        // here and a matching provider in AppComponentFactory.
        service.registerStore((BaseStore) mapFeedback);
    }

    @Override
    public AppConfigProvider getStore() {
        return store;
    }

    @Override
    public PoiDetailsSource getRouter() {
        // No default method of AppAccessors reads this getter; it is reached only by direct calls.
        return router;
    }

    @Override
    public RestrictionSettingsProvider getNetwork() {
        // Also returned by AppAccessors.getSettingsStore, so both names yield the same
        // RestrictionSettingsProvider.
        return network;
    }

    @Override
    public AppStateStore getConfig() {
        // Returns the AppStateStore, which was also the first store registered with the
        // dispatcher.
        return config;
    }

    @Override
    public OfflineContract getSession() {
        // The session field, a RouteSourceProvider, is not what this returns.
        return logger;
    }

    @Override
    public BelviLinState getScheduler() {
        return scheduler;
    }

    @Override
    public LocationSnapshot getCache() {
        // Also returned by AppAccessors.getLocationStore.
        return cache;
    }

    @Override
    public RoutingResultSource getTransport() {
        // Also returned by AppAccessors.getRoutingStore.
        return transport;
    }

    @Override
    public CameraContract getClient() {
        return client;
    }

    @Override
    public ContributionsStore getPlugin() {
        return plugin;
    }

    @Override
    public void addListener(StoreListener listener) {
        // No copy of the listener is kept; AppAccessors.plusAssign calls this method too, so both
        // forms add the listener to the dispatcher that all 61 stores were registered with.
        service.addListener(listener);
    }

    @Override
    public UserAccountStore getPrefs() {
        return prefs;
    }

    @Override
    public void removeListener(StoreListener listener) {
        // Also reached through AppAccessors.minusAssign, which calls this method.
        service.removeListener(listener);
    }

    @Override
    public IndoorDataProvider getRepository() {
        return repository;
    }

    @Override
    public NavigationStatus getData() {
        // Also returned by AppAccessors.getSystemStore.
        return data;
    }
}
