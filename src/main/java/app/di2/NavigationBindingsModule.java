/*
 * Connects repository and API types, almost all from app.core, to concrete classes, mostly in
 * app.data.repository. Factories in this package, such as BindAirPollutionRepositoryFactory and
 * NavigationBindingFactory, call these methods with an implementation taken from a Provider and
 * null-check what comes back. Four implementations each back two types: TaxiPlanRepository,
 * GalleryRepositoryImpl, UserProfileRepository and OfflineAreaDownloader. The methods have no
 * access modifier, so only code in app.di2 can call them.
 */
package app.di2;

import android.content.Context;

import analytics2.EventLogUploader;
import app.core.ActionRepository;
import app.core.AirPollutionRepository;
import app.core.AppConfigRepository;
import app.core.BundleApi;
import app.core.CommuneApi;
import app.core.ContributionsApi;
import app.core.DeepLinkRepository;
import app.core.EventLogListener;
import app.core.ExploreApi;
import app.core.FlagProvider;
import app.core.GalleryRepository;
import app.core.HistoryApi;
import app.core.JalnoMexApi;
import app.core.IndoorRepository;
import app.core.LayerRepository;
import app.core.LiveLocationApi;
import app.core.LocationUpdateSource;
import app.core.LogLocationCounter;
import app.core.NavigationApi;
import app.core.NavigationHistoryStore;
import app.core.NavigationMusicSource;
import app.core.NavigationOffRouteRepository;
import app.core.NavigationProgressTracker;
import app.core.LanraToRepository;
import app.core.NavigationStoriesRepository;
import app.core.NotificationRepository;
import app.core.OfflineAreaRepository;
import app.core.PerformanceLogger;
import app.core.PoiProductRepository;
import app.core.PoiRepository;
import app.core.ProfileRepository;
import app.core.PtTripRepository;
import app.core.PublicPlaceCategoryRepository;
import app.core.RouteRepository;
import app.core.SavedPlaceLookupRepository;
import app.core.SavedPlaceRepository;
import app.core.SavedPlaceSearchRepository;
import app.core.SearchBundleRepository;
import app.core.SearchQuickAccessRepository;
import app.core.SearchRepository;
import app.core.SearchTabRepository;
import app.core.SearchTrendApi;
import app.core.SettingsRepository;
import app.core.SnapshotRepository;
import app.core.SuggestionApi;
import app.core.SyncRepository;
import app.core.TaxiRepository;
import app.core.UserAccountRepository;
import app.data.repository.AdvertRepositoryImpl;
import app.data.repository.AirPollutionRepositoryImpl;
import app.data.repository.AuthRepositoryImpl;
import app.data.repository.AuthStateAdapter;
import app.data.repository.ContributionsRepositoryImpl;
import app.data.repository.CommuneRepositoryImpl;
import app.data.repository.DeepLinkRepositoryImpl;
import app.data.repository.ExploreRepositoryImpl;
import app.data.repository.FavoritesSyncRepository;
import app.data.repository.GalleryRepositoryImpl;
import app.data.repository.HistoryPlaceRepository;
import app.data.repository.ImpressionTrackerImpl;
import app.data.repository.IndoorCollectionRepositoryImpl;
import app.data.repository.LiveLocationRepositoryImpl;
import app.data.repository.LocationRepositoryImpl;
import app.data.repository.LogLocationRepositoryImpl;
import app.data.repository.MapRepresentationsRepository;
import app.data.repository.NavigationHistoryRepositoryImpl;
import app.data.repository.NavigationMusicRepositoryImpl;
import app.data.repository.NavigationOffRouteRepositoryImpl;
import app.data.repository.LanraToRepositoryImpl;
import app.data.repository.EvriTraRepositoryImpl;
import app.data.repository.OfflineAreaDownloader;
import app.data.repository.PerformanceLogsRepositoryImpl;
import app.data.repository.PoiProductRepositoryImpl;
import app.data.repository.PoiRepositoryImpl;
import app.data.repository.SearchBundleRepositoryImpl;
import app.data.repository.PoiSearchRepositoryImpl;
import app.data.repository.PtPoiRepositoryImpl;
import app.data.repository.PublicPlaceCategoriesRepositoryImpl;
import app.data.repository.RoutingRepositoryImpl;
import app.data.repository.SavedPlacesRepositoryImpl;
import app.data.repository.SavedPlacesRepositoryImpl2;
import app.data.repository.SearchRepositoryImpl;
import app.data.repository.BundleRepositoryImpl;
import app.data.repository.SearchQuickAccessRepositoryImpl;
import app.data.repository.SearchReviewRepositoryImpl;
import app.data.repository.SettingsRepositoryImpl;
import app.data.repository.SnapshotRepositoryImpl;
import app.data.repository.SpeechRecognitionRepositoryImpl;
import app.data.repository.StopRepositoryImpl;
import app.data.repository.SuggestionRepositoryImpl;
import app.data.repository.TaxiPlanRepository;
import app.data.repository.TrendsRepositoryImpl;
import app.data.repository.UserProfileRepository;
import app.data.repository.VoiceRepository;
import app.data.repository.NotificationRepositoryImpl;
import units.UnitFormatter;
import ir.obredex.domain.SpeechRecognitionRepository;
import ir.obredex.navigation.core.navigation.NavigationEngineImpl;

