/*
 * A view model for the navigation screen that mirrors settings, voice configuration, GPS state and
 * routing store data into LiveData for the UI. It also turns user actions (adding stops, trip
 * actions, restarts) into route requests for the routing presenter. The constructor registers it
 * as a store listener, and onStoreChanged sends each event by store id to a handler that reads the
 * matching store and publishes values. Shortcut items and the selected stop name are kept in
 * fields so that every menu rebuild combines them. Rx work is collected in two
 * CompositeDisposables, which onCleared disposes after removing the listener.
 */
package ir.weldazo;

import navigation.RoutingActionPresenter;

import app.offline.SettingsInteractor;

import app.camera.MuteStateProvider;

import app.main.TripAction;
import app.main.AppUtils;


import app.store2.RoutingResultSource;
import app.store2.StoreChangeEvent;
import app.store2.NavigationEventStore;

import io.reactivex.disposables.CompositeDisposable;

import app.core.NavigationDataSource;
import app.core.NavigationConfigSource;
import app.core.StoreListener;
import app.core.DefaultLocation;

import android.app.Application;
import android.graphics.Bitmap;
import android.location.Location;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.mapui.LocalizedText;
import app.mapui.NavigationMarker;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.LatLngZoomEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.domain.entity.bundle.BundleShortcutEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.support.SingleLiveEvent;

import app.model.VoiceConfig;

import app.action.navigation.NavigationRouteActor;

import item.NavigationBottomRowItem;

import app.format.TimeFormatter;

import app.format.DistanceFormatter;

import app.stop.navigation.StopActions;

import app.snapshot.SnapshotActions;

import app.host.BaseViewModel;

import app.component.AppAccessors;

import app.navigation.AppNavigationActionCreator;

import actions.AppAction;

import feedback.RouteFeedbackPresenter;

/**
 * Also answers mute and volume queries through MuteStateProvider, using the same settings map that
 * the LiveData handlers read.
 */
public class NavigationSettingsViewModel extends BaseViewModel implements StoreListener, MuteStateProvider {
    /**
     * Tags the stop-detail request made by updateMarker. The cause 19 branch of onDataChanged only
     * publishes navigation details whose poi id equals this value.
     */
    private static String customPoiId = "custom";
    private final NavigationConfigSource routeDataStore;
    private MutableLiveData<Boolean> mapVisibleLive = new MutableLiveData<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the subscriptions started by updateMarker. onCleared disposes it together with
     * disposables.
     */
    private CompositeDisposable voiceDisposables = new CompositeDisposable();
    private SettingsInteractor voiceController;
    private MutableLiveData<Boolean> voiceMutedLive = new MutableLiveData<>();
    private MutableLiveData<Integer> volumeLive = new MutableLiveData<>();
    private MutableLiveData<Set<String>> ignoredAlertTypesLive = new MutableLiveData<>();
    private SingleLiveEvent<VoiceConfigEntity> voiceConfigLive = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> navigationMarkerLive = new SingleLiveEvent<>();
    private AppNavigationActionCreator eventBus;
    MutableLiveData<Pair<String, String>> distanceDurationLive = new MutableLiveData<>();
    /**
     * Built as a SingleLiveEvent despite its MutableLiveData type, like the stop, distance-text
     * and message fields below, so observers see each value once. The distance/duration, menu and
     * GPS fields keep their last value.
     */
    MutableLiveData<String> selectedStopLive = new SingleLiveEvent<>();
    MutableLiveData<Boolean> stopSelectedLive = new SingleLiveEvent<>();
    MutableLiveData<kotlin.Pair<List<NavigationBottomRowItem>, List<NavigationBottomRowItem>>> menuItemsLive = new MutableLiveData<>();
    MutableLiveData<Boolean> hasStopRouteLive = new SingleLiveEvent<>();
    MutableLiveData<String> distanceTextLive = new SingleLiveEvent<>();
    MutableLiveData<String> messageLive = new SingleLiveEvent<>();
    MutableLiveData<Boolean> gpsHintLive = new MutableLiveData<>();
    private final NavigationDataSource navigationTracker;
    /**
     * Null means no stop is selected. A non-null name makes the menu header a single checkable
     * item in place of the shortcuts.
     */
    private String selectedStopName = null;

