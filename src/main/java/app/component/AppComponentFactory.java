/*
 * Builds AppComponent instances for Dagger from one javax.inject.Provider per AppComponent
 * constructor parameter, 62 in all. The constructor and the static create method only store
 * providers; nothing is resolved until get() is called. get() asks every provider for its value in
 * a fixed order and hands the results by position to the static assemble method, which calls the
 * AppComponent constructor. Because assemble always calls new, each get() produces a fresh
 * component whose constructor registers its stores with the dispatcher obtained from
 * serviceProvider. assemble is public and static, so a component can also be built from ready-made
 * values without any providers.
 */
package app.component;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.appstate.AppStateStore;
import app.commune.StateOwner;
import app.core.StoreDispatcher;
import app.store2.AStateProvider;
import app.store2.AdvertContract;
import app.store2.AirPollutionContract;
import app.store2.AppConfigProvider;
import app.store2.BStateProvider;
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
 * Factory that builds an {@link AppComponent} from a provider per
 * constructor parameter.
 */
public final class AppComponentFactory implements Factory<AppComponent> {

    /**
     * Provider fields follow the order of AppComponent's constructor parameters, and get() reads
     * them in this order.
     */
    private final Provider<AppStateStore> configProvider;
    private final Provider<SearchContract> settingsProvider;
    /**
     * Field names do not follow the types they supply: storageProvider yields the
     * SearchSecondStageState, authProvider the SavedPlacesStore; only position and generic type
     * tie a provider to its constructor parameter.
     */
    private final Provider<SearchSecondStageState> storageProvider;
    private final Provider<CameraContract> clientProvider;
    private final Provider<LocationSnapshot> cacheProvider;
    /**
     * The SavedPlacesStore from authProvider is one of the stores AppComponent registers but does
     * not keep in a field.
     */
    private final Provider<SavedPlacesStore> authProvider;
    private final Provider<RoutingResultSource> transportProvider;
    private final Provider<RestrictionSettingsProvider> networkProvider;
    private final Provider<PoiDetailsSource> routerProvider;
    private final Provider<AppConfigProvider> storeProvider;
    private final Provider<NavigationStatus> dataProvider;
    private final Provider<UserAccountStore> prefsProvider;
    private final Provider<RouteSourceProvider> sessionProvider;
    private final Provider<IndoorDataProvider> repositoryProvider;
    private final Provider<MissingPlaceSource> accountProvider;
    private final Provider<PickedLocationState> userProvider;
    /**
     * The OfflineContract from loggerProvider is what AppComponent keeps as logger and returns
     * from getSession.
     */
    private final Provider<OfflineContract> loggerProvider;
    private final Provider<LayersContract> alertsProvider;
    private final Provider<ContributionsStore> pluginProvider;
    private final Provider<BelviLinState> schedulerProvider;
    private final Provider<UserStateHolder> telemetryProvider;
    /**
     * viewProvider supplies the CommuteStore, which AppComponent registers but holds in no field.
     */
    private final Provider<CommuteStore> viewProvider;
    /**
     * The StoreDispatcher is resolved 23rd in get(), after the 22 providers above and before the
     * 39 below; all of their stores are registered with it only afterwards, inside the
     * AppComponent constructor.
     */
    private final Provider<StoreDispatcher> serviceProvider;
    /**
     * listenerProvider, observerProvider and dialogProvider supply PoiBundleStore,
     * StoreStateHolder and AirPollutionContract respectively.
     */
    private final Provider<PoiBundleStore> listenerProvider;
    private final Provider<StoreStateHolder> observerProvider;
    private final Provider<AirPollutionContract> dialogProvider;
    private final Provider<PoiDetailsState> mediaProvider;
    private final Provider<SnapshotsContract> fileProvider;
    /**
     * mapProvider supplies ReportStateProvider and mailProvider NavigationHistorySource; like the
     * other providers whose names differ from their types, they are matched only by their position
     * in get().
     */
    private final Provider<ReportStateProvider> mapProvider;
    private final Provider<NavigationHistorySource> mailProvider;
    private final Provider<NotificationsContract> jobProvider;
    private final Provider<PoiReviewsContract> errorProvider;
    private final Provider<RouteStateProvider> bundleProvider;
    private final Provider<SuggestionStateProvider> sensorProvider;
    private final Provider<LanraToStateProvider> imageProvider;
    private final Provider<EvriTraStore> dateProvider;
    private final Provider<StateProvider> gestureProvider;
    private final Provider<BStateProvider> widgetProvider;
    private final Provider<NavigationEventStore> zoneProvider;
    /**
     * xmlProvider supplies the DependencyX value, which the component casts to BaseStore and
     * registers like the other stores.
     */
    private final Provider<DependencyX> xmlProvider;
    private final Provider<NavigationProgressStateHolder> pathProvider;
    private final Provider<PipState> messageProvider;
    private final Provider<PoiListStateHolder> hookProvider;
    private final Provider<ProductMenuStore> productMenuProvider;
    private final Provider<NavigationStateProvider> sourceProvider;
    private final Provider<PoiPhoneFeedbackStateProvider> tokenProvider;
    /**
     * uploadProvider supplies the PoiQuestionStateHolder; it is 47th here, matching the parameter
     * order, although AppComponent registers that store 11th.
     */
    private final Provider<PoiQuestionStateHolder> uploadProvider;
    /**
     * vaultProvider and windowProvider feed the AppComponent fields vault and window, which the
     * component keeps but exposes through no getter.
     */
    private final Provider<RouteProgressSource> vaultProvider;
    private final Provider<TrafficStore> windowProvider;
    private final Provider<GalleryStateProvider> exportProvider;
    private final Provider<AStateProvider> valueProvider;
    private final Provider<IStateProvider> zipProvider;
    private final Provider<ParkingStateHolder> jsonProvider;
    private final Provider<OffRouteStateHolder> binaryProvider;
    private final Provider<StateOwner> contextProvider;
    private final Provider<ReportState> queueProvider;
    private final Provider<PublicPlaceCategoryStateProvider> threadProvider;
    private final Provider<ParkingSpotStore> fetchProvider;
    private final Provider<StateHolder> pageProvider;
    private final Provider<AdvertContract> dbProvider;
    private final Provider<FeedbackStore> indexProvider;
    /**
     * queryProvider supplies the MapFeedbackState, the last parameter and the last store the
     * component registers.
     */
    private final Provider<MapFeedbackState> queryProvider;

