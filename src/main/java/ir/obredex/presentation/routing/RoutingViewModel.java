/*
 * Runs the logic behind the map and routing home screen. Store changes arrive through
 * onStoreChanged, which sends each one by store id to a handler keyed on the event type; the
 * handlers turn store state into LiveData and event fields that the view observes. Calls from the
 * view go the other way: map clicks, long presses, deep links and route requests are forwarded to
 * the injected stores and action creators, and navigateTo decides whether a destination is routed
 * now, parked, or used as a new origin. Actions that need a login or a location first are kept in
 * the pending fields and replayed when navigation event 8 arrives with the matching request code.
 * The shared routeCallback composite is passed to routing calls and is cleared when a
 * route-loading or wait-for-location state is left, and in onCleared.
 */
package ir.obredex.presentation.routing;

import ir.obredex.R;
import navigation.BaseRoutingPresenter;
import navigation.NavigationActionCreator;
import navigation.RoutingActionPresenter;

import navigation.report.LanraToActor;

import drawer.CameraPositionRequest;
import navigation.drawer.NavigationDrawerHeaderModel;

import app.offline.SettingsInteractor;

import profile.MapStateActor;
import app.profile.presenter.ProfilePresenter;

import app.main.AppUtils;

import app.store.NavigationRouteStoreState;

import app.store2.AppConfigProvider;
import app.store2.CameraContract;
import app.store2.ContributionsStore;
import store.DeepLinkStore;
import app.store2.IStateProvider;
import app.store2.LayersContract;
import app.store2.LocationSnapshot;
import app.store2.MissingPlaceSource;
import app.store2.NavigationStatus;
import app.store2.PoiDetailsSource;
import app.store2.RestrictionSettingsProvider;
import app.store2.RouteStateProvider;
import app.store2.RoutingResultSource;
import app.store2.SavedPlacesStore;
import app.store2.StoreChangeEvent;
import app.store2.UserAccountStore;

import app.core.NavigationDataSource;
import app.core.StoreListener;

import app.navigation.AppNavigationActionCreator;
import actioncreator.TempStateActionCreator;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import contribute.ContributionsActor;

import config.AppConfigActor;
import appconfig.VoiceConfigActor;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import app.mapui.GeoConversionsKt;
import app.mapui.LocalizedText;

import app.maps.ServiceUrls;
import web.ShareHelper;

import app.analytics.AnalyticsTracker;

import ir.obredex.domain.entity.CameraPosition;
import ir.obredex.domain.entity.CameraPositionSealed;
import ir.obredex.domain.entity.LatLngZoomEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.NavigationHistoryEntity;
import ir.obredex.domain.entity.PickedLatLngEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.deeplink.DeepLinkEntity;
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity;
import ir.obredex.domain.entity.deeplink.LocationDeepLinkAction;
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity;
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity;
import ir.obredex.domain.entity.poi.PoiEntity;
import ir.obredex.domain.entity.poi.business.AddBusinessEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;
import ir.obredex.domain.entity.useraccount.ProfileEntity;
import ir.obredex.domain.store.appnavigation.AppState;

import app.appstate.AppStateItem;
import app.appstate.AppStateStore;

import app.component.AppAccessors;

import app.contribute3.LatLngEntityMapper;

import app.explore.feed2.ExploreFeedActor;

import favorite.LoadingInteractor;
import app.favorite.sync.SavedPlacePresenter;

import app.common.ui.SnackMessageItem;

import app.support.SingleLiveEvent;

import app.util.HeaderValidator;

import app.commune.StateOwner;

import app.deeplink.DashboardDeepLinkActions;

import app.deeplink2.DeepLinkNavigator;

import app.deeplink3.DeepLinkParser;

import app.host.HistoryManager;

import app.injection.provider.MapActionCreator;

import app.notifications.actions.NotificationActionCreator;

import action.poi.AddEditMissingPlaceActionCreator;

import discover2.DiscoverActor;

import deeplink.DeepLinkHandler;

import explore.ExploreListingsPresenter;

import session.SupportChatViewModel;

import camera.CameraActionCreator;

import feedback.RouteFeedbackPresenter;

import search.RouteSearchActor;

import places.FavoritePlaceRepository;

import action.StoreAction;

public class RoutingViewModel extends androidx.lifecycle.AndroidViewModel implements StoreListener {

    /**
     * Carries a screen code for the view. onAppStateChanged maps each AppState to one code, and
     * emitInitialEvent and feature event 2 post codes as well. The NavigationEvent predicates
     * below sort each code into groups.
     */
    public final MutableLiveData<NavigationEvent> navigationEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> titleVisible = new MutableLiveData<>();

    public final MutableLiveData<Boolean> fabVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> filterToolbarVisible = new MutableLiveData<>();
    /**
     * Posted from updateCameraState. At construction it gets the sealed camera position with the
     * force flag set; on camera event 1 it gets the position with the flag false, and that
     * position may be null.
     */
    public final MutableLiveData<CameraPositionRequest> cameraState = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> pendingLocationPrompt = new SingleLiveEvent<>();
    /**
     * Holds the current RoutingMode. navigateTo reads it for any request that is not a start
     * request, and code 3 there sends the point to routeToDestination. A posted value reaches
     * getValue only after the main thread delivers it, so right after construction getValue can
     * still return null.
     */
    public final MutableLiveData<RoutingMode> routingModeState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rotationEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> scaleEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> snapshotsEnabled = new MutableLiveData<>();
    public final MutableLiveData<NavigationDrawerHeaderModel> profileState = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> loginRequired = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> locationPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> showMapPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> loginPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> dashboardPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> dashboardRequest = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> carServicesRequest = new SingleLiveEvent<>();
    public final SingleLiveEvent<LatLng> pickedLatLng = new SingleLiveEvent<>();
    public final SingleLiveEvent<LatLng> longPressRequest = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> recenterRequest = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> zoomRequest = new SingleLiveEvent<>();
    /**
     * Fired by updateLocationButton, only for event 1, with the cached device location converted
     * to an entity.
     */
    public final SingleLiveEvent<LatLngEntity> lastLocationEntity = new SingleLiveEvent<>();
    public final MutableLiveData<Integer> titleResId = new MutableLiveData<>();
    public final MutableLiveData<AppConfigEntity> appConfig = new MutableLiveData<>();
    /**
     * onAppStateChanged sets this to the current AppStateItem only when AppUtils.isLegacyDevice()
     * is true; on other devices it keeps whatever value it had.
     */
    public final MutableLiveData<AppStateItem> routingData = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> suggestionPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<kotlin.Unit> bottomSheetState = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> snapshotsRequest = new SingleLiveEvent<>();
    /**
     * Posted on every updateLocationButton call: true when a cached device location exists, false
     * otherwise. The value follows the cached location, not a permission check.
     */
    MutableLiveData<Boolean> locationPermissionNeeded = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> dialogRequest = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> locationPromptDialog = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> fabVisibilityRequest = new SingleLiveEvent<>();
    public SingleLiveEvent<String> tutorialMessage = new SingleLiveEvent<>();
    public SingleLiveEvent<String> messageText = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> locationServiceError = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> locationServicesPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> uriRequest = new SingleLiveEvent<>();
    /**
     * Written by several handlers. It becomes true on feature event 3 and false on feature events
     * 1, 2, 5 and 28 and when a route-loading or wait-for-location state is left. It mirrors
     * placeStore's confirmation on every review event, and the deep-link loading flag on search
     * events 1, 8 and 9.
     */
    public MutableLiveData<Boolean> routeBlocked = new MutableLiveData<>();
    public MutableLiveData<Boolean> feedbackRequired = new MutableLiveData<>();
    public SingleLiveEvent<SnackMessageItem> sheetEvents = new SingleLiveEvent<>();
    /**
     * The store this view model listens to: the constructor adds the listener and onCleared
     * removes it. Its getters also supply the voice config, origin point, cached location and
     * navigation flags that are read when routing data is built.
     */
    private final AppAccessors appStore;
    private final RestrictionSettingsProvider appStateStore;
    private final LocalizedText resourceProvider;
    private final BaseRoutingPresenter routeStore;
    private final ShareHelper shareHelper;
    private final SettingsInteractor mapInteractor;
    private final RoutingActionPresenter routingInteractor;
    private final LoadingInteractor loadingInteractor;
    private final VoiceConfigActor userStore;
    private final LatLngEntityMapper latLngResolver;
    private final MapStateActor mapStateRepo;
    private final AddEditMissingPlaceActionCreator missingPlaceInteractor;
    private final ContributionsActor deepLinkInteractor;
    private final ExploreFeedActor poiRepository;
    private final AppConfigProvider locationStore;
    private final RouteFeedbackPresenter pickedLocationStore;
    private final UserAccountStore authStore;
    private final FavoritePlaceRepository favoritePlaceRepo;
    private final LayersContract profileStore;
    private final AppConfigActor mapInteractorSecondary;
    private final NavigationActionCreator searchHistoryStore;
    private final PoiDetailsSource placeStore;
    private final ProfilePresenter routeManager;
    private final RoutingResultSource routeStateStore;
    private final LocationSnapshot lastSearchStore;
    private final DiscoverActor navigationPreview;
    private final HistoryManager savedPlacesInteractor;
    private final NavigationStatus mapStyleStore;
    private final MapActionCreator suggestionsInteractor;
    private final SupportChatViewModel appSettingsStore;
    private final MissingPlaceSource addMissingPlaceStore;
    private final DeepLinkStore deepLinkStore;
    private final DashboardDeepLinkActions dialogInteractor;
    private final ExploreListingsPresenter cameraInteractor;
    private final SavedPlacePresenter navigationStateInteractor;
    private final RouteSearchActor routeSearchInteractor;
    private final DeepLinkNavigator bottomSheetManager;
    private final NotificationActionCreator locationStoreExtra;
    private final CameraContract exploreFeedStore;
    private final AnalyticsTracker analyticsTracker;
    private final ServiceUrls urlConfig;
    private final AppStateStore appNavigationStore;
    private final RouteStateProvider exploreStore;
    private final IStateProvider voiceConfigStore;
    private final DeepLinkHandler deepLinkHandler;
    private final DeepLinkParser deepLinkParser;
    private final StateOwner navigationHistoryStore;
    private final LanraToActor routeHistoryStore;
    private final NavigationDataSource analytics;
    private AppNavigationActionCreator routeFeature;
    private final SavedPlacesStore savedPlaceStore;
    private TempStateActionCreator routeRepository;
    private CameraActionCreator navigationTracker;
    private ContributionsStore navigationStore;
    /**
     * Passed as an argument to routing, settings and deep-link calls. RxJava's clear() disposes
     * every disposable in the composite but leaves it open for new ones, so it can be cleared when
     * a route state is left and still be used afterwards.
     */
    private final io.reactivex.disposables.CompositeDisposable routeCallback;
    /**
     * The destination that is waiting for a location or an origin. navigateTo stores it when it
     * cannot route at once. resumePendingRoute and startPendingRoute read it, and location events
     * 5 and 7 drop it.
     */
    private RoutingPointEntity pendingDestination = null;
    /**
     * The point kept by routeToLocation while a guest is asked to log in. Login request code 1005
     * replays it; onLocationRequired and the logged-in branch of routeToLocation reset it to null.
     */
    private LatLng pendingOrigin = null;
    /**
     * The deep-link path kept for a dashboard page. openBusinessDashboard and openCarServices fill
     * it; openSearchResult and startRouteWithState pass it on and set it back to null, so each
     * path is used at most once.
     */
    private String pendingPath;
    /**
     * The long-press point kept by setPendingLongPress for a guest. Login request code 1006 fires
     * it as longPressRequest and then resets it.
     */
    private LatLng pendingLongPressLatLng = null;
    /**
     * Passed to sendPickedLocation when login request code 1012 arrives. A null value reaches
     * onLocationPicked as a null entity.
     */
    private LatLng pendingPickedLatLng = null;
    /**
     * The last point or viewport deep link this class consumed. handleLocationDeepLink compares it
     * by reference, so only that same object is skipped.
     */
    private LatLngZoomDeepLinkEntity consumedDeepLink = null;
    /**
     * Set by the view through setSheetMode and 0 until then. updateCameraState treats 1, 4 and 6
     * as a bottom list being shown.
     */
    private int sheetMode;