/**
 * Maps each app.core interface to one implementation. Every bind method returns its argument
 * unchanged, so the interface and the implementation resolve to the same object, and that object's
 * lifetime is set by the implementation's provider. provideUnitFormatter is the only method that
 * builds something. The methods are instance methods, so callers need a module instance.
 */
public class NavigationBindingsModule {

    /**
     * SearchBundleRepository is backed by SearchBundleRepositoryImpl, not by PoiRepositoryImpl, which
     * backs PoiRepository below. These are distinct types, so the two interfaces do not share an
     * object through this module.
     */
    SearchBundleRepository bindSearchBundleRepository(SearchBundleRepositoryImpl impl) {
        return impl;
    }

    /**
     * Takes SavedPlacesRepositoryImpl, whereas bindSavedPlaceRepository below takes
     * SavedPlacesRepositoryImpl2. The two parameter types differ, so each saved-place binding has
     * to be changed on its own.
     */
    SavedPlaceLookupRepository bindSavedPlaceLookupRepository(SavedPlacesRepositoryImpl impl) {
        return impl;
    }

    /**
     * SearchQuickAccessRepositoryImpl is one of three search implementations. SearchRepository uses
     * SearchRepositoryImpl and BundleApi uses BundleRepositoryImpl.
     */
    SearchQuickAccessRepository bindSearchQuickAccessRepository(SearchQuickAccessRepositoryImpl impl) {
        return impl;
    }

    NotificationRepository bindNotificationRepository(NotificationRepositoryImpl impl) {
        return impl;
    }

    /**
     * OfflineAreaDownloader also feeds bindOfflineAreaDownloadSource, so OfflineAreaRepository and
     * OfflineAreaDownloadSource get the same object whenever callers pass the same downloader
     * instance, for example when its provider is scoped to one instance.
     */
    OfflineAreaRepository bindOfflineAreaRepository(OfflineAreaDownloader impl) {
        return impl;
    }

    /**
     * TaxiPlanRepository is also the argument of bindTaxiPlanGateway, so TaxiRepository and
     * TaxiPlanGateway can share one object when that class is provided once.
     */
    TaxiRepository bindTaxiRepository(TaxiPlanRepository impl) {
        return impl;
    }

    PerformanceLogger bindPerformanceLogger(PerformanceLogsRepositoryImpl impl) {
        return impl;
    }

    PoiProductRepository bindPoiProductRepository(PoiProductRepositoryImpl impl) {
        return impl;
    }

    /**
     * PoiRepository is backed by PoiRepositoryImpl only; PoiProductRepository and
     * SearchBundleRepository each use their own class.
     */
    PoiRepository bindPoiRepository(PoiRepositoryImpl impl) {
        return impl;
    }