    /**
     * Stores the providers without calling any of them, so building the factory touches neither
     * the stores nor the dispatcher; a null provider is accepted here and only fails with
     * NullPointerException when get() calls it.
     */
    public AppComponentFactory(
            Provider<AppStateStore> configProvider,
            Provider<SearchContract> settingsProvider,
            Provider<SearchSecondStageState> storageProvider,
            Provider<CameraContract> clientProvider,
            Provider<LocationSnapshot> cacheProvider,
            Provider<SavedPlacesStore> authProvider,
            Provider<RoutingResultSource> transportProvider,
            Provider<RestrictionSettingsProvider> networkProvider,
            Provider<PoiDetailsSource> routerProvider,
            Provider<AppConfigProvider> storeProvider,
            Provider<NavigationStatus> dataProvider,
            Provider<UserAccountStore> prefsProvider,
            Provider<RouteSourceProvider> sessionProvider,
            Provider<IndoorDataProvider> repositoryProvider,
            Provider<MissingPlaceSource> accountProvider,
            Provider<PickedLocationState> userProvider,
            Provider<OfflineContract> loggerProvider,
            Provider<LayersContract> alertsProvider,
            Provider<ContributionsStore> pluginProvider,
            Provider<BelviLinState> schedulerProvider,
            Provider<UserStateHolder> telemetryProvider,
            Provider<CommuteStore> viewProvider,
            Provider<StoreDispatcher> serviceProvider,
            Provider<PoiBundleStore> listenerProvider,
            Provider<StoreStateHolder> observerProvider,
            Provider<AirPollutionContract> dialogProvider,
            Provider<PoiDetailsState> mediaProvider,
            Provider<SnapshotsContract> fileProvider,
            Provider<ReportStateProvider> mapProvider,
            Provider<NavigationHistorySource> mailProvider,
            Provider<NotificationsContract> jobProvider,
            Provider<PoiReviewsContract> errorProvider,
            Provider<RouteStateProvider> bundleProvider,
            Provider<SuggestionStateProvider> sensorProvider,
            Provider<LanraToStateProvider> imageProvider,
            Provider<EvriTraStore> dateProvider,
            Provider<StateProvider> gestureProvider,
            Provider<BStateProvider> widgetProvider,
            Provider<NavigationEventStore> zoneProvider,
            Provider<DependencyX> xmlProvider,
            Provider<NavigationProgressStateHolder> pathProvider,
            Provider<PipState> messageProvider,
            Provider<PoiListStateHolder> hookProvider,
            Provider<ProductMenuStore> productMenuProvider,
            Provider<NavigationStateProvider> sourceProvider,
            Provider<PoiPhoneFeedbackStateProvider> tokenProvider,
            Provider<PoiQuestionStateHolder> uploadProvider,
            Provider<RouteProgressSource> vaultProvider,
            Provider<TrafficStore> windowProvider,
            Provider<GalleryStateProvider> exportProvider,
            Provider<AStateProvider> valueProvider,
            Provider<IStateProvider> zipProvider,
            Provider<ParkingStateHolder> jsonProvider,
            Provider<OffRouteStateHolder> binaryProvider,
            Provider<StateOwner> contextProvider,
            Provider<ReportState> queueProvider,
            Provider<PublicPlaceCategoryStateProvider> threadProvider,
            Provider<ParkingSpotStore> fetchProvider,
            Provider<StateHolder> pageProvider,
            Provider<AdvertContract> dbProvider,
            Provider<FeedbackStore> indexProvider,
            Provider<MapFeedbackState> queryProvider) {

        // Only references are stored; providers are asked again on every get() call, nothing is
        // cached in this class.
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.authProvider = authProvider;
        this.transportProvider = transportProvider;
        this.networkProvider = networkProvider;
        this.routerProvider = routerProvider;
        this.storeProvider = storeProvider;
        this.dataProvider = dataProvider;
        this.prefsProvider = prefsProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.accountProvider = accountProvider;
        this.userProvider = userProvider;
        this.loggerProvider = loggerProvider;
        this.alertsProvider = alertsProvider;
        this.pluginProvider = pluginProvider;
        this.schedulerProvider = schedulerProvider;
        this.telemetryProvider = telemetryProvider;
        this.viewProvider = viewProvider;
        this.serviceProvider = serviceProvider;
        this.listenerProvider = listenerProvider;
        this.observerProvider = observerProvider;
        this.dialogProvider = dialogProvider;
        this.mediaProvider = mediaProvider;
        this.fileProvider = fileProvider;
        this.mapProvider = mapProvider;
        this.mailProvider = mailProvider;
        this.jobProvider = jobProvider;
        this.errorProvider = errorProvider;
        this.bundleProvider = bundleProvider;
        this.sensorProvider = sensorProvider;
        this.imageProvider = imageProvider;
        this.dateProvider = dateProvider;
        this.gestureProvider = gestureProvider;
        this.widgetProvider = widgetProvider;
        this.zoneProvider = zoneProvider;
        this.xmlProvider = xmlProvider;
        this.pathProvider = pathProvider;
        this.messageProvider = messageProvider;
        this.hookProvider = hookProvider;
        this.productMenuProvider = productMenuProvider;
        this.sourceProvider = sourceProvider;
        this.tokenProvider = tokenProvider;
        this.uploadProvider = uploadProvider;
        this.vaultProvider = vaultProvider;
        this.windowProvider = windowProvider;
        this.exportProvider = exportProvider;
        this.valueProvider = valueProvider;
        this.zipProvider = zipProvider;
        this.jsonProvider = jsonProvider;
        this.binaryProvider = binaryProvider;
        this.contextProvider = contextProvider;
        this.queueProvider = queueProvider;
        this.threadProvider = threadProvider;
        this.fetchProvider = fetchProvider;
        this.pageProvider = pageProvider;
        this.dbProvider = dbProvider;
        this.indexProvider = indexProvider;
        this.queryProvider = queryProvider;
    }