    /**
     * The order of the calls below matters. Each handler runs once with event 0 or an init flag so
     * the observable fields hold a value before the store listener is added. routeCallback is
     * assigned before those calls, since a pending location deep link may pass it on. The
     * onAppStateChanged(true) call keeps away from routeCallback because of its isInit argument.
     */
    public RoutingViewModel(
            Application application,
            AppAccessors appStore,
            RestrictionSettingsProvider appStateStore,
            LocalizedText resourceProvider,
            BaseRoutingPresenter routeStore,
            ShareHelper shareHelper,
            TempStateActionCreator routeRepository,
            NavigationDataSource analytics,
            SettingsInteractor mapInteractor,
            RoutingActionPresenter routingInteractor,
            LoadingInteractor loadingInteractor,
            VoiceConfigActor userStore,
            LatLngEntityMapper latLngResolver,
            MapStateActor mapStateRepo,
            CameraActionCreator navigationTracker,
            AddEditMissingPlaceActionCreator missingPlaceInteractor,
            UserAccountStore authStore,
            FavoritePlaceRepository favoritePlaceRepo,
            LayersContract profileStore,
            AppConfigActor mapInteractorSecondary,
            NavigationActionCreator searchHistoryStore,
            AppNavigationActionCreator routeFeature,
            PoiDetailsSource placeStore,
            ProfilePresenter routeManager,
            RoutingResultSource routeStateStore,
            LocationSnapshot lastSearchStore,
            ContributionsStore navigationStore,
            ContributionsActor deepLinkInteractor,
            ExploreFeedActor poiRepository,
            DiscoverActor navigationPreview,
            RouteFeedbackPresenter pickedLocationStore,
            HistoryManager savedPlacesInteractor,
            NavigationStatus mapStyleStore,
            MapActionCreator suggestionsInteractor,
            AppConfigProvider locationStore,
            DeepLinkStore deepLinkStore,
            DashboardDeepLinkActions dialogInteractor,
            MissingPlaceSource addMissingPlaceStore,
            ExploreListingsPresenter cameraInteractor,
            SavedPlacePresenter navigationStateInteractor,
            RouteSearchActor routeSearchInteractor,
            ServiceUrls urlConfig,
            DeepLinkNavigator bottomSheetManager,
            NotificationActionCreator locationStoreExtra,
            CameraContract exploreFeedStore,
            AnalyticsTracker analyticsTracker,
            AppStateStore appNavigationStore,
            RouteStateProvider exploreStore,
            IStateProvider voiceConfigStore,
            DeepLinkHandler deepLinkHandler,
            DeepLinkParser deepLinkParser,
            SupportChatViewModel appSettingsStore,
            StateOwner navigationHistoryStore,
            LanraToActor routeHistoryStore,
            SavedPlacesStore savedPlaceStore) {
        super(application);
        this.appStore = appStore;
        this.appStateStore = appStateStore;
        this.resourceProvider = resourceProvider;
        this.routeStore = routeStore;
        this.shareHelper = shareHelper;
        this.routeRepository = routeRepository;
        this.analytics = analytics;
        this.mapInteractor = mapInteractor;
        this.routingInteractor = routingInteractor;
        this.loadingInteractor = loadingInteractor;
        this.userStore = userStore;
        this.latLngResolver = latLngResolver;
        this.mapStateRepo = mapStateRepo;
        this.navigationTracker = navigationTracker;
        this.missingPlaceInteractor = missingPlaceInteractor;
        this.navigationStore = navigationStore;
        this.deepLinkInteractor = deepLinkInteractor;
        this.poiRepository = poiRepository;
        this.locationStore = locationStore;
        this.pickedLocationStore = pickedLocationStore;
        this.authStore = authStore;
        this.favoritePlaceRepo = favoritePlaceRepo;
        this.profileStore = profileStore;
        this.mapInteractorSecondary = mapInteractorSecondary;
        this.searchHistoryStore = searchHistoryStore;
        this.routeFeature = routeFeature;
        this.placeStore = placeStore;
        this.routeManager = routeManager;
        this.routeStateStore = routeStateStore;
        this.lastSearchStore = lastSearchStore;
        this.navigationPreview = navigationPreview;
        this.savedPlacesInteractor = savedPlacesInteractor;
        this.mapStyleStore = mapStyleStore;
        this.suggestionsInteractor = suggestionsInteractor;
        this.appSettingsStore = appSettingsStore;
        this.addMissingPlaceStore = addMissingPlaceStore;
        this.deepLinkStore = deepLinkStore;
        this.dialogInteractor = dialogInteractor;
        this.cameraInteractor = cameraInteractor;
        this.navigationStateInteractor = navigationStateInteractor;
        this.routeSearchInteractor = routeSearchInteractor;
        this.bottomSheetManager = bottomSheetManager;
        this.locationStoreExtra = locationStoreExtra;
        this.exploreFeedStore = exploreFeedStore;
        this.analyticsTracker = analyticsTracker;
        this.urlConfig = urlConfig;
        this.appNavigationStore = appNavigationStore;
        this.exploreStore = exploreStore;
        this.voiceConfigStore = voiceConfigStore;
        this.deepLinkHandler = deepLinkHandler;
        this.deepLinkParser = deepLinkParser;
        this.navigationHistoryStore = navigationHistoryStore;
        this.routeHistoryStore = routeHistoryStore;
        this.savedPlaceStore = savedPlaceStore;
        // This must run before loadAllSettings and before any event that passes routeCallback on.
        // D() calls e() on this same instance.
        routeCallback = new io.reactivex.disposables.CompositeDisposable();

        handleFeatureEvent(0);
        // isInit is true here, so the part of onAppStateChanged that reacts to the previous state
        // and calls routeCallback.clear() is skipped.
        onAppStateChanged(true);
        // With forceSwitch true, this posts the sealed camera position when one exists and routing
        // is not loading. Event 0 matches no case, so nothing else happens.
        updateCameraState(0, true);
        handleNavigationEvent(0);
        handleUiEvent(0);
        // Event 0 only posts whether a cached location exists; the recenter branch needs event 1.
        updateLocationButton(0);
        appStore.addListener(this);
        // postValue keeps only the latest pending value. This mode 2 therefore replaces any mode
        // posted by the onAppStateChanged(true) call above, as long as the main thread has not yet
        // delivered that one.
        routingModeState.postValue(new RoutingMode(2));
        // Gets the shared composite; a later clear() in onAppStateChanged or onCleared disposes
        // every disposable it holds, whichever call added it.
        mapInteractor.loadAllSettings(routeCallback);
        mapInteractorSecondary.start();
        // Moves the camera to the last searched point only while routeStateStore reports loading
        // and such a point exists.
        restoreLastLocation();
    }

    /**
     * Turns message events of store 6800 into text for messageText. Only events 9 and 11 have a
     * text; any other event leaves messageText unchanged. setValue is used here, and LiveData
     * allows it only on the main thread; the same holds for every handler in this class that calls
     * setValue.
     */
    private void showToastForEvent(int event) {
        switch (event) {
            case 9:
                messageText.setValue(resourceProvider.getString(R.string.route_event_message_nine));
                break;
            case 11:
                messageText.setValue(resourceProvider.getString(R.string.route_event_message_eleven));
        }
    }