    /**
     * Once onLocationChanged sets it, getOriginPoint2 prefers it to the routed origin. Nothing in
     * this class resets it.
     */
    private RoutingPointEntity customOriginPoint = null;
    Double lastBearing = null;
    /**
     * Refilled on data cause 17 and reused as-is when causes 18 and 22 rebuild the menu.
     */
    List<NavigationBottomRowItem.IconItem> shortcutItems = new ArrayList<>();
    private final NavigationEventStore routeStateHolder;
    private final DistanceFormatter distanceFormatter;
    private RouteFeedbackPresenter routeSharer;
    private NavigationRouteActor routeCalculator;
    private RoutingActionPresenter routeUseCase;
    private SnapshotActions routeImageSaver;
    private StopActions mapManager;
    private final RoutingResultSource routeSession;

    public NavigationSettingsViewModel(Application application, AppAccessors appAccessors, LocalizedText localizedText,
                                       RouteFeedbackPresenter routeSharer, SnapshotActions routeImageSaver
            , SettingsInteractor voiceController, AppNavigationActionCreator eventBus,
                                       DistanceFormatter distanceFormatter, RoutingActionPresenter routeUseCase,
                                       StopActions mapManager,
                                       RoutingResultSource routeSession,
                                       NavigationDataSource rideStateStore,
                                       NavigationRouteActor centralMessageHandler,
                                       NavigationEventStore routeStateHolder,
                                       NavigationConfigSource routeDataStore) {
        super(application, appAccessors, localizedText);
        this.voiceController = voiceController;
        this.eventBus = eventBus;
        this.distanceFormatter = distanceFormatter;
        this.routeUseCase = routeUseCase;
        this.mapManager = mapManager;
        this.navigationTracker = rideStateStore;
        this.routeCalculator = centralMessageHandler;
        this.routeSession = routeSession;
        this.routeDataStore = routeDataStore;
        // The listener is registered before the priming calls below.
        appAccessors.addListener(this);
        this.routeSharer = routeSharer;
        this.routeImageSaver = routeImageSaver;
        this.routeStateHolder = routeStateHolder;
        // The map starts out visible.
        mapVisibleLive.postValue(true);
        // Settings are loaded only when the store is empty, so an existing settings map is not
        // reloaded for every new view model.
        initSettings();
        // Priming with cause 0 does nothing for voice config. For settings it refreshes alert
        // types and the GPS hint, and for GPS it refreshes the hint again.
        onVoiceConfigChanged(0);
        onSettingsChanged(0);
        onGpsStatus(0);
        // Restores the stop name when the secondary routing data already carries a stop pair, so
        // the first menu shows it.
        if (appAccessors.getRoutingStore().getRoutingDataSecondary() != null && appAccessors.getRoutingStore().getRoutingDataSecondary().getStopNameToLatLng() != null) {
            selectedStopName = appAccessors.getRoutingStore().getRoutingDataSecondary().getStopNameToLatLng().first;
        }
        // Builds the menu with no shortcuts, so the header is empty unless a stop name was
        // restored above.
        buildMenuItems(new ArrayList<>());
    }

    /**
     * Only causes 0, 4 and 5 recompute the GPS hint. Any other cause is ignored.
     */
    private void onGpsStatus(int cause) {
        if (cause == 0 || cause == 4 || cause == 5) updateGpsAvailability();
    }

    /**
     * A selected stop wins over shortcuts. With the name "Cafe" and three shortcuts, the header
     * holds only the checkable stop item. With no stop and no shortcuts, the header is empty.
     */
    private void buildMenuItems(List<NavigationBottomRowItem.IconItem> shortcutItems) {
        List<NavigationBottomRowItem> headerItems = new ArrayList<>();
        if (selectedStopName != null) {
            headerItems.add(new NavigationBottomRowItem.CheckableItem("SelectedStop", selectedStopName, false));
        } else if (shortcutItems.size() > 0) {
            // When shown, the shortcut list is always preceded by this plain item.
            headerItems.add(new NavigationBottomRowItem.PlainItem("1", "1"));
            headerItems.addAll(shortcutItems);
        }

        // The content list always has the same four entries in this order, whatever the header
        // holds.
        List<NavigationBottomRowItem> contentItems = new ArrayList<>();
        contentItems.add(new NavigationBottomRowItem.CountedItem("ID_ALTERNATIVE_ROUTE",
                textProvider.getString(R.string.title_route_alternative),
                R.drawable.route_alternative_big));

        contentItems.add(new NavigationBottomRowItem.CountedItem("ID_SETTINGS_VOICE",
                textProvider.getString(R.string.title_settings_voice),
                R.drawable.sound_settings_big));

        contentItems.add(new NavigationBottomRowItem.CountedItem("ID_SETTINGS_MARKER",
                textProvider.getString(R.string.title_settings_marker),
                R.drawable.route_markers_big));

        contentItems.add(new NavigationBottomRowItem.CountedItem("ID_SETTINGS_RESTRICTIONS",
                textProvider.getString(R.string.title_settings_restrictions),
                R.drawable.restrictions_settings_big));

        // Content comes first in the pair and the header second. setValue requires the main
        // thread.
        menuItemsLive.setValue(new kotlin.Pair<>(contentItems, headerItems));
    }