    /**
     * Takes the same 62 providers in the same order as the constructor and calls it directly;
     * since every provider has a different generic type, passing two of them in swapped positions
     * does not compile.
     */
    public static AppComponentFactory create(
            Provider<AppStateStore> configProvider,
            Provider<SearchContract> settingsProvider,
            Provider<SearchSecondStageState> storageProvider,
            Provider<CameraContract> clientProvider,
            Provider<LocationSnapshot> cacheProvider,
            Provider<SavedPlacesStore> authProvider,
            Provider<RoutingResultSource> transportProvider,
            Provider<RestrictionSettingsProvider> networkProvider,
            Provider<PoiDetailsSource> routerProvider,
            Provider<AppConfigProvider> storeProvider,
            Provider<NavigationStatus> dataProvider,
            Provider<UserAccountStore> prefsProvider,
            Provider<RouteSourceProvider> sessionProvider,
            Provider<IndoorDataProvider> repositoryProvider,
            Provider<MissingPlaceSource> accountProvider,
            Provider<PickedLocationState> userProvider,
            Provider<OfflineContract> loggerProvider,
            Provider<LayersContract> alertsProvider,
            Provider<ContributionsStore> pluginProvider,
            Provider<BelviLinState> schedulerProvider,
            Provider<UserStateHolder> telemetryProvider,
            Provider<CommuteStore> viewProvider,
            Provider<StoreDispatcher> serviceProvider,
            Provider<PoiBundleStore> listenerProvider,
            Provider<StoreStateHolder> observerProvider,
            Provider<AirPollutionContract> dialogProvider,
            Provider<PoiDetailsState> mediaProvider,
            Provider<SnapshotsContract> fileProvider,
            Provider<ReportStateProvider> mapProvider,
            Provider<NavigationHistorySource> mailProvider,
            Provider<NotificationsContract> jobProvider,
            Provider<PoiReviewsContract> errorProvider,
            Provider<RouteStateProvider> bundleProvider,
            Provider<SuggestionStateProvider> sensorProvider,
            Provider<LanraToStateProvider> imageProvider,
            Provider<EvriTraStore> dateProvider,
            Provider<StateProvider> gestureProvider,
            Provider<BStateProvider> widgetProvider,
            Provider<NavigationEventStore> zoneProvider,
            Provider<DependencyX> xmlProvider,
            Provider<NavigationProgressStateHolder> pathProvider,
            Provider<PipState> messageProvider,
            Provider<PoiListStateHolder> hookProvider,
            Provider<ProductMenuStore> productMenuProvider,
            Provider<NavigationStateProvider> sourceProvider,
            Provider<PoiPhoneFeedbackStateProvider> tokenProvider,
            Provider<PoiQuestionStateHolder> uploadProvider,
            Provider<RouteProgressSource> vaultProvider,
            Provider<TrafficStore> windowProvider,
            Provider<GalleryStateProvider> exportProvider,
            Provider<AStateProvider> valueProvider,
            Provider<IStateProvider> zipProvider,
            Provider<ParkingStateHolder> jsonProvider,
            Provider<OffRouteStateHolder> binaryProvider,
            Provider<StateOwner> contextProvider,
            Provider<ReportState> queueProvider,
            Provider<PublicPlaceCategoryStateProvider> threadProvider,
            Provider<ParkingSpotStore> fetchProvider,
            Provider<StateHolder> pageProvider,
            Provider<AdvertContract> dbProvider,
            Provider<FeedbackStore> indexProvider,
            Provider<MapFeedbackState> queryProvider) {

        // Forwards the arguments unchanged; nothing is checked or wrapped between create and the
        // constructor.
        return new AppComponentFactory(
                configProvider, settingsProvider, storageProvider, clientProvider, cacheProvider,
                authProvider, transportProvider, networkProvider, routerProvider, storeProvider,
                dataProvider, prefsProvider, sessionProvider, repositoryProvider, accountProvider,
                userProvider, loggerProvider, alertsProvider, pluginProvider, schedulerProvider,
                telemetryProvider, viewProvider, serviceProvider, listenerProvider, observerProvider,
                dialogProvider, mediaProvider, fileProvider, mapProvider, mailProvider,
                jobProvider, errorProvider, bundleProvider, sensorProvider, imageProvider,
                dateProvider, gestureProvider, widgetProvider, zoneProvider, xmlProvider,
                pathProvider, messageProvider, hookProvider, productMenuProvider, sourceProvider,
                tokenProvider, uploadProvider, vaultProvider, windowProvider, exportProvider,
                valueProvider, zipProvider, jsonProvider, binaryProvider, contextProvider,
                queueProvider, threadProvider, fetchProvider, pageProvider, dbProvider,
                indexProvider, queryProvider);
    }