    private void handleReviewEvent(int event) {
        // Runs before the switch, so routeBlocked follows placeStore.isConfirmed() on every review
        // event, including events that have no case.
        routeBlocked.postValue(placeStore.isConfirmed());
        switch (event) {
            case 20:
                // Event 20 is ignored when the more list is not loading and its type is
                // poi_review. Otherwise the POI's own review notice is shown, or the default text
                // when the POI has none.
                if (!navigationStore.isLoadingMore() && navigationStore.getMoreType().equals("poi_review")) {
                    return;
                }
                // The cast requires the POI held by placeStore to be a PoiEntity.Details whenever
                // event 20 arrives.
                if (((PoiEntity.Details) placeStore.getPoi()).getReviewNotice() != null) {
                    messageText.setValue(((PoiEntity.Details) placeStore.getPoi()).getReviewNotice());
                } else {
                    messageText.setValue(resourceProvider.getString(R.string.review_notice_default));
                }
                break;
        }
    }

    /**
     * Builds the routing data for a destination and hands it to routingInteractor. navigateTo
     * passes true: the transport origin is included unless the first value of the origin state is
     * true, in which case the origin slot is null, and routeCallback is passed along.
     * startPendingRoute passes false: the origin is always null and the variant without an origin
     * is called.
     */
    private void startRouting(RoutingPointEntity pendingUndo, boolean checkRoutingProvider) {
        analytics.logRouteStarted();
        if (checkRoutingProvider) {
            RoutingDataEntity pendingOriginRoutingDataEntity = RoutingDataEntity.withVoiceConfig(
                    appStore.getTransport().getOriginState().first ? null : appStore.getTransport().getOriginPoint(),
                    pendingUndo,
                    null,
                    null,
                    appStore.getStore().getVoiceConfig(),
                    appStore.getCache().getPointsWithBearing());
            routingInteractor.onManualDestination(pendingOriginRoutingDataEntity, routeCallback);
        } else {
            RoutingDataEntity pendingOriginRoutingDataEntity = RoutingDataEntity.withVoiceConfig(
                    null,
                    pendingUndo,
                    null,
                    null,
                    appStore.getStore().getVoiceConfig(),
                    appStore.getCache().getPointsWithBearing());
            routingInteractor.onManualDestinationWithoutOrigin(pendingOriginRoutingDataEntity);
        }
    }

    /**
     * Forwards the pending deep link held in voiceConfigStore state to bottomSheetManager when
     * there is one. This runs at the start of every app-state change and on routing event 6, so
     * the same link is forwarded again on each such call for as long as the state still holds it.
     */
    private void refreshRouteState() {
        if (voiceConfigStore.getState().getPendingDeepLink() != null) {
            bottomSheetManager.handleDeepLink(voiceConfigStore.getState().getPendingDeepLink());
        }
    }

    /**
     * The field is cleared before navigateTo runs because navigateTo may store the same point
     * again when it still cannot route; clearing afterwards would erase that new value. Passing
     * false lets the current routing mode decide what happens.
     */
    private void resumePendingRoute() {
        RoutingPointEntity pendingRoute = pendingDestination;
        if (pendingRoute == null) {
            return;
        }
        pendingDestination = null;
        navigateTo(pendingRoute, false);
    }

    private void restoreLastLocation() {
        boolean isRouting = routeStateStore.isLoading();
        LatLngEntity lastLocation = lastSearchStore.getLatLng();
        if (isRouting && lastLocation != null) {
            navigationTracker.moveTo(lastLocation);
        }
    }

    /**
     * Handles events of store 2300. Events 0, 1 and 3 reset the loading state and refresh the
     * drawer header; the constructor also sends event 0 once. Event 6 does the same and also shows
     * a cancel message. Event 8 replays the action parked under the request code that authStore
     * returns, then refreshes the header whatever the code was.
     */
    private void handleNavigationEvent(int event) {
        switch (event) {
            case 0:
            case 1:
            case 3:
                resetToFreeRoam();
                break;
            case 6:
                messageText.setValue(resourceProvider.getString(R.string.route_cancelled_message));
                resetToFreeRoam();
                break;
            case 8:
                // resume the action that was waiting for the login
                switch (authStore.getLoginRequestCode()) {
                    case 1005:
                        // With no parked point the user is sent to pick a location. With one,
                        // routeToLocation tries it again and clears pendingOrigin once its
                        // login-or-active-navigation check passes.
                        if (pendingOrigin == null) {
                            onLocationRequired();
                        } else {
                            routeToLocation(pendingOrigin);
                        }
                        break;
                    case 1006:
                        if (pendingLongPressLatLng != null) {
                            longPressRequest.setValue(pendingLongPressLatLng);
                            pendingLongPressLatLng = null;
                        }
                        break;
                    case 1007:
                        // A new Handler binds to the calling thread's Looper, so these three
                        // actions start on a later turn of that loop, after the current store
                        // dispatch has returned.
                        new Handler().post(this::startRouteFromMyLocation);
                        break;
                    case 1008:
                        new Handler().post(routeManager::openOwnerProfile);
                        break;
                    case 1010:
                        new Handler().post(routeManager::loadEditProfile);
                        break;
                    case 1012:
                        sendPickedLocation(pendingPickedLatLng);
                        break;
                    case 1013:
                        openSearchResult();
                        break;
                    case 1014:
                        startRouteWithState(locationStore.isConfigLoaded());
                        break;
                    case 1016:
                        // Runs only when navigationStore has a non-empty title, and restarts
                        // contribute-more with the store's current type.
                        if (HeaderValidator.isNotEmpty(navigationStore.getTitle())) {
                            deepLinkInteractor.disposeSubscription();
                            deepLinkInteractor.triggerContributeMore(navigationStore.getMoreType());
                        }
                        break;
                    default:
                        break;
                }
                updateProfileState();
                break;

        }
    }

    private void clearPendingDestination() {
        pendingDestination = null;
    }

    /**
     * Converts the map point to an entity with latitude and longitude only, so the altitude is
     * dropped; a null point stays null.
     */
    private void sendPickedLocation(LatLng latLng) {
        LatLngEntity latLngEntity = latLng != null ? new LatLngEntity(latLng.getLatitude(), latLng.getLongitude()) : null;
        routeSearchInteractor.onLocationPicked(latLngEntity);
    }

    private static String extractPathAfterState(OpenBaladDeepLinkEntity link, AppState state) {
        String fullPath = link.getUri().toString();
        String stateWithSlash = "/" + state.name();
        int schemeIndex = fullPath.indexOf(stateWithSlash);
        return schemeIndex != -1 ? fullPath.substring(schemeIndex + stateWithSlash.length()) : "";
    }

    /**
     * Maps the route index of routeStateStore to a screen code: 0 to 3, 1 to 26, 3 to 28, 6 to 27,
     * 7 to 37 and 8 to 38. Any other index posts nothing, so navigationEvent keeps its value. It
     * is called at construction and on feature event 6.
     */
    private void emitInitialEvent() {
        switch (routeStateStore.getRouteIndex()) {
            case 0:
                navigationEvent.postValue(new NavigationEvent(3));
                break;
            case 1:
                navigationEvent.postValue(new NavigationEvent(26));
                break;
            case 3:
                navigationEvent.postValue(new NavigationEvent(28));
                break;
            case 6:
                navigationEvent.postValue(new NavigationEvent(27));
                break;
            case 7:
                navigationEvent.postValue(new NavigationEvent(37));
                break;
            case 8:
                navigationEvent.postValue(new NavigationEvent(38));
                break;
        }
    }