    /**
     * ADD_STOP, REMOVE_STOP and RESTART all use the session's secondary origin.
     * PARKING_DESTINATION uses the destination of the secondary routing data. Any other action
     * yields null.
     */
    private RoutingPointEntity findRoutingPoint(TripAction tripAction) {

        RoutingPointEntity routingPoint;
        switch (tripAction) {
            case ADD_STOP:
            case REMOVE_STOP:
            case RESTART:
                routingPoint = routeSession.getOriginPointSecondary();
                break;
            case PARKING_DESTINATION:
                routingPoint = routeSession.getRoutingDataSecondary().getDestinationPoint();
                break;
            default:
                routingPoint = null;
                break;
        }

        return routingPoint;
    }

    private void onVoiceConfigChanged(int cause) {
        // Only cause 4 republishes the voice config from the config store.
        if (cause == 4) {
            VoiceConfigEntity voiceConfig = accessors.getConfigStore().getVoiceConfig();
            voiceConfigLive.postValue(voiceConfig);
        }

    }

    // cause identifies which setting has changed
    private void onSettingsChanged(int cause) {
        // Each code is matched exactly. The four codes grouped below all trigger restartRoute.
        // Cause 0 is the constructor's priming call.
        if (cause == 142771004) {
            updateVoiceMuted();
        } else if (cause == -49910773) {
            volumeLive.postValue(getVoiceVolume());
        } else if (cause == -1563146165) {
            updateIgnoredAlertTypes();
        } else if (cause == -687728923) {
            // Posts the raw stored index, unlike getMarkerValue, which resolves it. The cast fails
            // if the stored value is not an Integer.
            Integer marker = (Integer) accessors.getSettingsStore().getSettings().get("key_navigation_marker");
            navigationMarkerLive.postValue(marker);
        } else if (cause == -1248001253 ||
                cause == -1191549396 ||
                cause == -483969550 ||
                cause == 1371447097) {
            restartRoute();
        } else if (cause == 11) {
            updateGpsAvailability();
        } else if (cause == 0) {
            updateIgnoredAlertTypes();
            updateGpsAvailability();
        }
    }

    private void initSettings() {
        if (accessors.getSettingsStore().getSettings().isEmpty()) {
            voiceController.loadAllSettings(disposables);
        }
    }


    /**
     * A zero duration or distance leaves that part as an empty string. The pair is ordered
     * distance first. For example, a duration of 0 with a distance of 1500 gives the formatted
     * 1500 and "".
     */
    private Pair<String, String> buildDistanceDuration(PointNavigationDetailEntity navigationDetail) {
        String duration = "";
        String distance = "";

        if (navigationDetail.getDuration() != 0.0) {
            duration = TimeFormatter.INSTANCE.formatRemaining(getContext(), navigationDetail.getDuration());
        }
        if (navigationDetail.getDistance() != 0.0) {
            distance = distanceFormatter.format(navigationDetail.getDistance()).getText();
        }

        return new Pair<>(distance, duration);
    }