    /**
     * UserProfileRepository is also handed to bindUserProfileInteractor, so ProfileRepository and
     * UserProfileInteractor share it when it is provided once.
     */
    ProfileRepository bindProfileRepository(UserProfileRepository impl) {
        return impl;
    }

    PublicPlaceCategoryRepository bindPublicPlaceCategoryRepository(PublicPlaceCategoriesRepositoryImpl impl) {
        return impl;
    }

    /**
     * The implementation comes from the navigation engine package rather than app.data.repository,
     * so NavigationProgressTracker is tied to the engine class itself.
     */
    NavigationProgressTracker bindNavigationProgressTracker(NavigationEngineImpl impl) {
        return impl;
    }

    RouteRepository bindRouteRepository(RoutingRepositoryImpl impl) {
        return impl;
    }

    /**
     * Sync is bound to FavoritesSyncRepository; SyncRepository has no other implementation in this
     * module.
     */
    SyncRepository bindSyncRepository(FavoritesSyncRepository impl) {
        return impl;
    }

    /**
     * SearchTabRepository uses SearchReviewRepositoryImpl, a fourth class beside the three search
     * implementations noted above.
     */
    SearchTabRepository bindSearchTabRepository(SearchReviewRepositoryImpl impl) {
        return impl;
    }

    SearchRepository bindSearchRepository(SearchRepositoryImpl impl) {
        return impl;
    }

    /**
     * FlagProvider is backed by AuthStateAdapter, not by AuthRepositoryImpl, which backs
     * UserAccountRepository.
     */
    FlagProvider bindFlagProvider(AuthStateAdapter impl) {
        return impl;
    }

    SettingsRepository bindSettingsRepository(SettingsRepositoryImpl impl) {
        return impl;
    }

    /**
     * SpeechRecognitionRepository is the one bound type imported from ir.obredex.domain instead of
     * app.core.
     */
    SpeechRecognitionRepository bindSpeechRecognitionRepository(SpeechRecognitionRepositoryImpl impl) {
        return impl;
    }

    /**
     * NavigationApi is backed by StopRepositoryImpl, not by NavigationEngineImpl, which backs
     * NavigationProgressTracker.
     */
    NavigationApi bindNavigationApi(StopRepositoryImpl impl) {
        return impl;
    }

    SuggestionApi bindSuggestionApi(SuggestionRepositoryImpl impl) {
        return impl;
    }

    SearchTrendApi bindSearchTrendApi(TrendsRepositoryImpl impl) {
        return impl;
    }

    UserAccountRepository bindUserAccountRepository(AuthRepositoryImpl impl) {
        return impl;
    }

    PtTripRepository bindPtTripRepository(PtPoiRepositoryImpl impl) {
        return impl;
    }

    /**
     * NavigationBindingFactory calls this with an ImpressionTrackerImpl from its provider and
     * throws if the result is null.
     */
    ActionRepository bindActionRepository(ImpressionTrackerImpl impl) {
        return impl;
    }

    /**
     * BindAirPollutionRepositoryFactory is the caller that supplies the implementation and
     * null-checks this return.
     */
    AirPollutionRepository bindAirPollutionRepository(AirPollutionRepositoryImpl impl) {
        return impl;
    }

    /**
     * AppConfigRepository is backed by VoiceRepository; BindAppConfigRepositoryFactory passes it
     * in from a provider.
     */
    AppConfigRepository bindAppConfigRepository(VoiceRepository impl) {
        return impl;
    }

    LanraToRepository bindLanraToRepository(LanraToRepositoryImpl impl) {
        return impl;
    }

    /**
     * BundleApi resolves to BundleRepositoryImpl, separate from the other search bindings.
     */
    BundleApi bindBundleApi(BundleRepositoryImpl impl) {
        return impl;
    }

    CommuneApi bindCommuneApi(CommuneRepositoryImpl impl) {
        return impl;
    }

    ContributionsApi bindContributionsApi(ContributionsRepositoryImpl impl) {
        return impl;
    }