    /**
     * Turns the current AppState into a screen code and, for some states, a routing mode, then
     * reacts to the state that was left. Example: OriginModify posts code 13 and mode 3; mode 3
     * later makes navigateTo treat a picked point as the new origin.
     */
    private void onAppStateChanged(boolean isInit) {
        refreshRouteState();
        AppStateItem currentState = appNavigationStore.peekState();
        AppState currentAppState = currentState.getState();
        if (AppUtils.isLegacyDevice()) {
            routingData.setValue(currentState);
        }
        // previousItem comes from popState. Both the ExploreFeed case and the exit switch below
        // depend on whether it is null.
        AppStateItem previousItem = appNavigationStore.popState();
        updateTitleForState(currentAppState);
        // Runs before the switch on every app-state change, so a SuggestOnAppOpen config state can
        // start a location check each time.
        requestSuggestOnOpen();
        switch (currentAppState) {
            case PickLocationForSavedPlaces:
                navigationEvent.postValue(new NavigationEvent(5));
                break;
            case PickLocationForHomeFavoritePlaces:
                navigationEvent.postValue(new NavigationEvent(33));
                break;
            case PickLocationForWorkFavoritePlaces:
                navigationEvent.postValue(new NavigationEvent(34));
                break;
            case SavedPlaces:
            case FavoriteNamePick:
            case GoNavigateFavoritePick:
                navigationEvent.postValue(new NavigationEvent(6));
                break;
            case Destroy:
            case SearchState:
                navigationEvent.postValue(new NavigationEvent(11));
                break;
            case AllHistory:
                navigationEvent.postValue(new NavigationEvent(40));
                break;
            case WaitForLocation:
                navigationEvent.postValue(new NavigationEvent(2));
                emitRoutingMode(2);
                break;
            case FreeRoam:
                navigationEvent.postValue(new NavigationEvent(1));
                emitRoutingMode(2);
                break;
            case RouteLoading:
                navigationEvent.postValue(new NavigationEvent(2));
                break;
            // These two states post nothing, so the last screen code and routing mode stay in
            // place.
            case NavigationInfo:
            case NavigationWalkPreview:
                break;
            case NavigationPtDetails:
                navigationEvent.postValue(new NavigationEvent(16));
                break;
            case PoiBottomSheetPreview:
                navigationEvent.postValue(new NavigationEvent(36));
                emitRoutingMode(2);
                break;
            case PoiBottomSheetDetails:
                navigationEvent.postValue(new NavigationEvent(9));
                emitRoutingMode(2);
                break;
            case DiscoverGeometryResult:
                navigationEvent.postValue(new NavigationEvent(7));
                break;
            case DiscoverBundleResult:
                emitRoutingMode(2);
                navigationEvent.postValue(new NavigationEvent(20));
                break;
            case DestinationModify:
                navigationEvent.postValue(new NavigationEvent(12));
                emitRoutingMode(2);
                break;
            case FavoritePlaceModify:
                navigationEvent.postValue(new NavigationEvent(43));
                emitRoutingMode(8);
                break;
            case OriginModify:
                navigationEvent.postValue(new NavigationEvent(13));
                emitRoutingMode(3);
                break;
            case PinSelected:
                navigationEvent.postValue(new NavigationEvent(25));
                break;
            case AddEditMissingPlace:
                navigationEvent.postValue(new NavigationEvent(17));
                break;
            case PickLocationForAddMissingPlaceInitialize:
                navigationEvent.postValue(new NavigationEvent(18));
                emitRoutingMode(4);
                break;
            case PickLocationForAddMissingPlaceUpdate:
                navigationEvent.postValue(new NavigationEvent(19));
                emitRoutingMode(5);
                break;
            case PickLocationForMapFeedback:
                navigationEvent.postValue(new NavigationEvent(29));
                emitRoutingMode(7);
                break;
            case ExploreRegionCityListings:
                navigationEvent.postValue(new NavigationEvent(30));
                break;
            case SuggestOnAppOpen:
                navigationEvent.postValue(new NavigationEvent(35));
                break;
            case PoiCategories:
                navigationEvent.postValue(new NavigationEvent(41));
                break;
            case AddReview:
            case ShowReviews:
            case ContributeTutorial:
            case EditProfile:
            case GoNavigate:
            case MoreContribution:
            case ShowImage:
            case ContributeTab:
            case Notifications:
            case SettingsSelectVoice:
            case Contributions:
            case SearchPoi:
            case SupportChat:
                // Code -10 matches none of the NavigationEvent predicates and maps to the default
                // icon, title and message.
                navigationEvent.postValue(new NavigationEvent(-10));
                break;
            case ExploreFeed:
                // openExploreFeed runs only when popState returned an item; without one, only code
                // 42 is posted.
                boolean isTabClicked = previousItem != null;
                navigationEvent.postValue(new NavigationEvent(42));
                if (isTabClicked) {
                    openExploreFeed();
                }
                break;
            default:
                // Any state not listed above behaves like FreeRoam: code 1 and routing mode 2.
                navigationEvent.postValue(new NavigationEvent(1));
                emitRoutingMode(2);
                break;

        }
        // This reacts to the state being left. It is skipped during construction. Leaving a
        // route-loading or wait-for-location state
        // calls e() on the callback and unblocks routing. Leaving a pick-location state shows the
        // FAB again.
        if (!isInit && previousItem != null)
            switch (previousItem.getState()) {
                case RouteLoading:
                case WaitForLocation:
                    routeCallback.clear();
                    routeBlocked.postValue(false);
                    break;
                case PickLocationForAddMissingPlaceInitialize:
                case PickLocationForAddMissingPlaceUpdate:
                case PickLocationForMapFeedback:
                    fabVisibilityRequest.postValue(true);
                    break;
                default:
                    break;

            }
    }

    private void updateRotationEnabled() {
        // Reads the flag from the restriction map by key; a missing key posts null. The cast
        // requires the value under the key to be a Boolean when it is present.
        Boolean rotationEnabled = (Boolean) appStateStore.getRestrictionParams().get("KEY_MAP_ROTATION_ENABLED");
        this.rotationEnabled.postValue(rotationEnabled);
    }

    /**
     * forceSwitch is true only when called from the constructor. In that case nothing happens
     * while routing loads, and a sealed camera position, when present, is posted with force set
     * and ends the call. Store 500 calls pass false and go straight to the switch.
     */
    private void updateCameraState(int event, boolean forceSwitch) {
        boolean isRouting = routeStateStore.isLoading();
        if (forceSwitch && isRouting) {
            return;
        }
        CameraPositionSealed cameraPositionSealed = appStore.getClient().getSealedCameraPosition();
        if (forceSwitch && cameraPositionSealed != null) {
            this.cameraState.postValue(new CameraPositionRequest(cameraPositionSealed, true));
            return;
        }
        switch (event) {
            case 1:
                cameraState.postValue(new CameraPositionRequest(cameraPositionSealed, forceSwitch));
                break;
            case 3:
                // Event 3 refreshes the explore feed for the new camera bounds only when the
                // camera is still, ExploreFeed is the shown state, and either a bottom list is
                // shown (sheetMode 1, 4 or 6) or the feed holds no items. Example: sheetMode 2
                // with items showing skips the refresh; sheetMode 6 refreshes even when items are
                // showing.
                boolean isBottomListShown = sheetMode == 4 ||
                        sheetMode == 6 ||
                        sheetMode == 1;
                boolean isExploreFeedPage = appNavigationStore.peekState().getState() == AppState.ExploreFeed;
                boolean isMoving = exploreFeedStore.isCameraMoving();
                boolean isEmptyExploreItem = exploreStore.getState().getAllShowingFeedHolders().isEmpty();
                if (!isMoving && isExploreFeedPage && (isBottomListShown || isEmptyExploreItem)) {
                    poiRepository.updateFeedForCamera(exploreStore.getState().getRequest(), exploreFeedStore.getBounds(), mapStyleStore.getConnectivityState());
                }
                break;
        }
    }

    private void updateScaleEnabled() {
        // Same lookup as updateRotationEnabled, but it uses setValue, so it needs the main thread.
        Boolean scaleEnabled = (Boolean) appStateStore.getRestrictionParams().get("KEY_MAP_SCALE_ENABLED");
        this.scaleEnabled.setValue(scaleEnabled);
    }

    private void requestSuggestOnOpen() {
        // The location-based suggestion flow starts only when the config's popped state exists and
        // is SuggestOnAppOpen.
        if (appStore.getConfig().popState() != null) {
            if (appStore.getConfig().popState().getState() == AppState.SuggestOnAppOpen) {
                startNavigationFromLocation();
            }
        }
    }

    private void updateSnapshotsEnabled() {
        Boolean snapshotEnabled = (Boolean) appStateStore.getRestrictionParams().get("KEY_IS_SNAPSHOTS_ENABLED");
        snapshotsEnabled.setValue(snapshotEnabled);
    }

    /**
     * Handles events of store 200. The constructor sends event 0 once, which emits the initial
     * screen code and applies a pending location deep link. Events 1, 2, 5 and 28 unblock routing
     * and 3 blocks it; events 3, 6 and 14 ask for route feedback.
     */
    private void handleFeatureEvent(int event) {
        switch (event) {
            case 0:
                emitInitialEvent();
                handleLocationDeepLink();
                break;
            case 3:
                routeBlocked.postValue(true);
                feedbackRequired.postValue(true);
                break;
            case 6:
                feedbackRequired.postValue(true);
                emitInitialEvent();
                break;
            case 2:
                navigationEvent.postValue(new NavigationEvent(1));
                routeBlocked.postValue(false);
                break;
            case 1:
            case 5:
                routeBlocked.postValue(false);
                break;
            case 8:
                // The suggestion prompt fires only when the second value of the transport feedback
                // pair says feedback should be shown.
                if (appStore.getTransport().getFeedbackPair().second.isShowFeedback())
                    suggestionPrompt.postValue(true);
                break;
            case 14:
                feedbackRequired.postValue(true);
                break;
            case 28:
                tutorialMessage.setValue(resourceProvider.getString(R.string.contribute_tutorial_message));
                routeBlocked.setValue(false);
                break;
        }
    }

    /**
     * Builds the drawer header. For a logged-in user the title is the full name, else the phone,
     * else an empty string, and the subtitle is the profile image URL. A guest gets the guest
     * title and a null subtitle. Example: an empty name with a non-empty phone shows the phone.
     */
    private void updateProfileState() {
        boolean isLoggedIn = authStore.isLoggedIn();
        String title;
        String subtitle = null;
        if (isLoggedIn) {
            ProfileEntity profile = authStore.getUserAccount().getProfile();

            String phone = profile.getPhone();
            String name = profile.getFullName();
            if (HeaderValidator.isNotEmpty(name)) {
                title = name;
            } else if (HeaderValidator.isNotEmpty(phone)) {
                title = phone;
            } else {
                title = "";
            }
            subtitle = profile.getImageUrl();
        } else {
            title = resourceProvider.getString(R.string.profile_guest_title);
        }
        profileState.setValue(new NavigationDrawerHeaderModel(isLoggedIn, title, subtitle));
    }

    /**
     * Event 11 refreshes all three map flags and tells analytics that the config is loaded; each
     * of the three other codes refreshes only one flag.
     */
    private void handleConfigChange(int event) {
        switch (event) {
            case 11:
                updateRotationEnabled();
                updateScaleEnabled();
                updateSnapshotsEnabled();
                analyticsTracker.onConfigLoaded();
                break;
            case 260955651:
                updateRotationEnabled();
                break;
            case -92094135:
                updateScaleEnabled();
                break;
            case 1021121564:
                updateSnapshotsEnabled();
                break;

        }
    }

    /**
     * Used for navigation events 0, 1, 3 and 6. It resets the loading interactor and refreshes the
     * drawer header.
     */
    private void resetToFreeRoam() {
        loadingInteractor.reset();
        updateProfileState();
    }

    private void setTitleRes(int titleResId) {
        // setValue is skipped when the stored id already equals the new one, so observers are not
        // notified twice for the same title. The stored Integer is unboxed for the comparison, so
        // equal values match even when they are different objects.
        if (this.titleResId.getValue() == null || this.titleResId.getValue() != titleResId) {
            this.titleResId.setValue(titleResId);
        }
    }

    /**
     * Opens contributions with a null argument and false, the same call onContibute makes for a
     * logged-in user. Login code 1007 posts this method to a Handler.
     */
    private void startRouteFromMyLocation() {
        routeManager.openContributions(null, false);
    }