    private void onDataChanged(int cause) {
        if (cause == 17) {
            List<BundleShortcutEntity> shortcuts = accessors.getRoutingStore().getShortcuts();
            // Clearing first keeps repeated cause 17 events from duplicating shortcuts.
            shortcutItems.clear();
            for (int index = 0; index < shortcuts.size(); index++) {
                NavigationBottomRowItem shortcutItem = new NavigationBottomRowItem.IconItem(shortcuts.get(index).getSlug(),
                        shortcuts.get(index).getDisplayName(),
                        shortcuts.get(index).getIcon(),
                        shortcuts.get(index).isNew());
                // The cast always succeeds because the item was just built as an IconItem.
                shortcutItems.add((NavigationBottomRowItem.IconItem) shortcutItem);
            }
            buildMenuItems(shortcutItems);

        } else if (cause == 18) {
            buildMenuItems(shortcutItems);
        } else if (cause == 19) {
            PointNavigationDetailEntity navigationDetail = accessors.getRoutingStore().getNavigationDetailSecondary();
            if (navigationDetail != null && navigationDetail.getPoiId().equals(customPoiId)) {
                distanceDurationLive.setValue(buildDistanceDuration(navigationDetail));
            }
        } else if (cause == 20) {
            distanceTextLive.setValue(textProvider.getErrorMessage(accessors.getRoutingStore().getException()));
        } else if (cause == 22) {
            // Fires true whether or not the routing store is active. The branch below only decides
            // the stop name and hasStopRouteLive.
            stopSelectedLive.setValue(true);
            if (accessors.getRoutingStore().isActive()) {
                // While routing is active, the stop name is taken from the stop pair of the
                // secondary routing data.
                selectedStopName = accessors.getRoutingStore().getRoutingDataSecondary().getStopNameToLatLng().first;
                hasStopRouteLive.setValue(true);
            } else {
                selectedStopName = null;
                hasStopRouteLive.setValue(false);
            }
            buildMenuItems(shortcutItems);

        } else if (cause == 23) {
            messageLive.setValue(textProvider.getErrorMessage(accessors.getRoutingStore().getErrorSecondary()));
        }
    }

    /**
     * Copies the current secondary routing data with the ride-active flag and the RESTART origin,
     * then asks the presenter to confirm the destination while navigating.
     */
    private void restartRoute() {
        RoutingDataEntity routingData = accessors.getRoutingStore().getRoutingDataSecondary();
        routeUseCase.confirmDestinationWhileNavigation(
                new RoutingDataEntity(
                        routingData,
                        routeStateHolder.getState().isRideActive(),
                        findRoutingPoint(TripAction.RESTART)), disposables);
    }

    private void updateIgnoredAlertTypes() {
        Set<String> ignoredAlertTypes;
        if (accessors.getSettingsStore().getSettings().containsKey("KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES")) {
            // A stored set is used as-is. When the key is absent, VoiceConfig.VALID_KEYS is
            // published instead.
            ignoredAlertTypes = (Set<String>) accessors.getSettingsStore().getSettings().get("KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES");
        } else {
            ignoredAlertTypes = VoiceConfig.VALID_KEYS;
        }

        ignoredAlertTypesLive.postValue(ignoredAlertTypes);
    }

    private void updateVoiceMuted() {
        // The key must be present, since the cast unboxes the value. The published value is the
        // negation of the stored flag.
        boolean voiceMuted = (boolean) accessors.getSettingsStore().getSettings().get("isVoiceMutedKey");
        voiceMutedLive.postValue(!voiceMuted);
    }

    private void updateGpsAvailability() {
        Boolean isSimulate = (Boolean) accessors.getSettingsStore().getSettings().get("KEY_IS_SIMULATE_ROUTE");
        // A missing or null simulate flag counts as not simulating.
        boolean isSimulating = isSimulate != null && isSimulate;
        boolean gpsAvailable = accessors.getSystemStore().getGpsState().isGpsEnabled();
        // The hint is shown only when GPS is off and no simulated route is running. setValue
        // requires the main thread.
        gpsHintLive.setValue(!gpsAvailable && !isSimulating);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removing the listener stops store events from reaching the cleared model before its
        // subscriptions are disposed.
        accessors.removeListener(this);
        disposables.dispose();
        voiceDisposables.dispose();
    }

    /**
     * Resolution order is the custom origin, then the secondary routing data's origin, then null
     * when no routing data exists.
     */
    public RoutingPointEntity getOriginPoint2() {
        if (customOriginPoint != null) {
            return customOriginPoint;
        }
        if (routeSession.getRoutingDataSecondary() == null) {
            return null;
        }
        return routeSession.getRoutingDataSecondary().getOriginPoint();
    }