    /**
     * Parameters are in exactly the order of the AppComponent constructor; get() calls this with
     * resolved values, and because it is static it needs no factory instance or providers.
     */
    public static AppComponent assemble(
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

        // Calls new every time, so two calls make two components and two rounds of registration;
        // if the same dispatcher and stores are passed twice, each of the 61 stores reaches
        // registerStore twice.
        return new AppComponent(
                config, settings, searchSecondStage, client, cache,
                savedPlaces, transport, network, router, store,
                data, prefs, session, repository, account,
                user, logger, alerts, plugin, scheduler,
                telemetry, commuteStore, service, poiBundle, storeStateHolder,
                airPollution, media, file, reportStateProvider, navigationHistory,
                notifications, poiReviews, routeState, suggestionState, lanraTo,
                evriTra, stateProvider, bState, navigationEvent, dependencyX,
                navigationProgress, pip, poiList, productMenu, navigationState,
                tState, poiQuestionState,
                vault, window, gallery, aState,
                iState, parking, offRoute, stateOwner, reportState,
                publicPlaceCategory, parkingSpot, stateHolder, advert, feedback, mapFeedback);
    }

    // Resolves every provider and builds the component.
    @Override
    public AppComponent get() {
        // Java evaluates these arguments left to right, so providers are called in field order
        // from configProvider to queryProvider; if one throws, the later ones are never called and
        // no component is built, so no store is registered. Whether repeated get() calls receive
        // the same store objects is decided by each provider, not by this factory.
        return assemble(
                configProvider.get(),
                settingsProvider.get(),
                storageProvider.get(),
                clientProvider.get(),
                cacheProvider.get(),
                authProvider.get(),
                transportProvider.get(),
                networkProvider.get(),
                routerProvider.get(),
                storeProvider.get(),
                dataProvider.get(),
                prefsProvider.get(),
                sessionProvider.get(),
                repositoryProvider.get(),
                accountProvider.get(),
                userProvider.get(),
                loggerProvider.get(),
                alertsProvider.get(),
                pluginProvider.get(),
                schedulerProvider.get(),
                telemetryProvider.get(),
                viewProvider.get(),
                serviceProvider.get(),
                listenerProvider.get(),
                observerProvider.get(),
                dialogProvider.get(),
                mediaProvider.get(),
                fileProvider.get(),
                mapProvider.get(),
                mailProvider.get(),
                jobProvider.get(),
                errorProvider.get(),
                bundleProvider.get(),
                sensorProvider.get(),
                imageProvider.get(),
                dateProvider.get(),
                gestureProvider.get(),
                widgetProvider.get(),
                zoneProvider.get(),
                xmlProvider.get(),
                pathProvider.get(),
                messageProvider.get(),
                hookProvider.get(),
                productMenuProvider.get(),
                sourceProvider.get(),
                tokenProvider.get(),
                uploadProvider.get(),
                vaultProvider.get(),
                windowProvider.get(),
                exportProvider.get(),
                valueProvider.get(),
                zipProvider.get(),
                jsonProvider.get(),
                binaryProvider.get(),
                contextProvider.get(),
                queueProvider.get(),
                threadProvider.get(),
                fetchProvider.get(),
                pageProvider.get(),
                dbProvider.get(),
                indexProvider.get(),
                queryProvider.get());
    }
}