    private void emitRoutingMode(int mode) {
        routingModeState.postValue(new RoutingMode(mode));
    }

    private void routeToLatLng(LatLngEntity latLngEntity) {
        analytics.logRouteToPoint();
        // Passes true, so navigateTo uses routing mode 2 whatever mode is current and can start
        // routing right away.
        navigateTo(latLngEntity.toRoutingPointEntity(), true);
    }

    private void routeToSavedPlace(LatLngEntity latLngEntity) {
        analytics.logRouteToSavedPlace();
        // If savedPlaceStore finds a place at these coordinates, that place becomes the
        // destination; otherwise the raw point is used. The location is then recorded as a new
        // entity with only latitude and longitude.
        SavedPlaceEntity nearbyPlace = savedPlaceStore.findPlaceAt(latLngEntity.getLatitude(), latLngEntity.getLongitude());
        navigateTo(nearbyPlace != null ? nearbyPlace.toRoutingPointEntity() : latLngEntity.toRoutingPointEntity(), true);
        savedPlacesInteractor.recordLocation(new LatLngEntity(latLngEntity.getLatitude(), latLngEntity.getLongitude()));
    }

    /**
     * Stores both origin and destination through routingInteractor without routeCallback;
     * startRoutingData and finishRouteLoad call it.
     */
    private void saveRoutingData(RoutingDataEntity routingDataEntity) {
        routingInteractor.onManualOriginAndDestination(routingDataEntity);
    }

    private void handleMapEvent(int event) {
        switch (event) {
            case 15:
                // The missing-place editor opens only while the home screen observes the location
                // prompt event.
                if (locationPrompt.isPending()) {
                    openMissingPlaceEditor();
                }
                break;
            case 14:
                AddBusinessEntity addBusiness = addMissingPlaceStore.getAddBusiness();
                // Event 14 opens the business select page. Token, longitude and latitude are added
                // as query parameters in that order, and a null coordinate is sent as an empty
                // value. Example: token t, longitude null and latitude 35.7 give
                // ?token=t&longitude=&latitude=35.7 after the select URL. Uri.Builder encodes each
                // value.
                Uri.Builder builder = Uri.parse(urlConfig.getBpoiSelectUrl()).buildUpon()
                        .appendQueryParameter("token", addBusiness.getToken())
                        .appendQueryParameter("longitude", addBusiness.getLongitude() == null ? "" : String.valueOf(addBusiness.getLongitude()))
                        .appendQueryParameter("latitude", addBusiness.getLatitude() == null ? "" : String.valueOf(addBusiness.getLatitude()));
                Uri uri = builder.build();
                uriRequest.setValue(uri.toString());
                break;
        }
    }

    /**
     * The constructor sends event 0 once to load the app config; event 1 reloads it. Event 9 shows
     * the FAB only when voice is not available, and events 10 and 13 each fire one event for the
     * view.
     */
    private void handleUiEvent(int event) {
        switch (event) {
            case 0:
                appConfig.setValue(appStore.getStore().getAppConfig());
                loadAppConfig();
                break;
            case 1:
                loadAppConfig();
                break;
            case 9:
                fabVisible.setValue(!locationStore.isVoiceAvailable());
                break;
            case 10:
                bottomSheetState.setValue(kotlin.Unit.INSTANCE);
                break;
            case 13:
                snapshotsRequest.setValue(true);
                break;
        }
    }

    /**
     * Acts on a pending add/edit-missing-place link and consumes the link before acting on it. A
     * POI id opens the editor for that place. Otherwise a location goes through routeToLocation,
     * which may first ask a guest to log in. With neither, the user is sent to pick a location.
     */
    private void openMissingPlaceEditor() {
        OpenBaladDeepLinkEntity.OpenAddEditMissingPlace addMissingPlace = addMissingPlaceStore.getOpenAddEditMissingPlace();
        if (addMissingPlace == null) {
            return;
        }
        missingPlaceInteractor.consumeDeepLink();
        if (addMissingPlace.getPoiId() != null) {
            boolean hasActiveNavigation = locationStore.isNavigationActive();
            missingPlaceInteractor.onEditLocationPicked(addMissingPlace.getPoiId(), null, null, true, hasActiveNavigation);
        } else if (addMissingPlace.getLocation() != null) {
            routeToLocation(GeoConversionsKt.entityToLatLng(addMissingPlace.getLocation()));
        } else {
            onLocationRequired();
        }
    }

    /**
     * Runs only for an OpenBusinessDashboard link; any other link type, or no link, returns at
     * once. The link is consumed, the path after /BusinessDashboard becomes pendingPath, and
     * requestDashboardLogin either opens it now for a logged-in user or fires dashboardRequest.
     * After login, request code 1013 opens the same path.
     */
    private void openBusinessDashboard() {
        OpenBaladDeepLinkEntity state = deepLinkStore.getState().getDeepLink() instanceof OpenBaladDeepLinkEntity ? deepLinkStore.getState().getDeepLink() : null;
        if (!(state instanceof OpenBaladDeepLinkEntity.OpenBusinessDashboard)) {
            return;
        }
        dialogInteractor.consumeOpenDashboardDeepLink();
        pendingPath = extractPathAfterState(state, AppState.BusinessDashboard);
        requestDashboardLogin();
    }

    /**
     * On events 1, 8 and 9, routeBlocked follows the deep-link loading flag of
     * navigationHistoryStore; event 9 also shows the message for the conversation error.
     */
    private void handleSearchEvent(int event) {
        switch (event) {
            case 1:
            case 8:
                routeBlocked.setValue(navigationHistoryStore.getState().isDeepLinkLoading());
                break;
            case 9:
                routeBlocked.setValue(navigationHistoryStore.getState().isDeepLinkLoading());
                showMessage(resourceProvider.getErrorMessage(navigationHistoryStore.getState().getGetConversationError()));
                break;
        }
    }

    /**
     * Same flow as openBusinessDashboard, for an OpenCarServices link. A link mapped from a web
     * link keeps its plain URI path; any other link takes the part after /CarServicesDashboard.
     * requestCarServicesLogin then opens the page or asks for a login, and code 1014 resumes it
     * after login.
     */
    private void openCarServices() {
        OpenBaladDeepLinkEntity carServices = deepLinkStore.getState().getDeepLink() instanceof OpenBaladDeepLinkEntity ? deepLinkStore.getState().getDeepLink() : null;
        if (!(carServices instanceof OpenBaladDeepLinkEntity.OpenCarServices)) {
            return;
        }
        dialogInteractor.consumeOpenDashboardDeepLink();
        if (carServices.isMappedFromWebLink()) {
            pendingPath = carServices.getUri().getPath();
        } else {
            pendingPath = extractPathAfterState(carServices, AppState.CarServicesDashboard);
        }
        requestCarServicesLogin();
    }

    /**
     * Events 4 and 6 retry the parked destination through navigateTo. Events 5 and 7 drop it and
     * dispatch ACTION_MY_LOCATION_INVOLVED with two false values.
     */
    private void handleLocationEvent(int event) {
        switch (event) {
            case 4:
            case 6:
                resumePendingRoute();
                break;
            case 5:
            case 7:
                clearPendingDestination();
                routingInteractor.dispatch(new StoreAction<>("ACTION_MY_LOCATION_INVOLVED", new androidx.core.util.Pair<>(false, false)));
                break;
        }
    }

    /**
     * Both navigation actions route without a start request, so the current routing mode decides
     * what happens. Only the preview action also opens the preview. A point link is consumed and
     * selected as a long press selects it; a viewport link is consumed and moves the camera there.
     */
    private void handleLocationDeepLink() {
        LatLngZoomDeepLinkEntity deepLink = routeStateStore.getDeepLink();
        // A consume sent while a store change is dispatched waits for that pass, so a link already
        // consumed here can still be read (on a cold start, by handleAllDeepLinks): it is skipped.
        if (deepLink == null || deepLink == consumedDeepLink) {
            return;
        }
        LocationDeepLinkAction action = deepLink.getAction();
        // The two navigation actions do not set consumedDeepLink, so the reference check above
        // never skips a repeat of them.
        if (action == LocationDeepLinkAction.OPEN_NAVIGATION_PREVIEW) {
            navigateTo(deepLink.toRoutingPointEntity(), false);
            searchHistoryStore.setNavigationStateAuto();
        } else if (deepLink.getAction() == LocationDeepLinkAction.START_NAVIGATION) {
            navigateTo(deepLink.toRoutingPointEntity(), false);
        } else if (action == LocationDeepLinkAction.OPEN_POINT_SELECTED) {
            navigationPreview.consumeLocationDeepLink();
            consumedDeepLink = deepLink;
            searchHistoryStore.selectPointWithZoom(deepLink.getLatLngZoomEntity(), false);
        } else if (action == LocationDeepLinkAction.CHANGE_CAMERA_VIEWPORT) {
            navigationPreview.consumeLocationDeepLink();
            consumedDeepLink = deepLink;
            LatLngZoomEntity viewport = deepLink.getLatLngZoomEntity();
            // A viewport without a zoom uses 16.5. Example: a link with a latitude and longitude
            // but no zoom moves the camera to that point at zoom 16.5.
            navigationTracker.moveCamera(new CameraPosition(viewport.getLat(), viewport.getLng(), viewport.getZoom() != null ? viewport.getZoom() : 16.5));
        }
    }

    /**
     * Event 5 reloads the app config; event 6 forwards a pending deep link through
     * refreshRouteState.
     */
    private void handleRoutingEvent(int event) {
        switch (event) {
            case 5:
                appConfig.setValue(appStore.getStore().getAppConfig());
                loadAppConfig();
                break;
            case 6:
                refreshRouteState();
                break;
        }
    }