    /**
     * Centres on the last known location, or on the default location when there is none. The zoom
     * always comes from the default location, with tilt and bearing 0.
     */
    CameraPosition buildCameraPosition() {
        LatLngZoomEntity defaultLocation = DefaultLocation.DEFAULT_LOCATION;
        Location location = accessors.getLocationStore().getLastLocation();
        double lat = location != null ? location.getLatitude() : defaultLocation.getLat();
        double lng = location != null ? location.getLongitude() : defaultLocation.getLng();
        double zoom = defaultLocation.getZoom();
        return new CameraPosition.Builder()
                .target(new LatLng(lat, lng))
                .zoom(zoom)
                .tilt(0)
                .bearing(0)
                .build();
    }

    public Double getLastBearing() {
        return lastBearing;
    }

    // Dispatches the change to the handler of the store it came from
    @Override
    public void onStoreChanged(StoreChangeEvent storeChangeEvent) {
        // Store ids not listed here are ignored.
        switch (storeChangeEvent.getStoreId()) {
            case 1500:
                onSettingsChanged(storeChangeEvent.getType());
                break;
            case 2100:
                onVoiceConfigChanged(storeChangeEvent.getType());
                break;
            case 200:
                onDataChanged(storeChangeEvent.getType());
                break;
            case 2150:
                onGpsStatus(storeChangeEvent.getType());
        }
    }

    int getMarkerValue() {
        // A missing or non-Integer value gives 0. Otherwise the index is resolved by NavigationMarker.
        Object markerIndex = accessors.getSettingsStore().getSettings().get("key_navigation_marker");
        if (markerIndex instanceof Integer) {
            return NavigationMarker.toMarkerResource((Integer) markerIndex);
        } else {
            return 0;
        }
    }

    @Override
    public int getVoiceVolume() {
        // Without the key the volume is 100. A present but null value fails when unboxed.
        if (accessors.getSettingsStore().getSettings().containsKey("KEY_SELECTED_VOICE_VOLUME")) {
            return (Integer) accessors.getSettingsStore().getSettings().get("KEY_SELECTED_VOICE_VOLUME");
        } else {
            return 100;
        }
    }

    public LiveData<Boolean> getMapVisibleLive() {
        return mapVisibleLive;
    }

    int getDefaultIconRes() {
        return R.drawable.my_position_marker;
    }

    /**
     * Requests details only when routing data and an origin both exist. The request runs from the
     * given location to the current origin.
     */
    void updateMarker(LatLngEntity location) {
        if (routeSession.getRoutingDataSecondary() != null && getOriginPoint2() != null) {
            mapManager.loadStopNavigationDetails(customPoiId, location, getOriginPoint2().getLatLngEntity(), voiceDisposables);

        }
    }

    public LiveData<Set<String>> getIgnoredAlertTypesLive() {
        return ignoredAlertTypesLive;
    }

    public LiveData<Integer> getVolumeLive() {
        return volumeLive;
    }

    public LiveData<Boolean> getVoiceMutedLive() {
        return voiceMutedLive;
    }

    public LiveData<VoiceConfigEntity> getVoiceConfigLive() {
        return voiceConfigLive;
    }

    /**
     * Exposes the marker index events posted by the settings handler.
     */
    public LiveData<Integer> getRecreateLive() {
        return navigationMarkerLive;
    }

    /**
     * Returns null when the simulate flag was never stored.
     */
    Boolean getSimulateRoute() {
        return (Boolean) accessors.getSettingsStore().getSettings().get("KEY_IS_SIMULATE_ROUTE");
    }

    public boolean isVoiceMuted() {
        // A missing key counts as muted. Through isMuted, this means an empty settings map reports
        // not muted.
        return accessors.getSettingsStore().getSettings().containsKey("isVoiceMutedKey") ?
                (boolean) accessors.getSettingsStore().getSettings().get("isVoiceMutedKey") :
                true;
    }

    void resetMap() {
        mapManager.loadStopsBundle();
    }

    public void onSimulateChanged(boolean value) {
        // Only enabling simulation is logged, but the value is always forwarded as the
        // ignored-voice-instruction setting.
        if (value) {
            navigationTracker.logSimulationEnabled();
        }
        voiceController.setIgnoredVoiceInstruction(disposables, value);
    }