    DeepLinkRepository bindDeepLinkRepository(DeepLinkRepositoryImpl impl) {
        return impl;
    }

    LayerRepository bindLayerRepository(MapRepresentationsRepository impl) {
        return impl;
    }

    ExploreApi bindExploreApi(ExploreRepositoryImpl impl) {
        return impl;
    }

    SavedPlaceRepository bindSavedPlaceRepository(SavedPlacesRepositoryImpl2 impl) {
        return impl;
    }

    /**
     * Saved-place search is backed by PoiSearchRepositoryImpl, not by either saved-places class.
     */
    SavedPlaceSearchRepository bindSavedPlaceSearchRepository(PoiSearchRepositoryImpl impl) {
        return impl;
    }

    /**
     * GalleryRepositoryImpl also backs app.core.GalleryApi through bindGalleryApi, so both types
     * share it when one instance is provided.
     */
    GalleryRepository bindGalleryRepository(GalleryRepositoryImpl impl) {
        return impl;
    }

    HistoryApi bindHistoryApi(HistoryPlaceRepository impl) {
        return impl;
    }

    JalnoMexApi bindJalnoMexApi(AdvertRepositoryImpl impl) {
        return impl;
    }

    IndoorRepository bindIndoorRepository(IndoorCollectionRepositoryImpl impl) {
        return impl;
    }

    LiveLocationApi bindLiveLocationApi(LiveLocationRepositoryImpl impl) {
        return impl;
    }

    LocationUpdateSource bindLocationUpdateSource(LocationRepositoryImpl impl) {
        return impl;
    }

    /**
     * EventLogUploader comes from the analytics2 package, the only implementation here outside
     * app.data.repository apart from NavigationEngineImpl.
     */
    EventLogListener bindEventLogListener(EventLogUploader impl) {
        return impl;
    }

    LogLocationCounter bindLogLocationCounter(LogLocationRepositoryImpl impl) {
        return impl;
    }

    NavigationHistoryStore bindNavigationHistoryStore(NavigationHistoryRepositoryImpl impl) {
        return impl;
    }

    NavigationMusicSource bindNavigationMusicSource(NavigationMusicRepositoryImpl impl) {
        return impl;
    }

    NavigationOffRouteRepository bindNavigationOffRouteRepository(NavigationOffRouteRepositoryImpl impl) {
        return impl;
    }

    /**
     * Unlike the bind methods, this builds its result from the Context through UnitFormatter.create
     * rather than returning an argument.
     */
    UnitFormatter provideUnitFormatter(Context context) {
        // The module keeps no reference to the formatter, so any reuse across consumers depends on
        // how the caller scopes this binding.
        return UnitFormatter.create(context);
    }

    SnapshotRepository bindSnapshotRepository(SnapshotRepositoryImpl impl) {
        return impl;
    }

    NavigationStoriesRepository bindNavigationStoriesRepository(EvriTraRepositoryImpl impl) {
        return impl;
    }

    /**
     * Written with full package names, but the argument is the same TaxiPlanRepository that
     * bindTaxiRepository takes.
     */
    app.core.TaxiPlanGateway bindTaxiPlanGateway(app.data.repository.TaxiPlanRepository impl) {
        return impl;
    }

    /**
     * app.core.GalleryApi is a different type from api.GalleryApi, which TrafficFactory builds
     * through HttpModule; this binding returns the GalleryRepositoryImpl object.
     */
    app.core.GalleryApi bindGalleryApi(app.data.repository.GalleryRepositoryImpl impl) {
        return impl;
    }

    /**
     * Second binding for UserProfileRepository; edits to that class affect both ProfileRepository
     * and UserProfileInteractor consumers.
     */
    app.core.UserProfileInteractor bindUserProfileInteractor(app.data.repository.UserProfileRepository impl) {
        return impl;
    }

    /**
     * Second binding for OfflineAreaDownloader, paired with bindOfflineAreaRepository above.
     */
    app.core.OfflineAreaDownloadSource bindOfflineAreaDownloadSource(app.data.repository.OfflineAreaDownloader impl) {
        return impl;
    }
}