    /**
     * Needs the map bounds; without them nothing loads. With no feed request yet, a new feed
     * starts for the bounds turned into a polygon; with a request, that request is refreshed for
     * the bounds.
     */
    private void openExploreFeed() {
        if (exploreFeedStore.getBounds() == null) {
            return;
        }
        LatLngBounds boundsMapped = exploreFeedStore.getBounds();
        ExploreFeedRequestEntity feedRequestEntity = exploreStore.getState().getRequest();
        if (feedRequestEntity == null) {
            poiRepository.startUpdate(GeoConversionsKt.boundsToPolygon(boundsMapped), mapStyleStore.getConnectivityState());
        } else {
            poiRepository.updateFeedForCamera(feedRequestEntity, boundsMapped, mapStyleStore.getConnectivityState());
        }
    }

    private void loadAppConfig() {
        AppConfigEntity appConfigEntity = appStore.getStore().getAppConfig();
        appConfig.setValue(appConfigEntity);
    }

    /**
     * The toolbar title shows only in SavedPlaces, FreeRoam, ExploreFeed and the two contribute
     * states, and each of these sets a menu item id through setTitleRes. Every other state hides
     * the title without changing the stored id.
     */
    private void updateTitleForState(AppState state) {
        switch (state) {
            case SavedPlaces:
                titleVisible.setValue(true);
                setTitleRes(R.id.menu_map);
                break;
            case FreeRoam:
            case ExploreFeed:
                titleVisible.setValue(true);
                setTitleRes(R.id.menu_search);
                break;
            case ContributeTutorial:
            case ContributeTab:
                titleVisible.setValue(true);
                setTitleRes(R.id.menu_favorite);
                break;
            default:
                titleVisible.setValue(false);
        }
    }

    /**
     * Store 4300 events: 1 asks the view to recenter and 3 asks it to zoom; other events are
     * ignored.
     */
    private void handleSheetEvent(int event) {
        switch (event) {
            case 1:
                recenterRequest.call();
                break;

            case 3:
                zoomRequest.call();
                break;

        }
    }

    /**
     * Events 3 and 4 open their target only while the home screen observes the matching request
     * event, which can show the login it may need.
     */
    private void handleDialogEvent(int event) {
        switch (event) {
            case 1:
                // Events 1 and 2 set the web view URL of the business or car services page from a
                // string resource, then open that page.
                dialogInteractor.setBusinessDashboardWebViewUrl(resourceProvider.getString(R.string.route_dialog_primary_title));
                dialogInteractor.openBusinessDashboard();
                break;
            case 2:
                dialogInteractor.setCarServicesDashboardWebViewUrl(resourceProvider.getString(R.string.route_dialog_secondary_title));
                dialogInteractor.openCarServicesDashboard();
                break;
            case 3:
                if (dashboardRequest.isPending()) {
                    openBusinessDashboard();
                }
                break;
            case 4:
                if (carServicesRequest.isPending()) {
                    openCarServices();
                }
                break;

        }
    }

    /**
     * Posts on every call whether a cached location exists. Event 1 requires one and throws
     * IllegalStateException without it, so the view must raise that event only while
     * locationPermissionNeeded is true. When the location exists, it is sent through
     * lastLocationEntity.
     */
    private void updateLocationButton(int event) {
        Location lastKnownLocation = appStore.getCache().getLocation2();
        this.locationPermissionNeeded.postValue(lastKnownLocation != null);
        if (event == 1) {
            if (lastKnownLocation == null) {
                throw new IllegalStateException("LocationStore.lastLocation must not be null, when clicking on recenter");
            }
            LatLngEntity latLng = GeoConversionsKt.latLngToEntity(new LatLng(lastKnownLocation));
            lastLocationEntity.setValue(latLng);
        }
    }

    public void onContibute() {
        // A guest gets loginPrompt; a logged-in user goes straight to contributions.
        if (!authStore.isLoggedIn()) {
            loginPrompt.postValue(true);
        } else {
            routeManager.openContributions(null, false);
        }
    }

    /**
     * A geometry selection routes to the raw point; any other selection goes through
     * routeToSavedPlace and may snap to a saved place. A selected point must exist, because the
     * else branch dereferences it.
     */
    public void onPickedLocationConfirm() {
        NavigationRouteStoreState.SelectedPoint selectedPoint = routeStateStore.getRouteCallback();
        if (selectedPoint instanceof NavigationRouteStoreState.SelectedPoint.GeometrySelection) {
            routeToLatLng(selectedPoint.getLatLng());
        } else {
            routeToSavedPlace(selectedPoint.getLatLng());
        }
    }

    /**
     * With no parked destination, the call is logged as an error and does nothing. Otherwise it
     * routes without an origin and leaves pendingDestination set.
     */
    public void startPendingRoute() {
        RoutingPointEntity pending = pendingDestination;
        if (pending == null) {
            timber.log.Timber.e(new Exception("pending destination is null"));
            return;
        }
        startRouting(pending, false);
    }

    @Override
    public void onCleared() {
        // Removes the store listener first so no store change reaches this cleared instance, then
        // disposes every subscription held in routeCallback.
        super.onCleared();
        appStore.removeListener(this);
        routeCallback.clear();
    }

    public void shareLocation() {
        shareHelper.share(getApplication());
    }

    public void saveLocationAsPlace(LatLng latLng) {
        // Opens the save-place page for a custom place at this point; the altitude of latLng is
        // not passed.
        navigationStateInteractor.openSavePlace(
                SavedPlaceEntity.Factory.createCustomEntity(latLng.getLatitude(), latLng.getLongitude()));
    }

    public void stopNavigation() {
        navigationStateInteractor.openSavedPlaces();
        analytics.logNavigationStopped();
    }

    public void onDestroyMap() {
        mapInteractorSecondary.onMapDestroyed();
    }

    /**
     * Logs the press and fires pickedLatLng with the pressed point.
     */
    public void onMapLongPress(LatLng latLng) {
        analytics.logMapLongPress();
        pickedLatLng.setValue(latLng);
    }

    /**
     * Uses a saved place found at the history destination if there is one, else a GeoPoint with
     * the history title. isInitialized becomes navigateTo's start-request flag, so true forces
     * routing mode 2.
     */
    public void routeFromHistory(NavigationHistoryEntity entity, boolean isInitialized) {
        SavedPlaceEntity nearbyPlaceSearch = savedPlaceStore.findPlaceAt(entity.getDestinationLatLng().getLatitude(), entity.getDestinationLatLng().getLongitude());
        navigateTo(nearbyPlaceSearch != null ? nearbyPlaceSearch.toRoutingPointEntity() :
                        new RoutingPointEntity.GeoPoint(entity.getDestinationLatLng(), entity.getTitle())
                , isInitialized
        );
    }

    /**
     * Decides what a destination does. Routing mode 3 makes the point the new origin. Otherwise,
     * when appStore is not navigating, or there is no cached location and GPS is off, the point is
     * parked and either a dialog asks for an origin or startVoiceRoute confirms it with the known
     * origin. Only when neither case holds is the parked point cleared and, in mode 2, routing
     * started. Example: a start request while navigating with a cached location gives mode 2 and
     * startRouting(point, true).
     */
    public void navigateTo(RoutingPointEntity destinationPoint, boolean isStartRoutingRequest) {
        // A start request forces mode 2. Otherwise the current LiveData value is read; it may be
        // null, and then neither mode check below matches.
        RoutingMode mode = isStartRoutingRequest ? new RoutingMode(2) : routingModeState.getValue();
        // while the origin is being modified the picked point becomes the new origin
        if (mode != null && mode.code == 3) {
            routeToDestination(destinationPoint);
        } else {
            if (!appStore.getData().isNavigating()) {
                pendingDestination = destinationPoint;
                if (appStore.getTransport().getOriginPoint() == null) {
                    dialogRequest.postValue(true);
                } else {
                    startVoiceRoute(destinationPoint);
                }
                return;
            }
            // Both conditions must hold, so a cached location or enabled GPS is enough to go on.
            // This branch checks routeStateStore's origin, while the branch above checks the
            // transport origin.
            if (appStore.getCache().getLocation2() == null && !appStore.getData().getGpsState().isLocationEnabled()) {
                pendingDestination = destinationPoint;
                if (routeStateStore.getOriginPoint() == null) {
                    locationPromptDialog.postValue(true);
                } else {
                    startVoiceRoute(destinationPoint);
                }
                return;
            } else {
                pendingDestination = null;
            }
            // Modes other than 2, including 4, 5, 7, 8 and null, end here after the parked point
            // is cleared.
            if (mode != null && mode.code == 2) {
                startRouting(destinationPoint, true);
            }
        }
    }

    public void pickLocation(LatLng latLng, double altitude, Bitmap bitmap) {
        // The entity keeps both the altitude of latLng and the separate altitude argument, plus
        // the bitmap, and is sent to the map feedback flow.
        PickedLatLngEntity pickedLatLngEntity = new PickedLatLngEntity(latLng.getLatitude(), latLng.getLongitude(),
                latLng.getAltitude(), altitude, bitmap);
        pickedLocationStore.showMapFeedback(pickedLatLngEntity);
    }

    public void onMapClick(LatLng latLng) {
        AppState appState = appNavigationStore.peekState().getState();
        // A click selects a point only outside the seven origin, destination, transit details,
        // pick-location and discover-bundle states; in those states the click is ignored here.
        if (appState != AppState.OriginModify &&
                appState != AppState.DestinationModify &&
                appState != AppState.NavigationPtDetails &&
                appState != AppState.PickLocationForAddMissingPlaceInitialize
                && appState != AppState.PickLocationForAddMissingPlaceUpdate
                && appState != AppState.PickLocationForMapFeedback
                && appState != AppState.DiscoverBundleResult) {
            analytics.logMapClick();
            searchHistoryStore.selectPoint(new LatLngEntity(latLng.getLatitude(), latLng.getLongitude(),
                    latLng.getAltitude()), false);
        }
    }