    public void onVoiceMuteChanged(boolean value) {
        // The value is inverted before logging and saving. Passing true stores muted as false, and
        // updateVoiceMuted then posts true, so voiceMutedLive carries the same sense as this
        // argument.
        navigationTracker.logVoiceMuted(!value);
        voiceController.setVoiceMuted(disposables, !value);
    }

    @Override
    public boolean isMuted() {
        return !isVoiceMuted();
    }

    public void saveRouteImage(Bitmap bitmap) {
        // Passes the current origin (custom or routed) alongside the session's own origin and
        // destination.
        routeImageSaver.takeSnapshot(bitmap, this.getOriginPoint2().getLatLngEntity(),
                routeSession.getOriginPoint().getLatLngEntity(),
                routeSession.getDestinationPoint().getLatLngEntity());
    }

    public void onLocationChanged(Location location) {
        // Replaces any earlier custom origin with an unlabelled geo point, so the logged origin
        // below is always this new point.
        customOriginPoint = new RoutingPointEntity.GeoPoint(new LatLngEntity(location.getLatitude(), location.getLongitude()), null);
        navigationTracker.logOriginChanged(this.getOriginPoint2().getLatLngEntity());
    }

    public void addStop(LatLngEntity location, String text) {
        // Offline, only an error message is shown and no route request is made.
        if (!accessors.getSystemStore().isConnected()) {
            messageLive.setValue(textProvider.getString(R.string.err_no_network_access_route));
            return;
        }

        RoutingDataEntity routingData = routeSession.getRoutingDataSecondary();
        // Blank text is replaced by the default stop label.
        Pair<String, LatLngEntity> selectedStop =
                new Pair<>(AppUtils.isEmpty(text) ? textProvider.getString(R.string.par_stop) : text, location);
        // Reuses the existing destination, angle, tolerance and options. It adds the current
        // speed, the ride-active flag, the ADD_STOP origin and the new stop pair.
        RoutingDataEntity routeData = new RoutingDataEntity(
                this.getOriginPoint2(),
                routingData.getDestinationPoint(),
                routingData.getAngle(),
                routingData.getTolerance(),
                routingData.getAdditionalOptions(),
                accessors.getLocationStore().getCurrentSpeed(),
                false,
                routeStateHolder.getState().isRideActive(),
                findRoutingPoint(TripAction.ADD_STOP),
                selectedStop);

        routeUseCase.confirmDestinationWhileNavigation(routeData, disposables);
    }

    public void onTripAction(LatLngEntity location, TripAction tripAction) {
        RoutingDataEntity routingData = routeSession.getRoutingDataSecondary();
        // The destination is the given location if present, otherwise the existing destination,
        // otherwise null.
        RoutingPointEntity destinationPoint = location != null ? location.toRoutingPointEntity()
                : routingData != null && routingData.getDestinationPoint() != null ?
                routingData.getDestinationPoint() :
                null;
        // Same layout as addStop without a stop pair. The origin point is chosen by the given trip
        // action.
        RoutingDataEntity routeData = new RoutingDataEntity(
                this.getOriginPoint2(),
                destinationPoint,
                routingData.getAngle(),
                routingData.getTolerance(),
                routingData.getAdditionalOptions(),
                accessors.getLocationStore().getCurrentSpeed(),
                false,
                routeStateHolder.getState().isRideActive(),
                findRoutingPoint(tripAction));


        routeUseCase.confirmDestinationWhileNavigation(routeData, disposables);
    }

    public void openStopList(String stopId, String text) {
        // Dispatches the open-stop-list action with the id and text, logs it, then emits the id
        // once to observers.
        eventBus.dispatch(new AppAction<>(
                "ACTION_OPEN_STOP_LIST",
                new Pair<>(stopId, text)
        ));
        navigationTracker.logStopListOpened(stopId);
        selectedStopLive.setValue(stopId);
    }

    void shareRoute(String comment) {
        // The route text and label are read before progress is synced, then sent with the comment
        // as feedback.
        String link = routeSession.getRouteText();
        String id = routeSession.getRouteLabel();

        routeCalculator.syncRouteProgress();
        routeSharer.submitFeedback(comment, link, id);
    }
}
