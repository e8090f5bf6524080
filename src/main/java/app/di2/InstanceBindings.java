/*
 * Maps concrete stores, reducers and presenters onto the interface types that other code injects.
 * Most methods simply return their argument, so the bound interface and the implementation are the
 * same object and nothing is wrapped or copied. A few build objects instead:
 * provideRoutingResultSource, provideSearchContract and provideSearchSecondStageState call
 * constructors, while provideAppStateStore and provideCameraContract go through static getInstance
 * and getOrCreate methods. All methods are package-private, so they are reachable only from
 * classes in app.di2, such as the provider factories.
 */
package app.di2;

/**
 * Hands out store implementations as the interfaces they are injected as; the provider
 * factories in this package call into it.
 */
public class InstanceBindings {
    /**
     * The pass-through methods do nothing with their argument: a null impl comes back as null, and
     * the factories' checkNotNullFromProvides call turns that into a NullPointerException. The
     * bind and provide prefixes on these methods mark no difference in behavior.
     */
    app.store2.StateHolder bindStateHolder(app.store2.LiveLocationStore impl) { return impl; }
    app.store2.LocationSnapshot provideLocationSnapshot(app.store2.NavigationStore impl) { return impl; }
    app.store2.BStateProvider provideBStateProvider(app.store2.NavigationStoreImpl impl) { return impl; }
    app.store2.NavigationEventStore provideNavigationEventStore(app.store2.LanraToReducer impl) { return impl; }
    app.store2.ReportStateProvider provideReportStateProvider(app.store2.NavigationMusicStore impl) { return impl; }
    app.store2.OffRouteStateHolder provideOffRouteStateHolder(app.store2.NavigationOffRouteReducer impl) { return impl; }
    app.store2.ParkingStateHolder provideParkingStateHolder(app.store2.ParkingReducer impl) { return impl; }
    app.store2.PipState providePipState(app.store2.PipStore impl) { return impl; }
    app.store2.NavigationProgressStateHolder provideNavigationProgressStateHolder(app.store2.NavigationProgressStore impl) { return impl; }
    app.store2.LanraToStateProvider provideLanraToStateProvider(app.store2.LanraToStore impl) { return impl; }
    /**
     * Unlike the bind methods, this constructs a new NavigationPresenter on every call.
     * Sharing one instance depends on how the caller keeps the result.
     */
    app.store2.RoutingResultSource provideRoutingResultSource(app.core.StoreDispatcher dispatcher, app.appstate.AppStateStore appState, app.core.NavigationDataSource source) { return new app.store2.NavigationPresenter(dispatcher, appState, source); }
    app.store2.NavigationStateHolder bindNavigationStateHolder(app.store2.NavigationStateSource impl) { return impl; }
    app.store2.PoiStateHolder bindPoiStateHolder(app.store2.PoiStateSource impl) { return impl; }
    app.store2.EvriTraStore bindEvriTraStore(app.store2.NavigationStoriesStore impl) { return impl; }
    app.store2.StateProvider bindStateProvider(app.store2.NavigationViewsStore impl) { return impl; }
    app.store2.NotificationsContract provideNotificationsContract(app.store2.NotificationsStore impl) { return impl; }
    app.store2.OfflineContract provideOfflineContract(app.store2.OfflineDownloadStore impl) { return impl; }
    app.store2.RouteSourceProvider provideRouteSourceProvider(app.store2.OfflineRoutingStore impl) { return impl; }
    app.store2.NavigationStateProvider provideNavigationStateProvider(app.store2.PoiFacilitiesStore impl) { return impl; }
    app.store2.PoiPhoneFeedbackStateProvider providePoiPhoneFeedbackStateProvider(app.store2.PoiPhoneFeedbackStore impl) { return impl; }
    app.store2.ProductMenuStore bindProductMenuStore(app.store2.ProductMenuStoreImpl impl) { return impl; }
    app.store2.PoiReviewsContract bindPoiReviewsContract(app.store2.PoiReviewsStore impl) { return impl; }
    app.store2.PoiDetailsSource bindPoiDetailsSource(app.store2.PoiPagePresenter impl) { return impl; }
    app.store2.UserStateHolder bindUserStateHolder(app.store2.EditProfileStore impl) { return impl; }
    app.store2.BelviLinState bindBelviLinState(app.store2.BelviLinStore impl) { return impl; }
    /**
     * Although the method is named bindReportState, its argument is a PublicPlaceCategoriesStore.
     * ReportStateProviderFactory calls it to serve the ReportState type.
     */
    app.store2.ReportState bindReportState(app.store2.PublicPlaceCategoriesStore impl) { return impl; }
    app.store2.MissingPlaceSource bindMissingPlaceSource(app.store2.MissingPlaceStore impl) { return impl; }
    app.store2.PublicPlaceCategoryStateProvider bindPublicPlaceCategoryStateProvider(app.store2.PublicPlaceCategoryStore impl) { return impl; }
    /**
     * AirPollutionContractProviderFactory calls this method, so injection sites of
     * AirPollutionContract receive the very AirPollutionStore reference its provider returned.
     */
    app.store2.AirPollutionContract bindAirPollutionContract(app.store2.AirPollutionStore impl) { return impl; }
    app.store2.PoiQuestionStateHolder bindPoiQuestionStateHolder(app.store2.PoiQuestionReducer impl) { return impl; }
    /**
     * The return type AStateProvider lives in app.store2 while the reducer lives in app.appstate.
     * AlternativeRoutesStateHolderProviderFactory is the caller of this method.
     */
    app.store2.AStateProvider bindAlternativeRoutesStateHolder(app.appstate.AlternativeRoutesReducer impl) { return impl; }
    app.store2.SuggestionStateHolder bindSuggestionStateHolder(app.store2.SuggestionStateStore impl) { return impl; }
    app.store2.AppConfigProvider bindAppConfigProvider(app.store2.VoiceConfigStore impl) { return impl; }
    /**
     * Builds a new SearchStore per call from the same three argument types that
     * provideRoutingResultSource takes.
     */
    app.store2.SearchContract provideSearchContract(app.core.StoreDispatcher dispatcher, app.appstate.AppStateStore appState, app.core.NavigationDataSource source) { return new app.store2.SearchStore(dispatcher, appState, source); }
    /**
     * The client id is read from ClientIds once, when the store is created. Only that value
     * reaches AppNavigationController.getInstance, not the ClientIds object.
     */
    app.appstate.AppStateStore provideAppStateStore(app.core.StoreDispatcher dispatcher, app.core.NavigationDataSource source, app.maps.ClientIds ids) { return app.appstate.AppNavigationController.getInstance(dispatcher, source, ids.getClientId()); }
    /**
     * Each call constructs a new SearchSecondStageStore around the dispatcher.
     * SearchSecondStageStateProviderFactory calls this method and adds no caching of its own.
     */
    app.store2.SearchSecondStageState provideSearchSecondStageState(app.core.StoreDispatcher dispatcher) { return new app.store2.SearchSecondStageStore(dispatcher); }
    /**
     * Unlike the constructor-based methods, this goes through CameraStore.getOrCreate, so whether
     * calls share one CameraStore is decided there, not here.
     */
    app.store2.CameraContract provideCameraContract(app.core.StoreDispatcher dispatcher, app.appstate.AppStateStore appState) { return app.store2.CameraStore.getOrCreate(dispatcher, appState); }
    app.store2.RestrictionSettingsProvider provideRestrictionSettingsProvider(app.store2.SettingsStore impl) { return impl; }
    app.commune.StateOwner bindStateOwner(app.commune.CommuneViewModel impl) { return impl; }
    app.store2.SnapshotsContract bindSnapshotsContract(app.store2.SnapshotsStore impl) { return impl; }
    app.store2.NavigationStatus bindNavigationStatus(app.store2.LocationStateStore impl) { return impl; }
    app.store2.NavigationHistorySource bindNavigationHistorySource(app.store2.SuggestionOnAppOpenStore impl) { return impl; }
    app.store2.ContributionsStore bindContributionsStore(app.store2.ContributeStore impl) { return impl; }
    app.store2.SuggestionStateProvider bindSuggestionStateProvider(app.store2.PoiImageUploadStore impl) { return impl; }
    /**
     * The method name says DeepLinkContract while the return type is IStateProvider; the
     * DeepLinkStore is returned as is.
     */
    app.store2.IStateProvider bindDeepLinkContract(app.store2.DeepLinkStore impl) { return impl; }
    app.store2.UserAccountStore bindUserAccountStore(app.store2.UserAccountStoreImpl impl) { return impl; }
    app.store2.PoiBundleStore bindPoiBundleStore(app.store2.PoiBundleState impl) { return impl; }
    app.store2.RouteStateProvider provideRouteStateProvider(app.store2.ExploreFeedStore impl) { return impl; }
    app.store2.PoiListStateHolder providePoiListStateHolder(app.store2.PoiListReducer impl) { return impl; }
    app.store2.RouteProgressSource provideRouteProgressSource(app.store2.RouteProgressStore impl) { return impl; }
    app.store2.SavedPlacesStore provideSavedPlacesStore(app.store2.SavedPlacesPresenter impl) { return impl; }
    app.store2.PickedLocationState providePickedLocationState(app.store2.MapFeedbackStore impl) { return impl; }
    /**
     * Passes the AppComponent itself out as AppAccessors, so holders of AppAccessors reach the
     * same component object.
     */
    app.component.AppAccessors provideAppAccessors(app.component.AppComponent impl) { return impl; }
    app.store2.MapFeedbackState provideMapFeedbackState(app.store2.GnssJammingDetectorStore impl) { return impl; }
    app.store2.GalleryStateProvider provideGalleryStateProvider(app.store2.GalleryStore impl) { return impl; }
    app.store2.ImageStateHolder bindImageStateHolder(app.store2.ImageState impl) { return impl; }
    app.store2.ImageStateProvider bindImageStateProvider(app.store2.ImageStateSource impl) { return impl; }
    app.store2.AdvertContract bindAdvertContract(app.store2.JalnoMexStore impl) { return impl; }
    app.store2.PoiDetailsState bindPoiDetailsState(app.store2.PoiImagesStore impl) { return impl; }
    app.store2.IndoorDataProvider bindIndoorDataProvider(app.store2.IndoorStore impl) { return impl; }
    app.store2.LayersContract bindLayersContract(app.store2.MapLayersStore impl) { return impl; }
    app.store2.StoreStateHolder bindStoreStateHolder(app.store2.ExploreListingsReducer impl) { return impl; }
    /**
     * MapStateSource is returned unchanged as MapStateStore, the same pass-through pattern as the
     * methods above.
     */
    app.store2.MapStateStore provideMapStateStore(app.store2.MapStateSource impl) { return impl; }
}