    void openSearchResult() {
        // Opens pendingPath and then clears it, so a second call passes null.
        routeSearchInteractor.openPath(pendingPath);
        pendingPath = null;
    }

    public void startNavigationFromLocation() {
        // checkLocationEnabled fires its own event and stops this call when location is
        // unavailable. With location enabled but no cached fix, nothing further happens.
        if (!checkLocationEnabled()) return;
        Location lastKnownLocation = appStore.getCache().getLocation2();
        if (lastKnownLocation != null) {
            LatLngEntity latLng = GeoConversionsKt.latLngToEntity(new LatLng(lastKnownLocation));
            suggestionsInteractor.recenter(latLng);
        }
    }

    /**
     * Loads car services info for pendingPath with the given flag and clears the path. It is
     * called directly or after login code 1014.
     */
    void startRouteWithState(boolean isInitialized) {
        dialogInteractor.loadCarServicesInfo(pendingPath, isInitialized);
        pendingPath = null;
    }

    public void setKeepScreenOn(boolean enable) {
        mapInteractor.setSnapshotsEnabled(routeCallback, enable);
    }

    /**
     * A null argument skips saving and only opens the page to choose where to go. clearNavigation
     * relies on this.
     */
    void finishRouteLoad(RoutingDataEntity routingDataEntity) {
        if (routingDataEntity != null) {
            saveRoutingData(routingDataEntity);
        }
        routeFeature.startNavigation();
    }

    public void stopLocationUpdates() {
        locationStoreExtra.openNotifications();
    }

    public LatLngEntity getLastLatLng() {
        return lastSearchStore.getLatLng();
    }

    public void reloadSavedPlaces() {
        appSettingsStore.openSupportChat();
    }

    /**
     * Without secondary routing data, the result has no origin and has the selected point, or
     * null, as destination. With secondary data, its destination is used, and its origin is kept
     * only when the boolean pair exists and its first value is false. Example: pair (true, false)
     * gives a null origin and the secondary destination.
     */
    RoutingDataEntity buildRoutingData() {
        NavigationRouteStoreState.SelectedPoint selectedPoint = routeStateStore.getRouteCallback();
        RoutingPointEntity destination = selectedPoint != null ? routeStateStore.getRouteCallback().getLatLng().toRoutingPointEntity() : null;
        RoutingDataEntity routingDataSecondary = routeStateStore.getRoutingDataSecondary();
        if (routingDataSecondary != null) {
            RoutingPointEntity origin = routeStateStore.getBooleanPair() != null && !routeStateStore.getBooleanPair().first ?
                    routeStateStore.getRoutingDataSecondary().getOriginPoint() : null;
            destination = routeStateStore.getRoutingDataSecondary().getDestinationPoint();
            return RoutingDataEntity.withVoiceConfig(
                    origin,
                    destination,
                    null,
                    null,
                    appStore.getStore().getVoiceConfig(),
                    appStore.getCache().getPointsWithBearing());
        }
        return RoutingDataEntity.withVoiceConfig(
                null,
                destination,
                null,
                null,
                appStore.getStore().getVoiceConfig(),
                appStore.getCache().getPointsWithBearing());
    }

    public void handleDeepLink(Intent intent) {
        // Parses the intent with a null second argument and hands the result, together with
        // routeCallback, to deepLinkHandler.
        DeepLinkEntity deepLink = deepLinkParser.parseDeepLink(intent, null);
        deepLinkHandler.handleDeepLink2(deepLink, routeCallback);
    }

    /**
     * Tries each pending link kind in turn. Every method called here returns at once when its link
     * is absent, so with no links the call changes nothing.
     */
    public void handleAllDeepLinks() {
        openBusinessDashboard();
        openCarServices();
        openMissingPlaceEditor();
        handleLocationDeepLink();
    }

    /**
     * Stores both points first, then requests the destination with the same data and
     * routeCallback.
     */
    void startRoutingData(RoutingDataEntity pendingUndoRoutingDataEntity) {
        saveRoutingData(pendingUndoRoutingDataEntity);
        routingInteractor.onManualDestination(pendingUndoRoutingDataEntity, routeCallback);
    }

    /**
     * Returns true only when mapStyleStore reports navigating and GPS enabled. The first check
     * that fails fires its event, locationServiceError before locationServicesPrompt, and returns
     * false, so at most one event fires per call.
     */
    public boolean checkLocationEnabled() {
        if (!mapStyleStore.isNavigating()) {
            locationServiceError.call();
            return false;
        } else if (!mapStyleStore.getGpsState().isLocationEnabled()) {
            locationServicesPrompt.call();
            return false;
        }
        return true;
    }

    /**
     * The origin always comes from routeStateStore. When the first value of the transport origin
     * state is true, the two extra slots get 0 and 90; otherwise they are null. The result is
     * confirmed through routeStore with routeCallback.
     */
    public void startVoiceRoute(RoutingPointEntity destinationPoint) {
        VoiceConfigEntity voiceConfig = appStore.getStore().getVoiceConfig();
        RoutingDataEntity routingDataEntity = appStore.getTransport().getOriginState().first ?
                RoutingDataEntity.withVoiceConfig(
                        routeStateStore.getOriginPoint(),
                        destinationPoint,
                        0d,
                        90d,
                        voiceConfig,
                        appStore.getCache().getPointsWithBearing()) :
                RoutingDataEntity.withVoiceConfig(
                        routeStateStore.getOriginPoint(),
                        destinationPoint,
                        null,
                        null,
                        voiceConfig,
                        appStore.getCache().getPointsWithBearing());
        routeStore.confirmDestination(routingDataEntity, routeCallback);
    }

    public void routeToDestination(RoutingPointEntity destinationPoint) {
        // The given point fills the first, origin slot and routeStateStore's current destination
        // is kept, so the route keeps its destination and gets a new start; onManualOrigin
        // receives routeCallback.
        RoutingDataEntity pendingUndoRoutingDataEntity = RoutingDataEntity.withVoiceConfig(
                destinationPoint,
                routeStateStore.getDestinationPoint(),
                null,
                null,
                appStore.getStore().getVoiceConfig(),
                appStore.getCache().getPointsWithBearing());
        routingInteractor.onManualOrigin(pendingUndoRoutingDataEntity, routeCallback);
    }

    /**
     * Lets the view park a destination for startPendingRoute or for location events 4 and 6.
     */
    public void setPendingDestination(RoutingPointEntity pendingDestination) {
        this.pendingDestination = pendingDestination;
    }

    /**
     * Clears any parked origin. A guest without active navigation is then asked to log in through
     * locationPrompt; otherwise location picking starts. After login, code 1005 with no parked
     * origin comes back to this method.
     */
    public void onLocationRequired() {
        boolean hasActiveNavigation = locationStore.isNavigationActive();
        pendingOrigin = null;
        if (!hasActiveNavigation && !authStore.isLoggedIn()) {
            locationPrompt.postValue(true);
        } else {
            missingPlaceInteractor.startPickLocationForInitialize();
        }
    }

    public void resetRouteState() {
        mapInteractorSecondary.resetRoute();
    }

    /**
     * A guest without active navigation has the point parked and gets locationPrompt, and login
     * code 1005 retries it. Otherwise latLngResolver converts the point, it is handed over as the
     * added location, and the parked origin is cleared.
     */
    public void routeToLocation(LatLng latLng) {
        boolean hasActiveNavigation = locationStore.isNavigationActive();
        if (!hasActiveNavigation && !authStore.isLoggedIn()) {
            pendingOrigin = latLng;
            locationPrompt.postValue(true);
        } else {
            LatLngEntity resolvedLatLng = latLngResolver.toEntity(latLng);
            missingPlaceInteractor.onAddLocationPicked(resolvedLatLng, hasActiveNavigation);
            pendingOrigin = null;
        }
    }

    public void showMessage(String msg) {
        // Shows msg with no anchor view and a duration of -1 through postMessage.
        showMessageWithView(msg, null);
    }

    public void setOriginLatLng(LatLng latLng) {
        // The converted point goes to the missing-place update call, not to the routing stores.
        LatLngEntity restrictedLatLng = latLngResolver.toEntity(latLng);
        missingPlaceInteractor.onLocationPickedForUpdate(restrictedLatLng);
    }

    public void showMessageWithView(String msg, View v) {
        postMessage(msg, v, -1);
    }

    public void postMessage(String msg, View v, int duration) {
        // Wraps the text, anchor view and duration in a SnackMessageItem. setValue limits this
        // method to the main thread.
        sheetEvents.setValue(new SnackMessageItem(msg, v, duration));
    }

    void clearNavigation() {
        analytics.logRouteLoadCancelled();
        finishRouteLoad(null);
    }

    /**
     * Resets loading, loads the voice config only when none is stored yet, then refreshes map
     * state, report panel items and the edit profile. Both observer callbacks are empty, so this
     * method neither uses the loaded config nor reports an error.
     */
    public void initialize() {
        loadingInteractor.reset();
        if (appStore.getStore().getVoiceConfig() == null)
            userStore.loadVoiceConfig().subscribeWith(new io.reactivex.observers.DisposableSingleObserver<VoiceConfigEntity>() {
                @Override
                public void onSuccess(VoiceConfigEntity result) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        mapStateRepo.refresh();
        routeHistoryStore.reloadReportPanelItems();
        routeManager.loadEditProfile();
    }

    @Override
    public void onStoreChanged(StoreChangeEvent event) {
        switch (event.getStoreId()) {
            case 20:
                onAppStateChanged(false);
                break;

            case 200:
                handleFeatureEvent(event.getType());
                break;

            case 400:
                updateLocationButton(event.getType());
                break;

            case 500:
                updateCameraState(event.getType(), false);
                break;

            case 1500:
                handleConfigChange(event.getType());
                break;

            case 2000:
                handleReviewEvent(event.getType());
                break;

            case 2100:
                handleUiEvent(event.getType());
                break;

            case 2150:
                handleLocationEvent(event.getType());
                break;

            case 2300:
                handleNavigationEvent(event.getType());
                break;

            case 2600:
                handleMapEvent(event.getType());
                break;

            case 4300:
                handleSheetEvent(event.getType());
                break;

            case 6800:
                showToastForEvent(event.getType());
                break;

            case 7800:
                handleRoutingEvent(event.getType());
                break;

            case 8200:
                handleSearchEvent(event.getType());
                break;

            case 9100:
                handleDialogEvent(event.getType());
                break;

            default:
                break;
        }
    }

    /**
     * A guest gets dashboardRequest, and the path stays parked for login code 1013; a logged-in
     * user opens pendingPath at once.
     */
    public void requestDashboardLogin() {
        if (!authStore.isLoggedIn()) {
            dashboardRequest.setValue(true);
        } else {
            openSearchResult();
        }
    }

    /**
     * Asks for a login only when the user is a guest and the config is not loaded yet. Either a
     * login or a loaded config lets it go ahead, passing whether the config is loaded. Example: a
     * guest with the config loaded goes ahead with true.
     */
    public void requestCarServicesLogin() {
        boolean isAutoLoginFinished = locationStore.isConfigLoaded();
        if (!authStore.isLoggedIn() && !isAutoLoginFinished) {
            carServicesRequest.setValue(true);
        } else {
            startRouteWithState(isAutoLoginFinished);
        }
    }

    /**
     * Tells the secondary map interactor about the resume only when voice is not available; the
     * contribute tab and the analytics log run on every resume.
     */
    public void onHomeResume() {
        if (!locationStore.isVoiceAvailable()) {
            mapInteractorSecondary.onHomeResumed();
        }
        routeManager.openContributeTab();
        analytics.logHomeResume();
    }

    /**
     * Opens the feed page with the source app-start, only while FreeRoam is the shown state.
     */
    public void requestAppStartFeed() {
        AppStateItem currentState = appNavigationStore.peekState();
        if (currentState.getState() != AppState.FreeRoam) return;
        poiRepository.onPageOpened("app-start", mapStyleStore.getConnectivityState());
    }

    /**
     * Reads the login state from appStore prefs. A guest gets loginRequired; a logged-in user
     * opens the owner profile.
     */
    public void onReviewRequested() {
        if (!appStore.getPrefs().isLoggedIn()) {
            loginRequired.postValue(true);
        } else {
            routeManager.openOwnerProfile();
        }
    }

    /**
     * Needs the map bounds, and skips the load when ExploreFeed is already shown. Otherwise the
     * feed opens for the bounds polygon with the source tab-click.
     */
    public void onExploreTab() {
        if (exploreFeedStore.getBounds() == null) {
            return;
        }
        AppStateItem currentState = appNavigationStore.peekState();
        if (currentState.getState() == AppState.ExploreFeed) return;
        poiRepository.onCameraPageOpened(GeoConversionsKt.boundsToPolygon(exploreFeedStore.getBounds()), "tab-click", mapStyleStore.getConnectivityState());
    }

    /**
     * The Integer is unboxed into sheetMode, so null throws NullPointerException. The value is
     * read on camera event 3.
     */
    public void setSheetMode(Integer mode) {
        sheetMode = mode;
    }

    /**
     * A guest's point is parked and showMapPrompt fires; login code 1006 replays it. For a
     * logged-in user, null clears the picked location and a point fires longPressRequest.
     */
    public void setPendingLongPress(LatLng latLng) {
        if (!authStore.isLoggedIn()) {
            pendingLongPressLatLng = latLng;
            showMapPrompt.postValue(true);
        } else {
            pendingLongPressLatLng = null;
            if (latLng == null) {
                pickedLocationStore.clearPickedLocation();
            } else {
                longPressRequest.setValue(latLng);
            }
        }
    }

    public void updateCameraBounds(LatLngBounds bounds, double zoom, LatLng cameraCenter) {
        navigationTracker.updateBounds(bounds);
    }

    public void onNavigationCleared() {
        routeFeature.closeRoute();
        analytics.logNavigationCleared();
    }


    /**
     * Wraps a routing mode code posted on routingModeState. It is an inner class, so each instance
     * holds a reference to this view model.
     */
    public class RoutingMode {
        public int code;

        public RoutingMode(int code) {
            this.code = code;
        }

        /**
         * Codes 4, 5 and 8 share one hint. Any code not listed, such as 6, falls back to the
         * default hint.
         */
        public int getHintRes() {
            switch (code) {
                case 2:
                    return R.string.route_hint_origin;
                case 3:
                    return R.string.route_hint_destination;
                case 4:
                case 5:
                case 8:
                    return R.string.route_hint_stop;
                case 7:
                    return R.string.route_hint_add_stop;
                default:
                    return R.string.route_hint_default;
            }
        }
    }

    /**
     * Wraps a screen code posted on navigationEvent; the predicates below test whether it belongs
     * to fixed sets of codes. It is an inner class because getMessage reads resourceProvider.
     * Example: code 42 passes isFeedbackEvent, isRouteAdvanced, isSearchRelated, isDrawerShown and
     * isStartable, while code -10 passes none of the predicates.
     */
    public class NavigationEvent {

        public int code;

        public NavigationEvent(int code) {
            this.code = code;
        }

        /**
         * Only codes 5, 33 and 34 have a message; every other code returns an empty string.
         */
        public String getMessage() {
            switch (code) {
                case 5:
                    return resourceProvider.getString(R.string.route_error_server);
                case 33:
                    return resourceProvider.getString(R.string.route_error_too_far);
                case 34:
                    return resourceProvider.getString(R.string.route_error_unsupported);
                default:
                    return "";
            }
        }

        public boolean isFeedbackEvent() {
            return code == 1 ||
                    code == 36 ||
                    code == 20 ||
                    code == 16 ||
                    code == 25 ||
                    code == 7 ||
                    code == 27 ||
                    code == 38 ||
                    code == 37 ||
                    code == 42;

        }

        /**
         * Codes 1 and 42, both also in the feedback set.
         */
        public boolean isRouteAdvanced() {
            return code == 1 ||
                    code == 42;
        }


        public boolean isOverlayEvent() {
            return code == 18 ||
                    code == 19 ||
                    code == 39 ||
                    code == 29;
        }

        /**
         * The three isExploring codes 5, 33 and 34, plus 40, 13, 12 and 43.
         */
        public boolean isNavigationActive() {
            return code == 5 ||
                    code == 33 ||
                    code == 34 ||
                    code == 40 ||
                    code == 13 ||
                    code == 12 ||
                    code == 43;

        }

        /**
         * Same codes as isStartable, except that it includes 38 and leaves out 12 and 43.
         */
        public boolean isSearchRelated() {
            return code == 1 ||
                    code == 2 ||
                    code == 5 ||
                    code == 33 ||
                    code == 34 ||
                    code == 16 ||
                    code == 20 ||
                    code == 9 ||
                    code == 36 ||
                    code == 38 ||
                    code == 27 ||
                    code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 3 ||
                    code == 30 ||
                    code == 42;
        }

        public boolean isExploring() {
            return code == 5 ||
                    code == 33 ||
                    code == 34;
        }

        public boolean isDrawerShown() {
            return code == 1 ||
                    code == 2 ||
                    code == 5 ||
                    code == 33 ||
                    code == 34 ||
                    code == 12 ||
                    code == 3 ||
                    code == 43 ||
                    code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 27 ||
                    code == 36 ||
                    code == 42;
        }

        public boolean isRouteInfo() {
            return code == 13 ||
                    code == 12 ||
                    code == 43;
        }

        public boolean isPoiRelated() {
            return code == 13 ||
                    code == 12 ||
                    code == 43 ||
                    code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 39;
        }

        /**
         * Same seven codes as isPoiRelated, listed in a different order.
         */
        public boolean isWaypoint() {
            return code == 13 ||
                    code == 12 ||
                    code == 18 ||
                    code == 43 ||
                    code == 19 ||
                    code == 29 ||
                    code == 39;
        }

        /**
         * Same ten codes as isTripMode. The boolean result is boxed, so it is never null.
         */
        public Boolean getNavigationFlag() {
            return code == 5 ||
                    code == 33 ||
                    code == 34 ||
                    code == 13 ||
                    code == 12 ||
                    code == 43 ||
                    code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 39;

        }

        public boolean isStartable() {
            return code == 1 ||
                    code == 2 ||
                    code == 5 ||
                    code == 33 ||
                    code == 34 ||
                    code == 12 ||
                    code == 20 ||
                    code == 43 ||
                    code == 16 ||
                    code == 9 ||
                    code == 36 ||
                    code == 27 ||
                    code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 3 ||
                    code == 30 ||
                    code == 42;
        }

        public boolean isTripMode() {
            return code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 13 ||
                    code == 12 ||
                    code == 43 ||
                    code == 5 ||
                    code == 33 ||
                    code == 39 ||
                    code == 34;
        }

        public boolean isImageView() {
            return code == 37 ||
                    code == 38;
        }

        /**
         * Ten codes get the active icon; all others, including -10, get the default icon.
         */
        public int getIconRes() {
            switch (code) {
                case 1:
                case 12:
                case 29:
                case 39:
                case 43:
                case 5:
                case 6:
                case 7:
                case 18:
                case 19:
                    return R.drawable.ic_route_mode_active;
                default:
                    return R.drawable.ic_route_mode_default;
            }
        }

        /**
         * Only codes 12, 13, 40 and 43 have their own title; every other code gets the default
         * title.
         */
        public int getTitleRes() {
            switch (code) {
                case 12:
                    return R.string.route_mode_title_car;
                case 13:
                    return R.string.route_mode_title_bike;
                case 40:
                    return R.string.route_mode_title_transit;
                case 43:
                    return R.string.route_mode_title_walk;
                default:
                    return R.string.route_mode_title_default;
            }
        }
    }

}
